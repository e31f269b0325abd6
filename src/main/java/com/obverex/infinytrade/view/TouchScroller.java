package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * This class provides the capability of automatically scrolling an object when
 * the user presses near the edge (or outside) the object itself.
 */
public abstract class TouchScroller implements View.OnTouchListener
{

    /**
     * Used to constrain values between min and max.
     */
    public static float clamp(float value , float min , float max)
    {
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }

    /**
     * Used to constrain values between min and max.
     */
    public static int clampInt(int value , int min , int max)
    {
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }

    public static final int STATE_IDLE     = 0;

    public static final int STATE_ACTIVE   = 1;

    public static final int STATE_FLING    = 2;

    /**
     * Edge types read by computeEdgeFactor. setEdgeType also accepts 2, under which only positions
     * before the leading edge produce a factor.
     */
    public static final int EDGE_NONE      = 0;
    public static final int EDGE_CLAMP     = 1;

    public static final int DEFAULT_EDGE_TYPE      = EDGE_CLAMP;
    /**
     * In dp per second. The constructor scales these by display density and rounds to nearest, so
     * density 2 gives 630 and 3150 px/s, stored as 0.63 and 3.15 px/ms.
     */
    public static final int DEFAULT_MIN_VELOCITY_DP   = 315;
    public static final int DEFAULT_MAX_VELOCITY_DP   = 1575;

    public static final float ZERO_FLOAT                   = 0f;
    public static final float UNBOUNDED                = Float.MAX_VALUE;
    /**
     * Fraction of the touched view's size along each axis, so 0.2 on a 500 px view gives a 100 px
     * activation band at each edge.
     */
    public static final float DEFAULT_ACTIVATION_MARGIN    = 0.2f;
    public static final float DEFAULT_ACCELERATION         = 1.0f;

    public static final int DEFAULT_RAMP_UP_MS     = 500;
    public static final int DEFAULT_RAMP_DOWN_MS   = 500;

    public static final float MIN_FLOAT_LIMIT         = 0f;
    public static final float MAX_FLOAT_LIMIT         = Float.MAX_VALUE;

    /**
     * Read once when the class loads. The constructor uses it as the default delay between DOWN
     * and the first scroll.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    /**
     * One ramp state shared by every gesture. The interpolator squares the edge factor, so a
     * factor of 0.5 becomes 0.25 before the velocity is computed.
     */
    public final ScrollerState mScroller = new ScrollerState();
    public final Interpolator  mInterpolator = new AccelerateInterpolator();

    /**
     * The target view.
     */
    public final View mTarget;

    /**
     * The relative margins (horizontal and vertical, respectively) that indicate the
     * automatic scrolling region inside {@link #mTarget}.
     * <p>
     * 水平和垂直方向上滚动区域
     */
    public float[] mActivationMargin = {ZERO_FLOAT, ZERO_FLOAT};

    /**
     * The maximum edge sizes (horizontal and vertical, respectively) in pixels.
     * <p>
     * Default value is {@link Float#MAX_VALUE} for both horizontal and vertical.
     */
    public float[] mMaxEdge = {UNBOUNDED, UNBOUNDED};

    /**
     * The acceleration values (horizontal and vertical, respectively), divided by 1000.
     */
    public float[] mAcceleration = {ZERO_FLOAT, ZERO_FLOAT};

    /**
     * The minimum velocity values (horizontal and vertical, respectively), in pixels
     * per millisecond.
     */
    public float[] mMinVelocityLimit = {MIN_FLOAT_LIMIT, MIN_FLOAT_LIMIT};

    /**
     * The maximum velocity values (horizontal and vertical, respectively), in pixels
     * per millisecond.
     */
    public float[] mMaxVelocity = {UNBOUNDED, UNBOUNDED};

    /**
     * How touch positions relative to the activation margin are treated.
     * Default is <b>EDGE_CLAMP</b>
     */
    public int mEdgeType;

