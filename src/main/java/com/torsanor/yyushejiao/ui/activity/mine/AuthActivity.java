/*
 * Lets a user upload front and back identity-card photos for verification and shows which
 * verification stage they are in. promptLogin reads the saved "App-Token" and the launching
 * Intent's "id" status, then reveals one of three panels. Tapping a photo records the card side in
 * pickIndex and opens the image grid. onActivityResult decodes and compresses the chosen file and
 * passes it to the presenter for upload. showSuccess uses the same pickIndex to store the returned
 * URL, and confirm sends both URLs with the token through saveProfile.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.imagepicker.ImagePicker;
import com.torsanor.imagepicker.bean.ImageItem;
import com.torsanor.imagepicker.ui.ImageGridActivity;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.mine.ProfileEditPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.message.MessageView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.img.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户认证
 *
 */
public class AuthActivity extends BaseActivity<ProfileEditPresenter> implements MessageView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Root layout, used as the anchor view for every Snackbar on this screen.
     */
    @BindView(R.id.activity_auth)
    LinearLayout activity_auth;
    //用户认证
    @BindView(R.id.iv_auth_idcard1)
    ImageView iv_auth_idcard1;
    @BindView(R.id.iv_auth_idcard2)
    ImageView iv_auth_idcard2;

    //视图
    @BindView(R.id.sv_auth_data)
    ScrollView sv_auth_data;
    /**
     * With sv_auth_data above, these are the status panels; promptLogin makes at most one of them
     * visible.
     */
    @BindView(R.id.ll_auth_done)
    LinearLayout ll_auth_done;
    @BindView(R.id.ll_auth_todo)
    LinearLayout ll_auth_todo;

    /**
     * The two photo taps set pickIndex before launching the picker with request code 1, the code
     * onActivityResult matches. Confirm checks the token first, then that both uploads produced
     * URLs, and only then builds the request.
     */
    @OnClick({R.id.iv_back, R.id.iv_auth_idcard1, R.id.iv_auth_idcard2, R.id.tv_auth_confirm})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_auth_idcard1:
                //选择身份证正面照片
                pickIndex = 1;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_auth_idcard2:
                //选择身份证反面照片
                pickIndex = 2;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.tv_auth_confirm:
                //认证
                if (TextUtils.isEmpty(token)) {
                    showEmpty();
                    return;
                }

                if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
                    showError("请上传身份证正反面");
                    return;
                }
                // The shared map is reset so each submit carries exactly the url1 and url2 keys.
                params.clear();
                params.put("url1", url1);
                params.put("url2", url2);
                presenter.saveProfile(token, params);
                break;
            default:
                break;
        }
    }

    private LoadingDialog loadingDialog;

    /**
     * Copy of the "App-Token" preference. promptLogin and onRestart reload it, and showEmpty
     * blanks it together with the preference.
     */
    private String token;
    private Map<String, String> params = new HashMap<>();
    /**
     * Raw status string from the Intent's "id" extra; only "1", "2" and "3" change the view.
     */
    private String authStatus;
    /**
     * Card side the pending upload belongs to. It is set on tap and read both when the picker
     * returns and when an upload succeeds. Defaults to 1.
     */
    private int pickIndex = 1;
    /**
     * Server URLs of the uploaded front and back photos; both must be non-empty before confirm
     * submits.
     */
    private String url1,url2;
    /**
     * Decoded picks, kept so showSuccess can display each one after its upload reports a URL.
     */
    private Bitmap bitmap1, bitmap2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        presenter = new ProfileEditPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        // An existing hidden dialog is reused; a new one is created only when there is none.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMessage(int messageId) {
        Snackbar.make(activity_auth, messageId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String message) {
        Snackbar.make(activity_auth, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Treats the session as expired. It wipes the token in memory and in preferences, then shows
     * an indefinite Snackbar whose action asks the presenter to open login.
     */
    @Override
    public void showEmpty() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_auth, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openLogin();
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();

    }

    /**
     * With pickIndex 1 it fills url1 and shows bitmap1; with 2 it fills url2 and shows bitmap2.
     * Any other value is ignored.
     */
    @Override
    public void showSuccess(String url) {
        if (pickIndex == 1) {
            url1 = url;
            iv_auth_idcard1.setImageBitmap(bitmap1);
        } else if (pickIndex == 2) {
            url2 = url;
            iv_auth_idcard2.setImageBitmap(bitmap2);
        }
    }

    /**
     * An empty token triggers the expired-session prompt and stops here, and an empty status also
     * stops here. Example: extra "2" reveals ll_auth_todo, while "4" leaves every panel as the
     * layout set it.
     */
    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.user_auth);

        token = SpUtils.get(this, "App-Token", "");
        authStatus = getIntent().getStringExtra("id");

        if(TextUtils.isEmpty(token)){
            showEmpty();
            return;
        }

        if(TextUtils.isEmpty(authStatus)){
            return;
        }

        // 认证状态：1 填写资料，2 审核中，3 已认证
        if (authStatus.equals("1")) {
            sv_auth_data.setVisibility(View.VISIBLE);
        } else if (authStatus.equals("2")) {
            ll_auth_todo.setVisibility(View.VISIBLE);
        } else if (authStatus.equals("3")) {
            ll_auth_done.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Re-reads the stored token each time the screen restarts after being stopped, and prompts for
     * login if it is now empty.
     */
    @Override
    protected void onRestart() {
        token = SpUtils.get(this, "App-Token", "");
        if(TextUtils.isEmpty(token)){
            showEmpty();
        }
        super.onRestart();
    }

    /**
     * Only request 1 returning the picker's items code is handled, and only the first selected
     * item is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004：图片选择器返回的结果码
        if (requestCode == 1 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                File file;
                // Any pickIndex other than 1 is treated as the back side.
                if (pickIndex == 1) {
                    bitmap1 = BitmapFactory.decodeFile(items.get(0).path);
                    // The compressor is given this context before compressToFile is called.
                    ImageCompressor.getInstance(this);//压缩上传图片
                    file = ImageCompressor.compressToFile(bitmap1);  //压缩图片
                }else{
                    bitmap2 =  BitmapFactory.decodeFile(items.get(0).path);
                    ImageCompressor.getInstance(this);//压缩上传图片
                    file = ImageCompressor.compressToFile(bitmap2);  //压缩图片
                }

                // The compressed file is sent as a multipart part named "file1".
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file1", file.getName(), requestBody);
                presenter.uploadAvatar(part);
            } else {
                showMessage(R.string.please_select_photo);
            }
        }
        // Forwarded to the superclass whether or not the result was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
