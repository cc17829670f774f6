/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.farm.delivery

import android.app.Activity

class FillOrderActivity : Activity()