    /**
     * Whether or not scrolling is currently enabled.
     * <b>Default: false</b>
     * <p>
     * 是否开启Scroller滚动
     */
    public boolean mEnabled;

    /**
     * Whether {@link #onTouch} consumes the touch events while scrolling is active.
     * <b>Default: false</b>
     */
    public boolean mAutoScroll;

    /**
     * how many milliseconds to wait after receiving a touch event before
     * automatically scrolling to match the last touched offset
     * <p>
     * 首次触发实际滚动动作之间的延迟时间(ms)
     */
    public int mDelay;

    /**
     * Whether or not we've fired the scroll runnable yet
     */
    public boolean mDelayFired;

    /**
     * Whether or not the scroll runnable still has to start the scroller
     */
    public boolean mNeedsStart;

    /**
     * Whether or not we still have to cancel the view's touch events
     */
    public boolean mNeedsCancel;

    /**
     * Whether or not this scroller is currently active
     */
    public boolean mActive;

    /**
     * Runnable used to scroll automatically
     */
    public Runnable mRunnable;


    /**
     * Ramp-up / ramp-down state of the scroller.
     */
    public static class ScrollerState
    {
        /** Start time of the ramp down, or -1. */
        public long    mEffectEndTime = -1L;

        /** Animation length for a ramp down. */
        public int     mEffectDuration;

        /** Alpha value at the start of the ramp down. */
        public float   mStartAlpha;

        /** Start time of the ramp up. */
        public long    mStartTime = Long.MIN_VALUE;

        /** Durations of the ramp up and the ramp down. */
        public int     mRampUpDuration;
        public int     mRampDownDuration;

        /** The eased velocity values in the X and Y axes. */
        public float   mVelocityX;
        public float   mVelocityY;

        /**
         * Stays 0 until start runs, which is what the guard in update checks. mScrollX and
         * mScrollY hold the last per-frame deltas.
         */
        public long    mLastUpdate;
        public int     mScrollX;
        public int     mScrollY;

        /**
         * Signed velocities in pixels per millisecond, as returned by computeDelta.
         */
        public void setVelocity(float velocityX , float velocityY)
        {
            mVelocityX = velocityX;
            mVelocityY = velocityY;
        }

        public void setRampDown(int rampDownDuration)
        {
            this.mRampDownDuration = rampDownDuration;
        }

        public void setRampUp(int rampUpDuration)
        {
            this.mRampUpDuration = rampUpDuration;
        }

        /**
         * 开始滚动
         * <p>
         * <b>Note: {@link TouchScroller.ScrollRunnable#run()}调用</b>
         */
        public void start()
        {
            final long currentTime = AnimationUtils.currentAnimationTimeMillis();
            this.mStartTime = currentTime;

            // -1 keeps interpolate in the ramp-up branch and keeps isFinished false until
            // beginDecay is called.
            this.mEffectEndTime = -1L;
            this.mLastUpdate = currentTime;
            this.mStartAlpha = .5f;

            this.mScrollX = 0;
            this.mScrollY = 0;
        }

        public void beginDecay()
        {
            final long currentTime = AnimationUtils.currentAnimationTimeMillis();

            // The ramp down lasts as long as the ramp up ran, capped at mRampDownDuration.
            // Stopping 200 ms in with a 500 ms cap gives a 200 ms decay.
            mEffectDuration = (int)(currentTime - mStartTime);
            mEffectDuration = clampInt(mEffectDuration, 0, mRampDownDuration);
            // The decay starts from the alpha reached at this moment, so speed continues from
            // where the ramp up left off.
            mStartAlpha = interpolate(currentTime);
            mEffectEndTime = currentTime;
        }

        public boolean isFinished()
        {
            // Only true after beginDecay and once its duration has fully elapsed.
            return (mEffectEndTime > 0) && (AnimationUtils.currentAnimationTimeMillis() > (mEffectEndTime + mEffectDuration));
        }

