/*
 * Collects a feedback form and submits it through SubmitPresenter with the stored login token. The
 * form has a subject, content, an optional email and phone, and a type picked by radio button.
 * promptLogin sets up the header's submit action, the radio icons and the type listener, then
 * checks the token. Tapping submit checks the token, subject and content in that order, then
 * builds params from the trimmed fields and calls submitEdit. showLoading, hideLoading, showError
 * and showEmpty implement MessageChatView, and showEmpty also clears the saved token.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.mine.SubmitPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.message.MessageChatView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity<SubmitPresenter> implements MessageChatView {

    private LoadingDialog loadingDialog;
    /**
     * Reused for every submission and cleared before each fill, so keys from an earlier attempt,
     * such as an email later erased, are not sent again.
     */
    private Map<String, String> params = new HashMap<>();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.activity_feed_back)
    LinearLayout activity_feed_back;
    @BindView(R.id.rg_feed_back)
    RadioGroup rg_feed_back;
    @BindView(R.id.rb_feed_back_seek)
    RadioButton rb_feed_back_seek;
    @BindView(R.id.rb_feed_back_suggest)
    RadioButton rb_feed_back_suggest;
    @BindView(R.id.rb_feed_back_other)
    RadioButton rb_feed_back_other;
    @BindView(R.id.edt_feed_back_title)
    EditText edt_feed_back_title;
    @BindView(R.id.edt_feed_back_content)
    EditText edt_feed_back_content;
    @BindView(R.id.edt_feed_back_email)
    EditText edt_feed_back_email;
    @BindView(R.id.edt_feed_back_contect)
    EditText edt_feed_back_contect;
    private String token;
    /**
     * Sent as the "type" param. It stays "1" until the radio group reports a change, then follows
     * the checked button through promptLogin's listener.
     */
    private String feedbackType = "1";

    @OnClick({R.id.iv_back, R.id.tv_right_text})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_text:
                // An empty token means no login, so the user gets the relogin prompt and no
                // request is sent.
                if (TextUtils.isEmpty(token)) {
                    showEmpty();
                    return;
                }
                // The text is trimmed before the check, so a subject of only spaces counts as
                // empty and shows the prompt instead of submitting.
                if (TextUtils.isEmpty(edt_feed_back_title.getText().toString().trim())) {
                    showError("请先输入主题");
                    return;
                }
                if (TextUtils.isEmpty(edt_feed_back_content.getText().toString().trim())) {
                    showError("请先输入反馈内容");
                    return;
                }
                params.clear();
                params.put("title",edt_feed_back_title.getText().toString().trim());
                params.put("message",edt_feed_back_content.getText().toString().trim());
                params.put("type",feedbackType);
                // Email and mobile are optional: each is added only when non-blank, so an empty
                // field leaves its key out instead of sending "".
                if (!TextUtils.isEmpty(edt_feed_back_email.getText().toString().trim())) {
                    params.put("email",edt_feed_back_email.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(edt_feed_back_contect.getText().toString().trim())) {
                    params.put("mobile",edt_feed_back_contect.getText().toString().trim());
                }
                presenter.submitEdit(token,params);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        presenter = new SubmitPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        // Three cases: a hidden existing dialog is shown again, a missing one is created through
        // LoadingDialog.show, and one already showing is left alone.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // The isShowing check lets this be called when no dialog was ever created or it is already
        // dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Snackbar.make(activity_feed_back, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_feed_back, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.feed_back);
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText(R.string.submit);
        token = SpUtils.get(this, "App-Token", "");
        // setCompoundDrawables draws with the drawable's own bounds, so each icon gets 48 by 48
        // pixel bounds first; a fresh drawable has empty bounds. Each button gets its own drawable
        // because one drawable object holds a single set of bounds and state.
        Drawable checkboxIcon1 = getResources().getDrawable(R.drawable.custom_checkbox_selector);
        checkboxIcon1.setBounds(0, 0, 48, 48);
        rb_feed_back_seek.setCompoundDrawables(checkboxIcon1, null, null, null);
        Drawable checkboxIcon2 = getResources().getDrawable(R.drawable.custom_checkbox_selector);
        checkboxIcon2.setBounds(0, 0, 48, 48);
        rb_feed_back_suggest.setCompoundDrawables(checkboxIcon2, null, null, null);
        Drawable checkboxIcon3 = getResources().getDrawable(R.drawable.custom_checkbox_selector);
        checkboxIcon3.setBounds(0, 0, 48, 48);
        rb_feed_back_other.setCompoundDrawables(checkboxIcon3, null, null, null);
        rg_feed_back.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the type code: seek to "1", suggest to "2", other to
                // "3"; any other id leaves feedbackType as it was.
                switch (checkedId) {
                    case R.id.rb_feed_back_seek:
                        feedbackType = "1";
                        break;
                    case R.id.rb_feed_back_suggest:
                        feedbackType = "2";
                        break;
                    case R.id.rb_feed_back_other:
                        feedbackType = "3";
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after the form is set up, so the full screen is ready behind the relogin snackbar.
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        }
    }

    @Override
    protected void onRestart() {
        // Re-reads the preference on every return, so a token saved while this activity was
        // stopped is used by the next submit; if it is still empty, the relogin prompt shows
        // again.
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showEmpty();
        }
        super.onRestart();
    }
}
