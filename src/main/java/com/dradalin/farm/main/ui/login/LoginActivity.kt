/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.login

import android.app.Activity

class LoginActivity : Activity()