        public void update()
        {
            if (mLastUpdate == 0)
            {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }

            final long currentTime = AnimationUtils.currentAnimationTimeMillis();
            // interpolate yields 0..0.5 while ramping up and easeOut maps that to 0..1. Halfway
            // through a 500 ms ramp gives 0.25, which eases to 0.75.
            final float alpha = easeOut(interpolate(currentTime));
            final long currentDuration = currentTime - mLastUpdate;
            mLastUpdate = currentTime;

            // Scaled by the time since the previous frame so that velocity stays in px/ms
            // regardless of frame rate.
            final float scaledSpeed = alpha * currentDuration;

            // The cast truncates toward zero. For example, 0.63 px/ms times alpha 1 times 16 ms
            // gives 10.08, which becomes 10 px.
            mScrollX = (int)(mVelocityX * scaledSpeed);
            mScrollY = (int)(mVelocityY * scaledSpeed);
        }

        /** 从x方向，获取当前应该滚动的距离 */
        public int getX()
        {
            return mScrollX;
        }

        /** 从y方向，获取当前应该滚动的距离 */
        public int getY()
        {
            return mScrollY;
        }

        /** 获取x轴方向上的滚动方向   向右:1   向左:-1 */
        public int getDirectionX()
        {
            // A zero velocity gives 0/0, which is NaN and casts to 0. canScroll treats 0 as no
            // direction.
            return (int)(mVelocityX / Math.abs(mVelocityX));
        }

        /** 获取y轴方向上的滚动方向   向下:1   向上:-1 */
        public int getDirectionY()
        {
            return (int)(mVelocityY / Math.abs(mVelocityY));
        }

        /**
         * Interpolates between the ramp-up animation and the ramp-down animation
         * given the specified time.
         */
        public final float interpolate(long currentTime)
        {
            if (currentTime < mStartTime) return ZERO_FLOAT;

            /*
             * currentTime >= mStartTime
             */

            final long effectEndTime = mEffectEndTime;

            if (effectEndTime < 0
                    || currentTime < effectEndTime)
            {
                // Ramp up goes from 0 to 0.5 over mRampUpDuration. For example, 250 ms into a 500
                // ms ramp returns 0.25.
                return 0.5f * clamp((float)(currentTime - mStartTime) / mRampUpDuration, 0, 1);
            }

            final float startAlpha = mStartAlpha;
            // The decay runs from 1 - startAlpha up to 1. easeOut is symmetric, so easeOut(0.75)
            // equals easeOut(0.25) and speed is continuous at the switch, reaching 0 when the
            // decay ends.
            return 1 - startAlpha + (startAlpha
                    * clamp((float)(currentTime - effectEndTime) / mEffectDuration, 0, 1));
        }

        /**
         * Parabolic easing: 0 at 0 and 1, highest at 0.5.
         */
        public final float easeOut(float fraction)
        {
            // Equals 4a(1 - a), which is symmetric about 0.5, so the ramp down mirrors the ramp
            // up.
            return (-4 * fraction * fraction) + (4 * fraction);
        }
    }

    /**
     * Constructor how a scroller should be set up.
     *
     * @param    target    The view to scroll.
     */
    public TouchScroller(@NonNull View target)
    {
        mTarget = target;
        // Uses the system display metrics rather than the target's context. The +0.5 below rounds
        // to the nearest pixel before truncation.
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        final int maxVelocity = (int)(DEFAULT_MAX_VELOCITY_DP * metrics.density + 0.5f);
        final int minVelocity = (int)(DEFAULT_MIN_VELOCITY_DP * metrics.density + 0.5f);

        setMaxVelocity(maxVelocity, maxVelocity);
        setMinVelocity(minVelocity, minVelocity);
        setEdgeType(DEFAULT_EDGE_TYPE);
        setMaxEdge(UNBOUNDED, UNBOUNDED);
        setActivationMargin(DEFAULT_ACTIVATION_MARGIN, DEFAULT_ACTIVATION_MARGIN);
        setAcceleration(DEFAULT_ACCELERATION, DEFAULT_ACCELERATION);
        setDelay(TAP_TIMEOUT);
        setRampUpDuration(DEFAULT_RAMP_UP_MS);
        setRampDownDuration(DEFAULT_RAMP_DOWN_MS);
    }

