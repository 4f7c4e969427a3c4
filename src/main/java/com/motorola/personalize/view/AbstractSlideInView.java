/*
 * Drives one slide-in panel from a single value, mTranslationShift, which setTranslationShift
 * turns into the content's downward offset and the partner view's rise. Opening and closing run
 * mOpenCloseAnimator on TRANSLATION_SHIFT, while a drag sets the shift directly.
 * onControllerInterceptTouchEvent decides whether a gesture belongs to the panel, and
 * onControllerTouchEvent follows the finger and, on release, either closes or animates back to
 * open. Closing ends in onCloseComplete, which resets the partner view and removes the panel from
 * its container.
 */
package com.motorola.personalize.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A panel that slides in from the bottom of a BottomSheetContainer and can be dragged down to
 * close. mTranslationShift is 0 when fully open and 1 when closed; the bound partner view moves up
 * with it so that the part of the preview the panel edits stays in sight.
 */
public abstract class AbstractSlideInView extends LinearLayout {

    /**
     * Lets mOpenCloseAnimator call setTranslationShift on each frame, so the content and the
     * partner view move together.
     */
    public static final Property<AbstractSlideInView, Float> TRANSLATION_SHIFT =
            new Property<AbstractSlideInView, Float>(Float.class, "translationShift") {
                @Override
                public Float get(AbstractSlideInView view) {
                    return view.mTranslationShift;
                }

                @Override
                public void set(AbstractSlideInView view, Float value) {
                    view.setTranslationShift(value);
                }
            };

    private static final float CLOSE_THRESHOLD = 0.5f;
    private static final float FLING_VELOCITY_DP = 500f;

    protected final ObjectAnimator mOpenCloseAnimator;
    protected View mContent;
    protected boolean mIsOpen;
    /** Set by subclasses for a gesture that the content should handle (a scrolled list). */
    protected boolean mNoIntercept;
    protected float mTranslationShift = 1f;

    private BottomSheetContainer mContainer;
    private View mMovingView;
    private float mMovingViewOffset;

    private final int mTouchSlop;
    private final float mFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mDownShift;
    private boolean mDragging;

    public AbstractSlideInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created with no values; each close or settle-back sets its target before starting it.
        mOpenCloseAnimator = ObjectAnimator.ofPropertyValuesHolder(this);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fling speed in pixels per second: for example, 500 dp/s on a density-3 screen is 1500
        // px/s, matching the units of computeCurrentVelocity(1000).
        mFlingVelocity = FLING_VELOCITY_DP * getResources().getDisplayMetrics().density;
    }

    public BottomSheetContainer getPopupContainer() {
        return mContainer;
    }

    public void attachToContainer(BottomSheetContainer container) {
        mContainer = container;
        container.addView(this);
    }

    /**
     * While the panel is open, view moves up by the panel's height less offset (the room the view
     * already has below the part that must stay visible).
     */
    public void bindToMovingView(View view, float offset) {
        mMovingView = view;
        mMovingViewOffset = offset;
        updateMovingView();
    }

    protected void setTranslationShift(float shift) {
        mTranslationShift = shift;
        if (mContent != null) {
            // For example, shift 0.25 on 800 px of content moves it 200 px down. Before the first
            // layout the height is 0 and nothing moves, which onLayout makes up for.
            mContent.setTranslationY(shift * mContent.getHeight());
        }
        updateMovingView();
    }

    private void updateMovingView() {
        if (mMovingView == null || mContent == null) {
            return;
        }
        // With 800 px of content and offset 300, the view rises by up to 500 px: -500 when fully
        // open and 0 when closed. An offset larger than the height gives no rise.
        float rise = Math.max(0f, mContent.getHeight() - mMovingViewOffset);
        mMovingView.setTranslationY(-rise * (1f - mTranslationShift));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies the current shift once the content has a measured height.
        setTranslationShift(mTranslationShift);
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    public final void close(boolean animate) {
        handleClose(animate);
    }

    protected abstract void handleClose(boolean animate);

    protected void handleClose(boolean animate, long duration) {
        // A second close, whether while one is running or after it, does nothing.
        if (!mIsOpen) {
            return;
        }
        mIsOpen = false;
        // Stops an open or settle-back animation so it cannot fight the close.
        mOpenCloseAnimator.cancel();
        if (!animate) {
            setTranslationShift(1f);
            onCloseComplete();
            return;
        }
        mOpenCloseAnimator.setValues(PropertyValuesHolder.ofFloat(TRANSLATION_SHIFT, 1f));
        mOpenCloseAnimator.setDuration(duration);
        mOpenCloseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself because the same animator is reused. Left attached,
                // the settle-back animation after a short drag would also end in onCloseComplete.
                mOpenCloseAnimator.removeListener(this);
                onCloseComplete();
            }
        });
        mOpenCloseAnimator.start();
    }

    /** The panel is gone: the partner view is back in place and the panel leaves its container. */
    protected void onCloseComplete() {
        if (mMovingView != null) {
            mMovingView.setTranslationY(0f);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // In BottomSheetContainer this also hides the container once no panel is left.
            parent.removeView(this);
        }
    }

    /** A tap outside the content closes the panel; a downward drag is taken over to drag it. */
    protected boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownY = ev.getY();
                // The drag in onControllerTouchEvent measures from mDownY and mDownShift, so they
                // are set here as well as on its own DOWN.
                mDownShift = mTranslationShift;
                if (mContainer != null && !mContainer.isEventOverView(mContent, ev)) {
                    // A touch that starts outside the content closes the panel and is consumed.
                    close(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the touch slop counts; upward moves and
                // subclass-marked gestures stay with the content.
                if (!mNoIntercept && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                    // Restarting from the current point keeps the panel from jumping by the slop
                    // distance when the drag begins.
                    mDownY = ev.getY();
                    mOpenCloseAnimator.cancel();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    protected boolean onControllerTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        int height = mContent == null ? 0 : mContent.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownShift = mTranslationShift;
                break;
            case MotionEvent.ACTION_MOVE:
                if (height > 0 && mIsOpen) {
                    // For example, starting open (0) and moving 200 px down on 800 px of content
                    // gives 0.25; the result is clamped to 0..1.
                    float shift = mDownShift + (ev.getY() - mDownY) / height;
                    setTranslationShift(Math.max(0f, Math.min(1f, shift)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // Positive means downward, in pixels per second.
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                if (!mIsOpen) {
                    break;
                }
                // A fast downward fling closes the panel even from near the top; otherwise it
                // closes only when dragged past half its height.
                if (velocity > mFlingVelocity || mTranslationShift > CLOSE_THRESHOLD) {
                    close(true);
                } else {
                    // Springs back fully open, using whatever duration the animator last had.
                    mOpenCloseAnimator.setValues(PropertyValuesHolder.ofFloat(TRANSLATION_SHIFT, 0f));
                    mOpenCloseAnimator.start();
                }
                break;
            default:
                break;
        }
        // Reports every event as handled, so the whole gesture stays with the panel.
        return true;
    }
}
