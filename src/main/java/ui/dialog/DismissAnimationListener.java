/*
 * Finishes closing an AnimatedDialog once its exit animation ends by calling dismissImmediately;
 * the start and repeat callbacks do nothing.
 */
package ui.dialog;

import android.view.animation.Animation;

/*package*/ class DismissAnimationListener implements Animation.AnimationListener {

    private AnimatedDialog dialog;

    /*package*/ DismissAnimationListener(AnimatedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Bypasses the overridden dismiss so the exit animation is not started again.
        dialog.dismissImmediately();
    }
}
