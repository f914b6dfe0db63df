/*
 * Counts down on a TextView. Each tick disables it and shows the whole seconds left through the
 * verify_countdown string. On finish it enables it again and restores the text captured at
 * construction.
 */
package com.torsanor.yyushejiao.utils.timer;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;

/**
 * 验证码倒计时：计时中按钮不可点，显示剩余秒数
 */
public class VerifyCodeTimer extends CountDownTimer {
    private final TextView target;
    private final CharSequence text;

    public VerifyCodeTimer(TextView target, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.target = target;
        // The label is read once, here, so it must already be set before the timer is built, or
        // onFinish puts back the wrong text.
        this.text = target.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        target.setEnabled(false);
        target.setText(target.getContext().getString(R.string.verify_countdown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        target.setEnabled(true);
        target.setText(text);
    }
}
