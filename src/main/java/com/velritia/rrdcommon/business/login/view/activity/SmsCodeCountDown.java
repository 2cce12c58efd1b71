/*
 * Countdown that disables the send-code view and reposts itself through the given Handler every
 * second until the count reaches zero.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.os.Handler;
import android.widget.TextView;

import java.text.MessageFormat;

/**
 * 验证码发送成功后的倒计时: 60秒内"发送验证码"不可点并显示剩余秒数, 到时可重新发送
 */
public class SmsCodeCountDown implements Runnable {

    private static final int SECONDS = 60;

    private final Handler handler;
    private final TextView tvSendCode;
    private int secondCount;

    public SmsCodeCountDown(Handler handler, TextView tvSendCode) {
        this.handler = handler;
        this.tvSendCode = tvSendCode;
    }

    public void start() {
        // Removing pending posts first stops a restart from running two chains at once, which
        // would count down twice as fast.
        handler.removeCallbacks(this);
        secondCount = SECONDS;
        tvSendCode.setEnabled(false);
        run();
    }

    @Override
    public void run() {
        // Trace: start sets 60 and shows 60 at once. After the tick that shows 1, the count is 0,
        // so the next run, about 60 seconds after start, re-enables the view.
        if (secondCount <= 0) {
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新发送");
            return;
        }
        tvSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));
        secondCount--;
        handler.postDelayed(this, 1000L);
    }
}
