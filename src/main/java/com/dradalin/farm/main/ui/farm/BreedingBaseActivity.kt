/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.farm

import android.app.Activity

class BreedingBaseActivity : Activity()
