/*
 * Wraps an Android ValueAnimator that animates one float and passes each frame's value, with an
 * opaque user object, to an AnimationEventHandler. Callers set it up fluently with setFromTo,
 * setDuration, setDelay and setCurvature, then call start or cancel. The animator's own listener
 * relays start, end and cancel to the same handler. The curve is chosen by swapping the
 * TypeEvaluator: linear is computed in Java, while natural, ease-in and ease-out call native curve
 * routines with the animator's duration and an elapsed time derived from the fraction.
 */
package com.talrirex.minenavi.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.Animation;

import com.talrirex.minenavi.mapdal.Logger;

public class AnimationController {
    private static final String TAG = "[AnimationController]";

    private AnimationEventHandler mEventHandler = null;
    private Object mUserData = null;

    public AnimationController(AnimationEventHandler eh, Object ud) {
        mEventHandler = eh;
        mUserData = ud;

        // The listeners and evaluators are field initializers, so they already exist here even
        // though they are declared further down. mValueAnimator's own null initializer also runs
        // before this body, so it does not overwrite the new animator.
        mValueAnimator = new ValueAnimator();
        mValueAnimator.addUpdateListener(mAnimatorUpdateListener);
        mValueAnimator.addListener(mAnimatorListener);
        mValueAnimator.setEvaluator(mLinearEvaluator);
    }

    public AnimationController(AnimationEventHandler eh) {
        this(eh, null);
    }

    public AnimationController setFromTo(float from, float to) {
        // The evaluator is applied again once the float values exist, so the animator uses the
        // curve held in mEvaluator for this range.
        mValueAnimator.setFloatValues(from, to);
        mValueAnimator.setEvaluator(mEvaluator);
        return this;
    }

    public AnimationController setDuration(long mills) {
        if (mValueAnimator != null) {
            mValueAnimator.setDuration(mills);
        } else {
            Logger.e(TAG, TAG + " -> setDuration not initialized");
        }
        return this;
    }

    public long getDuration() {
        // -1 marks a missing animator, since 0 is a valid duration.
        long duration = -1;
        if (mValueAnimator != null) {
            duration = mValueAnimator.getDuration();
        } else {
            Logger.e(TAG, TAG + " -> getDuration not initialized");
        }
        return duration;
    }

    public AnimationController setDelay(long mills) {
        if (mValueAnimator != null) {
            mValueAnimator.setStartDelay(mills);
        } else {
            Logger.e(TAG, TAG + " -> setDelay not initialized");
        }
        return this;
    }

    public long getDelay() {
        long delay = -1;
        if (mValueAnimator != null) {
            delay = mValueAnimator.getStartDelay();
        } else {
            Logger.e(TAG, TAG + " -> getDelay not initialized");
        }
        return delay;
    }

    /**
     * These are the values setCurvature accepts; 2 has no case and falls to the default branch.
     */
    public class Curvature {
        public static final int linear = 0;
        public static final int natural = 1;
        public static final int easeIn = 3;
        public static final int easeOut = 4;
    }

    public AnimationController setCurvature(int curvature) {
        switch (curvature) {
            case Curvature.linear:
                mEvaluator = mLinearEvaluator;
                break;
            case Curvature.natural:
                mEvaluator = mNaturalEvaluator;
                break;
            case Curvature.easeIn:
                mEvaluator = mEaseInEvaluator;
                break;
            case Curvature.easeOut:
                mEvaluator = mEaseOutEvaluator;
                break;
            // An unknown value keeps the evaluator chosen before, which is still re-applied below.
            default:
                Logger.e(TAG, "[setCurvature] -> currently unsupported curvature type!");
                break;
        }
        // The evaluator is applied at once, so the change takes effect even if setFromTo was
        // called earlier.
        mValueAnimator.setEvaluator(mEvaluator);

        return this;
    }

    public void start() {
        if (mValueAnimator != null) {
            mValueAnimator.start();
        } else {
            Logger.e(TAG, TAG + " -> start not initialized");
        }
    }

