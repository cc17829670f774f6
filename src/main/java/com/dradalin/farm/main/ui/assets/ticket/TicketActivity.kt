/*
 * Subclasses Activity without overrides, keeping every default lifecycle behaviour.
 */
package com.dradalin.farm.main.ui.assets.ticket

import android.app.Activity

class TicketActivity : Activity()
