/*
 * Overrides nothing; the manifest launches it and route main/index targets it.
 */
package com.dradalin.farm.main.ui

import android.app.Activity

class MainActivity : Activity()