    /**
     * Sets the maximum duration over which acceleration can occur (from 0 to
     * max velocity).
     *
     * @param    rampUpDuration    milliseconds to wait accelerating from 0 to max velocity
     * @return   This scroller, for chaining.
     */
    @NonNull
    public TouchScroller setRampUpDuration(final int rampUpDuration)
    {
        mScroller.setRampUp(rampUpDuration);
        return this;
    }

    /**
     * Sets the maximum duration over which deceleration can occur (from max
     * velocity to 0).
     *
     * @param    rampDownDuration    milliseconds to decelerate from max velocity to 0
     * @return    This scroller, for chaining.
     */
    @NonNull
    public TouchScroller setRampDownDuration(final int rampDownDuration)
    {
        mScroller.setRampDown(rampDownDuration);
        return this;
    }

    /**
     * Sets the edge type used when computing the edge factors.
     *
     * @param   edges {@link #EDGE_CLAMP}, {@link #EDGE_NONE} or 2
     * @return    This scroller, for chaining.
     */
    @NonNull
    public TouchScroller setEdgeType(final int edges)
    {
        mEdgeType = edges;
        return this;
    }

    /**
     * Sets the activation region for this scroller.
     *
     * @param    relativeHorizontal    width to scroller area as a number from 0 to 1
     * @param    relativeVertical    height to scroller area as a number from 0 to 1
     * @return    This scroller, for chaining.
     */
    @NonNull
    public TouchScroller setActivationMargin(final float relativeHorizontal,
                                             final float relativeVertical)
    {
        mActivationMargin[0] = relativeHorizontal;
        mActivationMargin[1] = relativeVertical;
        return this;
    }

    /**
     * Sets the maximum edge size for this scroller.
     *
     * @param    horiz    x-axis value in pixel
     * @param    vert    y-axis value in pixel
     * @return    This scroller, for chaining.
     */
    @NonNull
    public TouchScroller setMaxEdge(final float horiz,
                                    final float vert)
    {
        mMaxEdge[0] = horiz;
        mMaxEdge[1] = vert;
        return this;
    }

    /**
     * Sets the minimum velocity in pixels per second.
     *
     * @param    horiz    x-axis value in pixel
     * @param    vert    y-axis value in pixel
     * @return    This scroller, for chaining.
     */
    @NonNull
    public TouchScroller setMinVelocity(final float horiz, final float vert)
    {
        // Stored per millisecond to match the units used by update.
        mMinVelocityLimit[0] = horiz / 1000;
        mMinVelocityLimit[1] = vert / 1000;
        return this;
    }

    /**
     * Sets the maximum velocity in pixels per second.
     *
     * @param    horizCms    x-axis value, in pixels per second
     * @param    vertCms        y-axis value
     * @return    This scroller, for chaining.
     */
    @NonNull
    public TouchScroller setMaxVelocity(final float horizCms, final float vertCms)
    {
        mMaxVelocity[0] = horizCms / 1000;
        mMaxVelocity[1] = vertCms / 1000;
        return this;
    }

    /**
     * Sets the acceleration to scroll when the mouse exits the bounding
     * rectangle.
     *
     * @param    horiz    x-axis value
     * @param    vert    y-axis value
     * @return    This scroller, for chaining.
     */
    @NonNull
    public TouchScroller setAcceleration(final float horiz, final float vert)
    {
        // Stored per millisecond. computeDelta multiplies it by the target's size, so 1.0 on a
        // 1000 px target gives 1 px/ms before clamping.
        mAcceleration[0] = horiz / 1000;
        mAcceleration[1] = vert / 1000;
        return this;
    }

