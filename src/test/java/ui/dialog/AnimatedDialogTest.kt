/*
 * Shows AnimatedDialog over a Robolectric activity and steps frames by hand to check how content
 * is wrapped, the window dim, input being ignored while the enter animation runs, closing only
 * after the exit animation ends, and cancelling on an outside touch.
 */
package ui.dialog

import android.os.Looper
import android.view.MotionEvent
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.TextView
import com.dradalin.farm.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class AnimatedDialogTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh resumed MainActivity as
     * the dialog's owner.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * A press at 5000 px on both axes lies beyond the dialog's bounds, so it counts as an outside
     * touch.
     */
    private fun touchOutside(dialog: AnimatedDialog) =
            dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000f, 5000f, 0))

    @Test
    fun animatesInAndOutAndSwallowsInputWhileAnimating() {
        // Frames follow the clock, one at a time, so an animation can be seen while it runs
        ShadowChoreographer.setPaused(true)
        val looper = shadowOf(Looper.getMainLooper())
        // Each count advances the main looper by one frame delay, so frames(3) is three
        // Choreographer ticks.
        fun frames(count: Int) = repeat(count) { looper.idleFor(ShadowChoreographer.getFrameDelay()) }
        val content = TextView(activity)
        // A 150 ms fade, which after three frames has started but not yet ended.
        val enter = AlphaAnimation(0f, 1f).apply { duration = 150 }
        val exit = AnimatedDialog.createSlideAnimation(0f, 1f)
        val dialog = AnimatedDialog(activity).addContent(content).setAnimations(enter, exit).setBackgroundDim(0.5f)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        frames(3)
        // The dialog wraps the content in its own container view, and that container carries the
        // animations.
        assertSame(dialog.container, content.parent)
        val attributes = dialog.window!!.attributes
        assertTrue(attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
        assertEquals(0.5f, attributes.dimAmount, 0f)

        assertTrue(enter.hasStarted() && !enter.hasEnded())
        // Back and an outside touch both arrive mid-animation; the container still holds the enter
        // animation afterwards, so neither one started the exit.
        dialog.onBackPressed()
        touchOutside(dialog)
        assertSame(enter, dialog.container.animation)
        // Twenty more frames are enough for the 150 ms fade to end.
        frames(20)
        assertTrue(enter.hasEnded())

        // dismiss first swaps in the exit animation; the dialog closes only when that ends, still
        // showing after 3 frames and gone after 30 more.
        dialog.dismiss()
        assertSame(exit, dialog.container.animation)
        frames(3)
        assertTrue(dialog.isShowing)
        frames(30)
        assertFalse(dialog.isShowing)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun layoutContentAndCancelOnTouchOutside() {
        val dialog = AnimatedDialog(activity)
        dialog.setContentView(android.R.layout.simple_list_item_1)
        dialog.show()
        // A layout resource is inflated into the same container that added views go into.
        assertSame(dialog.container, dialog.findViewById<TextView>(android.R.id.text1).parent)
        // At xhdpi, 1.3 dp is 2.6 px and comes back as 3, so dpToPx does not truncate.
        assertEquals(3, dialog.dpToPx(1.3f))

        // With cancel-on-outside off the touch is ignored; turning it on makes the same touch
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        touchOutside(dialog)
        assertTrue(dialog.isShowing)
        dialog.setCanceledOnTouchOutside(true)
        touchOutside(dialog)
        assertFalse(dialog.isShowing)
    }
}
