/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.me.transfer

import android.app.Activity

class AssertTransferActivity : Activity()