    /**
     * Sets whether this scroller is enabled. If the scroller is being disabled
     * during an active scroll, the current scroll will ramp down, but no new
     * scrolls will be started.
     *
     * @param    _enabled
     *            true to enable the scroller, false to disable
     * @return    This scroller, for chaining.
     */
    public TouchScroller setEnabled(final boolean _enabled)
    {
        // Only a change from enabled to disabled stops the current scroll. Re-enabling starts
        // nothing until the next touch.
        if (mEnabled && !_enabled) stopScroll();

        mEnabled = _enabled;
        return this;
    }

    /**
     * status whether or not scrolling is currently enabled
     */
    public boolean isEnabled()
    {
        return mEnabled;
    }

    /**
     * Sets whether {@link #onTouch} consumes the touch events while scrolling is active.
     * <p>
     * <b>Default: false</b>
     *
     * @param    _autoScroll
     *            true to consume the events while scrolling
     * @return    This scroller, for chaining.
     */
    public TouchScroller setAutoScroll(final boolean _autoScroll)
    {
        mAutoScroll = _autoScroll;
        return this;
    }

    /**
     * status whether or not touch events are consumed while scrolling
     */
    public boolean isAutoScroll()
    {
        return mAutoScroll;
    }

    /**
     * Sets the delay between DOWN event and first scroll.
     * <p>
     * <b>Default: {@link ViewConfiguration#getTapTimeout()}</b>
     *
     * @param delayInMilliseconds the delay, in milliseconds, between DOWN
     * event and first scroll
     */
    @NonNull
    public TouchScroller setDelay(final int delayInMilliseconds)
    {
        mDelay = delayInMilliseconds;
        return this;
    }

    /**
     * Sends a {@link MotionEvent#ACTION_CANCEL} event to the target in order to cancel any
     * long-press timers or pressed states that might be running.
     */
    public void cancelTouch()
    {
        final long now = SystemClock.uptimeMillis();
        // Dispatched straight to the target's onTouchEvent at (0, 0). The event comes from the
        // pool, so it is recycled once dispatch returns.
        final MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, ZERO_FLOAT, ZERO_FLOAT, 0);
        mTarget.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Stops scrolling: deactivates at once if the scroller has not started yet,
     * otherwise starts the ramp down.
     */
    public final void stopScroll()
    {
        // mNeedsStart means start has not run, so beginDecay would measure from a stale start
        // time. Clearing mActive makes the pending runnable return at once.
        if (mNeedsStart)
        {
            // Stop now-- the scroller hasn't even started yet
            mActive = false;
        }
        else
        {
            // Fling to zero velocity
            mScroller.beginDecay();
        }
    }

