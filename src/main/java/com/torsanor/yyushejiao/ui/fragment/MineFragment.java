/*
 * Shows the signed-in user's profile, balances and about-me count, and routes taps on its rows to
 * presenter navigation calls. onStart reads the stored token and, when one is present, asks the
 * presenter for the profile, the about-me count and the account. The presenter answers through the
 * SettingsView callbacks, which fill the text views and keep the profile for the auth rows. An
 * empty token, whether found at start or on a tap, goes to showLoading, which wipes the stored
 * token and offers a login action. The sell popup is built in promptLogin and must exist before
 * either exchange row is tapped; sellMode, set by those taps, tells the popup's submit handler
 * which request to send.
 */
package com.torsanor.yyushejiao.ui.fragment;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.mine.MinePresenter;
import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.model.user.account.AccountDtlVo;
import com.torsanor.yyushejiao.ui.view.message.SettingsView;
import com.torsanor.yyushejiao.utils.CircleImageView;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.ToastUtils;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment<MinePresenter> implements View.OnClickListener, SettingsView {

    @BindView(R.id.fragment_mine)
    FrameLayout fragment_mine;
    @BindView(R.id.civ_mine_avatar)
    CircleImageView civ_mine_avatar;
    @BindView(R.id.tv_mine_nick_name)
    TextView tv_mine_nick_name;
    @BindView(R.id.tv_mine_mobile)
    TextView tv_mine_mobile;
    @BindView(R.id.tv_mine_gold)
    TextView tv_mine_gold;
    @BindView(R.id.tv_mine_fish)
    TextView tv_mine_fish;
    @BindView(R.id.tv_mine_fragment)
    TextView tv_mine_fragment;
    @BindView(R.id.tv_mine_about_me)
    TextView tv_mine_about_me;
    /**
     * Created once in initSellDialog and reused for both exchange forms; priceEdit, numEdit,
     * titleText and priceRow are views inside it and stay null until it is built.
     */
    private PopupWindow sellPopup;
    private EditText priceEdit;
    private EditText numEdit;
    /**
     * Stays 0 until an exchange row is tapped, then becomes 1 for a fish-coin listing with
     * quantity and price or 2 for a fragment exchange with quantity only; onClick reads it to
     * choose the request.
     */
    private int sellMode = 0;
    /**
     * Cached copy of the stored App-Token, re-read in onStart and cleared by showLoading; while it
     * is empty, each navigation row except settings shows the login prompt instead of opening its
     * screen.
     */
    private String token;
    /**
     * Last profile delivered by showProfile; while it is null, taps on the two auth rows do
     * nothing.
     */
    private ProfileDtlVo profile;
    private TextView titleText;
    private TableRow priceRow;

    @OnClick({R.id.tbr_mine_withdraw, R.id.tbr_mine_order, R.id.tbr_mine_auth, R.id.tbr_mine_aboutme, R.id.tbr_mine_auction,
            R.id.tbr_mine_moment, R.id.tbr_mine_messages, R.id.tbr_mine_settings, R.id.tbr_mine_feed_back,
            R.id.tbr_mine_enterprise_auth, R.id.ll_mine_fragment, R.id.ll_mine_fish_coin})
    void operate(View view) {
        // Rows that need a login check the token first; with no token they go to showLoading,
        // which clears state and offers a login action instead of navigating.
        switch (view.getId()) {
            case R.id.tbr_mine_withdraw:// 体现管理
                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else {
                    presenter.openWithdraw();// 提现记录界面
                }
                break;

            case R.id.tbr_mine_order:// 订单管理
                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else {
                    presenter.openOrders();// 我的订单界面
                }
                break;

            case R.id.tbr_mine_auth:// 个人认证

                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else if (profile != null && !TextUtils.isEmpty(profile.getPersonAuth())) {
                    presenter.openAuth(profile.getPersonAuth());// 填写个人认证表单界面
                }
                break;

            case R.id.tbr_mine_aboutme:// 与我相关
                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else {
                    presenter.openAboutMe();
                }
                break;

            case R.id.tbr_mine_auction:// 拍卖市场
                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else {
                    presenter.openAuction();
                }
                break;

            case R.id.tbr_mine_moment:// 我的朋友圈
                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else {
                    presenter.openMineMoments();
                }
                break;

            case R.id.tbr_mine_messages:// 消息中心
                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else {
                    presenter.openMessages();
                }
                break;

            case R.id.tbr_mine_settings:// 设置中心
                presenter.openSettings();
                break;

            case R.id.tbr_mine_feed_back:// 意见反馈
                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else {
                    presenter.openFeedback();
                }
                break;

            case R.id.tbr_mine_enterprise_auth:// 企业认证
                if (TextUtils.isEmpty(token)) {
                    showLoading();
                } else if (profile != null && !TextUtils.isEmpty(profile.getCompanyAuth())) {
                    presenter.openEnterpriseAuth(profile.getCompanyAuth());
                }
                break;

            case R.id.ll_mine_fragment:// 碎片兑换
                // Mode 2 hides the price row because fragment exchange sends only a quantity; the
                // title and row setters depend on promptLogin having already built the popup.
                sellMode = 2;
                showPopup(fragment_mine);
                titleText.setText("碎片兑换");
                priceRow.setVisibility(View.GONE);
                break;

            case R.id.ll_mine_fish_coin:// 鱼币兑换
                // Mode 1 shows the price row again, since a fish-coin listing needs both quantity
                // and price and the same popup may have just been used in mode 2.
                sellMode = 1;
                showPopup(fragment_mine);
                titleText.setText("鱼币挂售");
                priceRow.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // The presenter receives this fragment as its view, so its later results arrive through
        // the SettingsView methods below.
        presenter = new MinePresenter(getActivity(), this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        // promptLogin only builds the sell popup here; it has to run before either exchange row is
        // tapped.
        initSellDialog();
    }

    @Override
    public void onStart() {
        // The token is read again on every start, so a login finished on another screen takes
        // effect when the user returns; all three loads reuse it.
        token = SpUtils.get(getActivity(), "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showLoading();
        } else {// 加载个人信息数据
            presenter.loadProfile(token);// 加载个人简要信息
            presenter.loadAboutMeCount(token);// 加载与我相关的动态数量
            presenter.loadAccount(token);
        }
        super.onStart();
    }

    @Override
    public void showMessage(int resId) {
        // The int goes to Snackbar's resource overload, so resId must be a string resource id.
        Snackbar.make(fragment_mine, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String msg) {
        Snackbar.make(fragment_mine, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        // Clearing both the field and the stored App-Token makes later taps and starts treat the
        // user as logged out until a new login saves a token.
        token = "";
        SpUtils.put(getActivity(), "App-Token", token);
        Snackbar.make(fragment_mine, R.string.outofdate_relogin, Snackbar.LENGTH_LONG)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();// 用户点击，重新登录
                    }
                }).setActionTextColor(ContextCompat.getColor(getActivity(), R.color.green)).show();
    }

    @Override
    public void showProfile(ProfileDtlVo profile) {
        this.profile = profile;
        // The avatar is loaded only for a non-empty image value, so an empty one leaves the
        // current picture in place.
        if (!TextUtils.isEmpty(profile.getImage())) {
            GlideUtils.loadCircle(getActivity(), profile.getImage(), civ_mine_avatar);
        }
        tv_mine_nick_name.setText(profile.getNickName());
        tv_mine_mobile.setText(profile.getMobile());
    }

    @Override
    public void showAccount(AccountDtlVo account) {
        tv_mine_gold.setText(account.getGoldBalance());
        tv_mine_fish.setText(account.getFishCoin());
        tv_mine_fragment.setText(account.getFragment());
    }

    @Override
    public void showSuccess(String msg) {
        // Fills the about-me count; an empty result or the text "0" leaves the previous count on
        // screen unchanged.
        if (!TextUtils.isEmpty(msg) && !msg.equals("0")) {
            tv_mine_about_me.setText(msg);
        }
    }

    @Override
    public void hideLoading() {
        // Reloads the balances using the cached token; it does not touch any loading indicator.
        presenter.loadAccount(token);
    }

    /** 初始化挂售弹窗 */
    private void initSellDialog() {
        View contentView = View.inflate(getActivity(), R.layout.dialog_sell, null);
        // The width is 250 dp converted to pixels for the current screen, and the height wraps the
        // form.
        sellPopup = new PopupWindow(contentView, com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getActivity(), 250.0F),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sellPopup.setTouchable(true);//设置PopupWindow可触摸
        sellPopup.setFocusable(true);//设置PopupWindow可获得焦点
        // Focusable together with outside-touchable lets the fields take input and lets a tap
        // outside close the popup, which fires the dismiss listener below.
        sellPopup.setOutsideTouchable(true);
        sellPopup.update();
        // 恢复透明背景
        sellPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the window to full opacity, undoing the 0.4 alpha that showPopup set.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        });
        if (contentView != null) {
            // The commit button reports to this fragment's onClick, whose only handled id is that
            // button.
            contentView.findViewById(R.id.tv_dialog_sell_commit).setOnClickListener(MineFragment.this);
            priceEdit = contentView.findViewById(R.id.edt_dialog_sell_price);
            numEdit = contentView.findViewById(R.id.edt_dialog_sell_num);
            titleText = contentView.findViewById(R.id.tv_dialog_sell_title);
            priceRow = contentView.findViewById(R.id.tbr_dialog_sell_price);
        }
    }

    /** 显示弹出 */
    private void showPopup(View view) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // An alpha of 0.4 dims the activity window to 40% opacity while the popup is open;
        // onDismiss sets it back to 1.
        params.alpha = 0.4f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//当Activity显示出Popupwindow时,调用此句设置背景颜色为半透明
        getActivity().getWindow().setAttributes(params);//最后设置它的属性
        sellPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /** 隐藏键盘 */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to hide the keyboard attached to the window of the fragment root.
        imm.hideSoftInputFromWindow(fragment_mine.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_sell_commit:// 挂售
                // Mode 0 means neither exchange row set a mode, so submitting only closes the
                // popup.
                if (sellMode == 0) {
                    sellPopup.dismiss();
                } else if (sellMode == 1) {// 鱼币挂售
                    // Quantity is checked before price, so with both fields empty only the
                    // quantity toast appears; values are trimmed before sending, so an entry of "
                    // 5 " is sent as "5".
                    if (TextUtils.isEmpty(numEdit.getText().toString().trim())) {
                        ToastUtils.show("请输入挂售数量");
                    } else if (TextUtils.isEmpty(priceEdit.getText().toString().trim())) {
                        ToastUtils.show("请输入拍卖价格");
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("num", numEdit.getText().toString().trim());
                        params.put("price", priceEdit.getText().toString().trim());
                        presenter.submitFormData(token, params);
                    }
                    // The popup closes and both fields clear whether or not validation passed, so
                    // a user who left a field empty must reopen the popup and type everything
                    // again.
                    sellPopup.dismiss();
                    numEdit.setText("");
                    priceEdit.setText("");
                } else if (sellMode == 2) {// 碎片兑换
                    if (TextUtils.isEmpty(numEdit.getText().toString().trim())) {
                        ToastUtils.show("请输入兑换数量");
                    } else {
                        // Fragment exchange sends the trimmed quantity alone as text; only numEdit
                        // is cleared afterwards, because the price row is hidden in this mode.
                        presenter.submitText(token, numEdit.getText().toString().trim());
                    }
                    sellPopup.dismiss();
                    numEdit.setText("");
                }
                // The keyboard is hidden after every submit, whatever the mode.
                hideKeyboard();
                break;

            default:
                break;
        }
    }
}
