package com.velmero.core.common.tools.base;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown of a send-code button: disabled and showing the seconds left, then enabled again
 * with its text.
 */
public class ReciprocalUtil {
    private CountDownTimer timer;

    /**
     * Works for a Button too (a Button is a TextView).
     */
    public void getCode(int seconds, TextView textView) {
        closeReciprocal();
        CharSequence text = textView.getText();
        textView.setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
            }
        }.start();
    }

    public void closeReciprocal() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