    /**
     * Updates the scroll velocity from the touch position and starts scrolling when possible.
     *
     * @param view  touch事件的来源
     * @param ev    当前touch事件
     * @return true if auto scroll is set and the scroller is active
     */
    @Override
    public boolean onTouch(View view , MotionEvent ev)
    {
        // While disabled, events are never consumed and velocity is not updated.
        if (!mEnabled)
        {
            return false;
        }

        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopScroll();
                // Read after stopScroll. During a ramp down mActive is still true, so the UP can
                // still be consumed.
                return (mAutoScroll && mActive);

            case MotionEvent.ACTION_DOWN:
                // Each DOWN re-arms the one-time touch cancel and the start delay.
                mNeedsCancel = true;
                mDelayFired = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                // The touched view's size sets the activation band, while the target's size scales
                // the velocity.
                final float nextX = computeDelta(0, ev.getX(), view.getWidth(), mTarget.getWidth());
                final float nextY = computeDelta(1, ev.getY(), view.getHeight(), mTarget.getHeight());
                mScroller.setVelocity(nextX, nextY);
                // Handle the scroll as a result of motion events. We will work
                // out if it can handled if not the scroller will remain
                // inactive.
                if (!mActive && canScroll())
                {
                    // Only starts when inactive. While active, the running runnable picks up the
                    // new velocity on its next frame.
                    startScrolling();
                }
                return (mAutoScroll && mActive);
        }
        return (mAutoScroll && mActive);
    }

    /**
     * Scroll by the specified number of pixels.
     *
     * @param    x    x-axis value in pixel to scroller by the specified number
     * @param    y    y-axis value in pixel to scroller by the specified number
     */
    public abstract void scrollBy(int x , int y);

    /**
     * Returns true if the target can scroll in the specified vertical direction.
     *
     * @param   direction   -1 or 1
     * @return true if the target can scroll in the specified direction
     */
    public abstract boolean canScrollEdge(int direction);

    /**
     * Returns true if the target can scroll in the specified horizontal direction.
     *
     * @param   direction   -1 or 1
     * @return true if the target can scroll in the specified direction
     */
    public abstract boolean canScrollDirection(int direction);

    /**
     * Computes the value of velocity along the specified axis.
     *
     * @param    axis    0 for horizontal, 1 for vertical.
     * @param    value    The position in pixels along the specified axis.
     * @param    leading    The size of the touched view along the axis.
     * @param    trailing The size of the target along the axis.
     * @return    The velocity of the scroller. Positive
     *            values will scroll down or to the right, negative values will
     *            scroll up or to the left.
     */
    public final float computeDelta(final int axis , final float value , final float leading , final float trailing)
    {
        final float edge = computeInterpolated(mActivationMargin[axis], leading, mMaxEdge[axis], value);
        // Outside the activation band the velocity is exactly 0, bypassing the minimum-velocity
        // clamp.
        if (edge == ZERO_FLOAT) return ZERO_FLOAT;

        // Apply the edge effect
        final float acceleration = mAcceleration[axis];
        final float minVelocityLimit = mMinVelocityLimit[axis];
        final float maxVelocity = mMaxVelocity[axis];
        // With the defaults at density 2, 0.001 times a 1000 px target gives 1 px/ms. An edge
        // factor of 0.5 gives 0.5, which is raised to the 0.63 minimum.
        final float diffLeading = acceleration * trailing;

        // The magnitude is clamped to [min, max] and the sign restored, so both directions share
        // the same limits.
        if (edge > ZERO_FLOAT) return clamp(edge * diffLeading, minVelocityLimit, maxVelocity);
        return -clamp(-edge * diffLeading, minVelocityLimit, maxVelocity);
    }

    /**
     * Computes a value representing the approximate percentage that the target
     * position is the alpha from the margin to the leading edge.
     *
     * @param   target The target value along the axis.
     * @param   margin The margin from the leading edge.
     * @return  alpha value
     */
    public final float computeEdgeFactor(final float target , final float margin)
    {
        // A zero margin disables the edge and also prevents division by zero below.
        if (margin == ZERO_FLOAT) return ZERO_FLOAT;

        switch (mEdgeType)
        {
            case EDGE_CLAMP:
            case EDGE_NONE:
                if (target < margin)
                {
                    if (target >= 0)
                    {
                        // Linear from 1 at the edge to 0 at the margin. For example, margin 100
                        // and target 25 gives 0.75.
                        return 1 - target / margin;
                    }
                    else if (mActive && mEdgeType == EDGE_CLAMP)
                    {
                        // A touch beyond the edge counts as full strength only while already
                        // scrolling with EDGE_CLAMP. EDGE_NONE yields 0 there.
                        return 1;
                    }
                }
                break;
            case 2:
                // only positions before the leading edge count
                if (target < 0)
                {
                    // Grows with distance past the edge without limit. For example, -50 with
                    // margin 100 gives 0.5. computeInterpolated caps the result at 1.
                    return target / -margin;
                }
                break;
        }

        return ZERO_FLOAT;
    }

    /**
     * Computes the interpolated scroll factor inside the specified range.
     *
     * @param    activationMargin the relative size of the activation margin
     * @param    leading    The size of the touched view along the axis.
     * @param    maxEdge    The maximum margin size in pixels.
     * @param    target The target position as measured from the top of the
     *                    view.
     * @return    A value in [-1, 1]. Positive values will
     *            scroll down, negative values will scroll up.
     */
    public final float computeInterpolated(float activationMargin, final float leading , final float maxEdge , final float target)
    {
        // Converts the fraction into pixels, capped by maxEdge. For example, 0.2 times 500 gives
        // 100 px.
        activationMargin = clamp(activationMargin * leading, ZERO_FLOAT, maxEdge);
        final float forward = computeEdgeFactor(target, activationMargin);
        // Distance from the far edge. Near the far edge the result is positive, meaning scroll
        // down or right. Near the near edge it is negative.
        final float reverse = computeEdgeFactor(leading - target, activationMargin);
        // If the two bands overlap on a small view, both factors can be non-zero and partly
        // cancel.
        final float alpha = reverse - forward;

        final float interpolated;
        // The interpolator is applied to the magnitude and the sign is reapplied afterwards.
        if (alpha < ZERO_FLOAT) interpolated = -mInterpolator.getInterpolation(-alpha);
        else if (alpha > ZERO_FLOAT) interpolated = mInterpolator.getInterpolation(alpha);
        else return ZERO_FLOAT;
        return clamp(interpolated, -1, 1);
    }

    /**
     * Activates the scroller and runs the scroll runnable, after {@link #mDelay}
     * for the first run after a DOWN event.
     */
    public final void startScrolling()
    {
        // Created on first use and reused, so only one runnable instance is ever posted.
        if (mRunnable == null)
        {
            mRunnable = new ScrollRunnable();
        }

        mActive = true;
        // Defers start to the runnable, so ramp timing begins at the first frame rather than at
        // the touch.
        mNeedsStart = true;

        // The delay applies only to the first start after a DOWN. A delay of 0 or less runs
        // immediately on the calling thread.
        if (!mDelayFired && mDelay > 0)
        {
            // Wait before firing the initial run
            ViewCompat.postOnAnimationDelayed(mTarget, mRunnable, mDelay);
        }
        else
        {
            // Fire the initial run
            mRunnable.run();
        }

        // Set even when the run was only posted, so later restarts within the same gesture skip
        // the delay.
        mDelayFired = true;
    }

    /**
     * Checks if the target can be scrolled in any of the scrolling directions.
     *
     * @return    true if the target is scrollable.
     */
    public boolean canScroll()
    {
        final ScrollerState scroller = mScroller;
        final int directionY = scroller.getDirectionY();
        final int directionX = scroller.getDirectionX();

        // Vertical is checked first through canScrollEdge and horizontal through
        // canScrollDirection. A direction of 0 is never passed to them.
        if (directionY != 0 && canScrollEdge(directionY)) return true;
        if (directionX != 0 && canScrollDirection(directionX)) return true;
        return false;
    }

    public class ScrollRunnable implements Runnable
    {
        @Override
        public void run()
        {
            final TouchScroller parent = TouchScroller.this;
            // Covers a stop that happened before a delayed first run, as well as deactivation
            // between frames.
            if (!parent.mActive) return;

            if (parent.mNeedsStart)
            {
                parent.mNeedsStart = false;
                mScroller.start();
            }

            final ScrollerState scroller = mScroller;
            // isFinished stays false until beginDecay, so only a completed ramp down or a blocked
            // direction ends the loop.
            if (scroller.isFinished() || !parent.canScroll())
            {
                parent.mActive = false;
                return;
            }

            // Sent once per DOWN and only when a scroll actually happens, clearing the target's
            // pressed and long-press state.
            if (parent.mNeedsCancel)
            {
                parent.mNeedsCancel = false;
                parent.cancelTouch();
            }

            scroller.update();
            final int dX = scroller.getX();
            final int dY = scroller.getY();

            parent.scrollBy(dX, dY);

            // Reposts itself on every animation frame until one of the exits above clears or sees
            // mActive false.
            ViewCompat.postOnAnimation(parent.mTarget, this);
        }
    }
}
