/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.qiyu

import android.app.Activity

class OnlineServiceActivity : Activity()
