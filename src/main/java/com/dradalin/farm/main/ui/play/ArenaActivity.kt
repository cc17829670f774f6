/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.play

import android.app.Activity

class ArenaActivity : Activity()
