/*
 * running guards both start and stop. A second start during a countdown is ignored, and stop
 * restores the text and tells the listener once per countdown. The text shown before start is
 * saved in idleText and put back by stop, which runs when the timer finishes or the view leaves
 * the window.
 */
package com.lanvitor.apps.roadc.view.textview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "send code" button: start(seconds) counts down on the button ("59s后重新获取") and then
 * puts its own text back. The listener hears when the countdown starts and stops.
 */
public class TimerButton extends AppCompatTextView {

    private CountDownTimer timer;
    private boolean running;
    private CharSequence idleText;
    private TimeListener listener;

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(int seconds) {
        if (running) {
            return;
        }
        // Saved before the countdown text overwrites it.
        idleText = getText();
        running = true;
        // Set at once, so the text changes at the moment of the call.
        setText(seconds + "s后重新获取");
        if (listener != null) {
            listener.onStart();
        }
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 58 200 ms left gives (58200 + 999) / 1000 = 59,
                // shown as "59s".
                setText(((millisUntilFinished + 999) / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    private void stop() {
        if (!running) {
            return;
        }
        running = false;
        if (timer != null) {
            // Cancelling matters when stop comes from a detach while the timer is still counting.
            timer.cancel();
            timer = null;
        }
        setText(idleText);
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window ends the countdown, so no timer keeps setting text on a detached
        // view, and the listener hears onStop.
        stop();
    }

    public interface TimeListener {
        void onStart();

        void onStop();
    }
}
