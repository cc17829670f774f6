/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.assets

import android.app.Activity

class TakeToBalanceActivity : Activity()
