/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.farm.shop

import android.app.Activity

class ToShopActivity : Activity()
