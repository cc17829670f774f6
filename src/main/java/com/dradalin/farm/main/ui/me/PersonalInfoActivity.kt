/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.me

import android.app.Activity

class PersonalInfoActivity : Activity()
