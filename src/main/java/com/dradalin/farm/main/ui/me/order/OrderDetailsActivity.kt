/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.me.order

import android.app.Activity

class OrderDetailsActivity : Activity()
