/*
 * Runs the settings screen. Profile and password entries open only when a login token is stored,
 * logout clears that token, and a list dialog sets how friend requests are handled through the IM
 * SDK. promptLogin does the setup: it reads the token, asks FriendshipManagerPresenter for the
 * user's own profile, and builds the label-to-allow-type map. The profile comes back through
 * showUserInfo, which shows the matching label. A pick in the dialog sends the new allow type, and
 * the label changes only when the call succeeds.
 */
package com.torsanor.yyushejiao.ui.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.settings.SettingsPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.activity.user.LoginActivity;
import com.torsanor.yyushejiao.ui.settings.SettingsBaseView;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendInfoView;
import com.tencent.qcloud.ui.ListPickerDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsActivity extends BaseActivity<SettingsPresenter> implements
        SettingsBaseView, FriendInfoView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_settings)
    LinearLayout activity_settings;
    @BindView(R.id.systeminfo)
    RelativeLayout system_info;
    @BindView(R.id.apply_type)
    TextView apply_type;

    /**
     * Created in promptLogin with this activity as its view.
     */
    private FriendshipManagerPresenter friendshipPresenter;

    /**
     * Maps each label shown in the picker to its allow type, and showUserInfo searches it in
     * reverse to label the current setting.
     */
    private Map<String, TIMFriendAllowType> allowTypeMap;


    /**
     * Copy of the stored "App-Token" value. When it is empty, the guarded entries in operate show
     * the re-login prompt instead of opening.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        presenter = new SettingsPresenter(this,this);
        presenter.refreshView();
    }

    @OnClick({R.id.iv_back,R.id.tbr_settings_profile,R.id.tbr_settings_modify_pwd,
            R.id.tbr_settings_about,R.id.tv_settings_logout})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tbr_settings_profile:
                // An empty token, as after logout or showRelogin, blocks the screen and offers
                // login instead.
                if(TextUtils.isEmpty(this.token)){
                    showRelogin();
                     return;
                }
                presenter.openProfile();
                break;
            case R.id.tbr_settings_modify_pwd:
                if(TextUtils.isEmpty(this.token)){
                    showRelogin();
                    return;
                }
                presenter.openChangePassword();
                break;
            case R.id.tv_settings_logout:
                logout();
                break;
        }
    }

    /**
     * Clears the token both here and in storage, so later reads from SpUtils also find no login.
     */
    private void logout() {
        this.token = "";
        SpUtils.put(this,"App-Token",this.token);
        showMessage(R.string.logout_succeed);
        // The 1500 ms delay keeps the logout message on screen before this activity closes and the
        // login screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }, 1500);
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.settings);
        token = SpUtils.get(this,"App-Token","");
        friendshipPresenter = new FriendshipManagerPresenter(this);
        //获取个人资料
        friendshipPresenter.getMyProfile();
        //好友验证方式选项
        allowTypeMap = new HashMap<>();
        allowTypeMap.put(getString(R.string.friend_allow_all), TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
        allowTypeMap.put(getString(R.string.friend_need_confirm), TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM);
        allowTypeMap.put(getString(R.string.friend_refuse_all), TIMFriendAllowType.TIM_FRIEND_DENY_ANY);
        // HashMap iteration order need not match put order, so the picker lists names in map
        // order. The picked index maps back through this same array, so the lookup stays consistent.
        final String[] allowTypeNames = allowTypeMap.keySet().toArray(new String[allowTypeMap.size()]);
        system_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListPickerDialog dialog = new ListPickerDialog();
                dialog.show(allowTypeNames, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, final int which) {
                        // The result comes back through TIMCallBack. On failure the SDK's error
                        // text is toasted and the old label stays.
                        FriendshipManagerPresenter.setFriendAllowType(allowTypeMap.get(allowTypeNames[which]), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Toast.makeText(SettingsActivity.this, desc, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                // which is final so that this nested callback can read it.
                                apply_type.setText(allowTypeNames[which]);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onRestart() {
        // Reading the token again on return lets a login done on another screen unlock the guarded
        // entries without recreating this one.
        token = SpUtils.get(this,"App-Token","");
        super.onRestart();
    }

    public void showMessage(int msgId) {
        Snackbar.make(activity_settings,msgId,Snackbar.LENGTH_LONG).show();
    }

    /**
     * Treats the session as expired. It wipes the stored token and shows a snackbar that stays
     * until dismissed, and its action asks the presenter to open login.
     */
    public void showRelogin() {
        this.token = "";
        SpUtils.put(this,"App-Token",this.token);
        Snackbar.make(activity_settings,R.string.outofdate_relogin,Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                presenter.openLogin();
            }
        }).setActionTextColor(ContextCompat.getColor(this,R.color.green)).show();
    }


    @Override
    public void showUserInfo(List<TIMUserProfile> result) {
        // The first label whose allow type equals the first profile's setting is shown. With no
        // match the label is left as it was.
        for(final String name:allowTypeMap.keySet()){
            if(allowTypeMap.get(name) == result.get(0).getAllowType()){
              apply_type.setText(name);
                break;
            }
        }

    }
}
