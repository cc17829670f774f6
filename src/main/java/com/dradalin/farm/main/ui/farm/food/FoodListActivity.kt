/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.farm.food

import android.app.Activity

class FoodListActivity : Activity()
