/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.me.wallet

import android.app.Activity

class CashResultActivity : Activity()
