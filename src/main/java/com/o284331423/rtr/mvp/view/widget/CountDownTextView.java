/*
 * startCountDown cancels any running timer and shows the full count at once. A CountDownTimer then
 * ticks each second into showRemaining, which wraps the formatted time in the prefix and suffix.
 * When the timer ends, onFinish clears mTimer, restores mNormalText, re-enables clicks and calls
 * the listener. A null mTimer is the shared signal that no countdown is running; setNormalText and
 * onDetachedFromWindow both read it. The setters return this so they can be chained before
 * startCountDown.
 */
package com.o284331423.rtr.mvp.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that counts down in seconds (e.g. a "get code" button), then shows its normal text again.
 */
public class CountDownTextView extends AppCompatTextView {
    private String mNormalText = "";
    private String mPrefix = "";
    private String mSuffix = "";
    private boolean mCloseKeepCountDown;
    private boolean mCountDownClickable;
    private boolean mShowFormatTime;
    private OnCountDownFinishListener mFinishListener;
    private CountDownTimer mTimer;

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String normalText) {
        mNormalText = normalText;
        // While a count runs, the new text is only stored, and onFinish shows it later.
        if (mTimer == null) {
            setText(normalText);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        mPrefix = prefix;
        mSuffix = suffix;
        return this;
    }

    /** true: the countdown keeps running when the view is closed (detached). */
    public CountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        mCloseKeepCountDown = closeKeepCountDown;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        mCountDownClickable = countDownClickable;
        return this;
    }

    /** true: the remaining time shows as mm:ss (h:mm:ss past an hour), else as seconds. */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        mShowFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mFinishListener = listener;
        return this;
    }

    public void startCountDown(long seconds) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // With countdown clickability false, the view ignores taps until onFinish makes it
        // clickable again.
        setClickable(mCountDownClickable);
        // Sets the text right away instead of waiting for the timer's first tick.
        showRemaining(seconds);
        // A count of 0 gives a zero-length timer that finishes at once.
        mTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 58,001 ms left shows 59, and 1,000 ms shows 1, so a remainder above
                // zero never shows as 0.
                showRemaining((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setText(mNormalText);
                setClickable(true);
                if (mFinishListener != null) {
                    mFinishListener.onFinish();
                }
            }
        }.start();
    }

    private void showRemaining(long seconds) {
        String time;
        if (!mShowFormatTime) {
            time = String.valueOf(seconds);
        } else if (seconds >= 3600) {
            // 3725 seconds gives 1:02:05: hours first, then minutes wrapped at 60, then seconds.
            time = String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        } else {
            // Under an hour the minutes are not wrapped: 125 gives 02:05 and 3599 gives 59:59.
            time = String.format("%02d:%02d", seconds / 60, seconds % 60);
        }
        setText(mPrefix + time + mSuffix);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled timer never calls onFinish, so the last count stays on screen and clicks
        // stay as the countdown set them.
        if (mTimer != null && !mCloseKeepCountDown) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
