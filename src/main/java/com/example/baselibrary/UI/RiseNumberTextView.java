/*
 * Counts a TextView up from 0 to a target. withNumber stores the target and whether it shows as a
 * whole number, setDuration sets the length (1000 ms until set), and start runs a ValueAnimator
 * whose every frame goes through show. When the run ends, the exact target is shown and the
 * optional EndListener is told, so withNumber and setDuration must come before start.
 */
package com.example.baselibrary.UI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A number that counts up from 0 to its target while shown: withNumber, setDuration, start.
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {

    /**
     * Told when the count has reached its target.
     */
    public interface EndListener {
        void onEndFinish();
    }

    private float number;
    /**
     * Set by whichever withNumber overload ran last, and read by show to pick the format.
     */
    private boolean isInt;
    private long duration = 1000;
    private EndListener endListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void withNumber(float number) {
        this.number = number;
        isInt = false;
    }

    @Override
    public void withNumber(int number) {
        this.number = number;
        isInt = true;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        endListener = callback;
    }

    @Override
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Shows the stored target itself rather than the last frame's value, so the text
                // always ends on the target exactly.
                show(number);
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void show(float value) {
        // Whole numbers are cut, not rounded: 2.9 shows "2". Otherwise two decimals are shown, so
        // 3.456 shows "3.46".
        setText(isInt ? String.valueOf((int) value) : String.format(Locale.CHINA, "%.2f", value));
    }
}