    public void cancel() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        } else {
            Logger.e(TAG, TAG + " -> cancel not initialized");
        }
    }

    public long getCurrentPlayTime() {
        long cpTime = 0;
        if (mValueAnimator != null) {
            cpTime = mValueAnimator.getCurrentPlayTime();
        } else {
            Logger.e(TAG, TAG + " -> getCurrentPlayTime not initialized");
        }
        return cpTime;
    }


    /**
     * Time is normalised to x = curTime / duration, and the result is scaled by the span to -
     * from. At curTime 0, x is 0, so the power term and the whole slope are 0 for any range. The
     * result is not divided back by duration.
     */
    public static float naturalCurveSlope(float from, float to, float duration, float curTime) {
        double x = curTime / duration;
        double dd = Math.pow(x, 2.950341f);
        double dm = Math.pow(0.3673883f, 2.950341f);
        float m = (float) (dd + dm);

        float s = (float) ((dm * 1.052116f) * 2.950341f * Math.pow(x, 1.950341f) / (m * m));
        return s * (to - from);
    }

    /// naturally decelerating curve from 'from' to 'to'
    public static float naturalCurve(float from, float to, float duration, float curTime) {
        // curTime and duration must share a unit; the evaluators pass milliseconds taken from
        // getDuration.
        return nativeNaturalCurve(from, to, duration, curTime);
    }


    /// implementations for animator's evaluator

    public class LinearEvaluator implements TypeEvaluator<Float> {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            // For example, fraction 0.25 from 10 to 50 gives 10 + 0.25 * 40 = 20.
            return startValue + fraction * (endValue - startValue);
        }
    }

    public class NaturalEvaluator implements TypeEvaluator<Float> {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            // The fraction is turned back into elapsed time: with a 300 ms duration, fraction 0.5
            // gives curTime 150.
            return nativeNaturalCurve(startValue, endValue, getDuration(), fraction * getDuration());
        }
    }

    public class EaseInEvaluator implements TypeEvaluator<Float> {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            return nativeEaseInCurve(startValue, endValue, getDuration(), fraction * getDuration());
        }
    }

    public class EaseOutEvaluator implements TypeEvaluator<Float> {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            // Ease-in is mirrored in both time and value: the ease-in value v at 1 - fraction is
            // reflected through the midpoint of the range, because start + end - v is v reflected
            // about (start + end) / 2.
            return startValue + endValue - nativeEaseInCurve(startValue, endValue, getDuration(), (1.0f - fraction) * getDuration());
        }
    }

    /// animator's observer

    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (mEventHandler != null) {
                // The cast holds because the values come from setFloatValues and every evaluator
                // here returns Float.
                mEventHandler.onAnimationUpdated((Float) animation.getAnimatedValue(), mUserData);
            } else {
                Logger.e(TAG, TAG + " -> outer eventHandler not initialized");
            }
        }
    };

    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (mEventHandler != null) {
                mEventHandler.onAnimationStart();
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mEventHandler != null) {
                mEventHandler.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            /// do nothing
        }
    };

    /**
     * This listener is registered in the constructor. ValueAnimator.cancel reports cancel and then
     * end, so a cancelled run reaches the handler as onAnimationCancel followed by onAnimationEnd.
     */
    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (mEventHandler != null) {
                mEventHandler.onAnimationStart();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (mEventHandler != null) {
                mEventHandler.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (mEventHandler != null) {
                mEventHandler.onAnimationCancel();
            }
        }
    };


    /**
     * ValueAnimator delivers these callbacks on the Looper thread that started the animation.
     */
    public interface AnimationEventHandler {
        /**
         * called by animation for every update of a animation frame
         * @param currentState current state of animation
         * @param userData user data passed to the AnimationController constructor
         */
        void onAnimationUpdated(float currentState, Object userData);

        /**
         * called by animation when the animation starts
         */
        void onAnimationStart();

        /**
         * called by animation when the animation terminates
         */
        void onAnimationEnd();

        /**
         * called by animation when the animation is cancelled
         */
        void onAnimationCancel();
    }

    /**
     * These take the same from, to, duration and curTime arguments as naturalCurve.
     */
    private native static float nativeNaturalCurve(float from, float to, float duration, float curTime);
    private native static float nativeEaseInCurve(float from, float to, float duration, float curTime);

    /**
     * This is assigned in the constructor that every other constructor reaches. Its null branches
     * log and return -1 or 0.
     */
    private ValueAnimator mValueAnimator = null;

    private final NaturalEvaluator mNaturalEvaluator = new NaturalEvaluator();
    private final LinearEvaluator mLinearEvaluator = new LinearEvaluator();
    private final EaseInEvaluator mEaseInEvaluator = new EaseInEvaluator();
    private final EaseOutEvaluator mEaseOutEvaluator = new EaseOutEvaluator();
    /**
     * This is the curve that setFromTo and setCurvature apply; it starts as linear.
     */
    private TypeEvaluator<Float> mEvaluator = mLinearEvaluator;

}
