/*
 * Makes a dialog whose content sits in a vertical container that is animated in when the window
 * attaches and animated out before dismissal. The constructor strips the title, background, dim
 * and window animations; every setContentView overload appends views into the container, which
 * onCreate installs as the real content. Back presses are blocked while either animation runs, and
 * a down event outside the container can dismiss through the animated path. The exit animation's
 * listener calls dismissImmediately to finish closing.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimatedDialog extends Dialog {
    Animation enterAnimation;
    Animation exitAnimation;
    /**
     * Local copy of the outside-touch setting, read by dispatchTouchEvent.
     */
    boolean cancelOnTouchOutside = false;
    LinearLayoutCompat container;

    public AnimatedDialog(Context context) {
        this(context, 0);
    }

    public AnimatedDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.getWindow().setWindowAnimations(0);
        super.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // All content views are added here instead of to the window.
        container = new LinearLayoutCompat(getContext());
        container.setOrientation(LinearLayoutCompat.VERTICAL);
    }

    public AnimatedDialog addContent(View view) {
        // Appends rather than replaces, so repeated calls stack views vertically.
        setContentView(view);
        return this;
    }

    public AnimatedDialog setAnimations(Animation enter, Animation exit) {
        this.enterAnimation = enter;
        this.exitAnimation = exit;
        return this;
    }

    public AnimatedDialog setBackgroundDim(float amount) {
        // Zero or negative amounts turn dimming off entirely.
        if (amount > 0f) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(amount);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass overload directly because this class's overloads add to the
        // container instead.
        super.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only with content and an enter animation, and not while it is already running;
        // reset lets a previously finished animation play again.
        if (container.getChildCount() != 0 && enterAnimation != null && !isAnimating(enterAnimation)) {
            enterAnimation.reset();
            container.startAnimation(enterAnimation);
        }
    }

    @Override
    public void dismiss() {
        // Without content or an exit animation the dialog closes at once; otherwise a repeated
        // dismiss during the exit animation is ignored.
        if (container.getChildCount() == 0 || exitAnimation == null) {
            dismissImmediately();
        } else if (!isAnimating(exitAnimation)) {
            exitAnimation.reset();
            // This replaces any listener already set on the exit animation; the real dismissal
            // happens when it ends.
            exitAnimation.setAnimationListener(new DismissAnimationListener(this));
            container.startAnimation(exitAnimation);
        }
    }

    @Override
    public void onBackPressed() {
        if (!isAnimating(enterAnimation) && !isAnimating(exitAnimation))
            super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean canDispatch = !isAnimating(enterAnimation) && !isAnimating(exitAnimation);
        // Swallow touches while an enter or exit animation is running
        if (!canDispatch)
            return true;
        // Only down events are tested; the touch point is compared with the container's hit
        // rectangle, which is in its parent's coordinates.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect dialogBounds = new Rect();
            container.getHitRect(dialogBounds);
            if (!dialogBounds.contains((int) event.getX(), (int) event.getY()) && cancelOnTouchOutside) {
                // Goes through dismiss so the exit animation still plays.
                dismiss();
                return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates against container for its layout params without attaching, then appends.
        setContentView(getLayoutInflater().inflate(layoutResID, container, false));
    }

    @Override
    public void setContentView(View view) {
        container.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        container.addView(view, params);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    public void dismissImmediately() {
        super.dismiss();
    }

    protected static Animation createSlideAnimation(float fromYDelta, float toYDelta) {

        int relativeTo = Animation.RELATIVE_TO_SELF;
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                relativeTo, fromYDelta, relativeTo, toYDelta);
        animation.setDuration(250);
        return animation;
    }

    /**
     * True only between an animation's start and end; a null animation counts as not running.
     */
    boolean isAnimating(Animation animation) {
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    protected int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5, rounded to 5 instead of
        // truncated to 4.
        return (int) (dp * scale + 0.5f);
    }

}
