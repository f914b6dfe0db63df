/*
 * Collects a company name, a legal representative's name and ID number, and a business-licence
 * photo, then submits them for enterprise verification. promptLogin reads the stored token and the
 * Intent's "id" status to choose which panel to show. Tapping the licence image opens the picker.
 * onActivityResult decodes and compresses the chosen photo and hands it to the presenter for
 * upload, and showSuccess keeps the returned URL and displays the picture. Confirm validates the
 * token, the licence URL and the three trimmed fields, in that order, before calling saveProfile.
 */
package com.torsanor.yyushejiao.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.torsanor.yyushejiao.presenter.mine.ProfileSavePresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.message.EnterpriseAuthView;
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
 * 企业认证
 */
public class EnterpriseAuthActivity extends BaseActivity<ProfileSavePresenter> implements EnterpriseAuthView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    //企业认证
    @BindView(R.id.edt_enterprise_auth_company)
    EditText edt_enterprise_auth_company;
    @BindView(R.id.edt_enterprise_auth_name)
    EditText edt_enterprise_auth_name;
    @BindView(R.id.edt_enterprise_auth_no)
    EditText edt_enterprise_auth_no;
    @BindView(R.id.iv_enterprise_auth_img)
    ImageView iv_enterprise_auth_img;
    /**
     * Root layout, used as the anchor view for every Snackbar on this screen.
     */
    @BindView(R.id.activity_enterprise_auth)
    LinearLayout activity_enterprise_auth;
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
     * Only one image is picked here, so the picker is opened with request code 1 without recording
     * any index.
     */
    @OnClick({R.id.iv_back, R.id.iv_enterprise_auth_img, R.id.tv_enterprise_auth_confirm})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_enterprise_auth_img:
                //上传营业执照
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.tv_enterprise_auth_confirm:
                //认证
                if (TextUtils.isEmpty(token)) {
                    showEmpty();
                    return;
                }
                if (TextUtils.isEmpty(licenseUrl)) {
                    showError("请上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(edt_enterprise_auth_company.getText().toString().trim())) {
                    showError("请输入企业名称");
                    return;
                }
                if (TextUtils.isEmpty(edt_enterprise_auth_name.getText().toString().trim())) {
                    showError("请输入法人姓名");
                    return;
                }
                if (TextUtils.isEmpty(edt_enterprise_auth_no.getText().toString().trim())) {
                    showError("请输入法人身份证号");
                    return;
                }
                // Text is trimmed again when building params, so "  abc  " is sent as "abc".
                // Clearing the map makes each submit carry only these four keys.
                params.clear();
                params.put("companyName", edt_enterprise_auth_company.getText().toString().trim());
                params.put("image", licenseUrl);
                params.put("name", edt_enterprise_auth_name.getText().toString().trim());
                params.put("idCard", edt_enterprise_auth_no.getText().toString().trim());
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
     * Set only by showSuccess; confirm treats it being empty as the licence not yet uploaded.
     */
    private String licenseUrl;
    /**
     * Latest decoded pick, displayed by showSuccess; each new pick replaces it.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_auth;
    }

    @Override
    protected void initView() {
        presenter = new ProfileSavePresenter(this, this);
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
        Snackbar.make(activity_enterprise_auth, messageId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String message) {
        Snackbar.make(activity_enterprise_auth, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Treats the session as expired. It wipes the token in memory and in preferences, then shows
     * an indefinite Snackbar whose action asks the presenter to open login.
     */
    @Override
    public void showEmpty() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_enterprise_auth, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openLogin();
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();

    }

    /**
     * Stores the uploaded licence URL and shows the bitmap decoded at pick time.
     */
    @Override
    public void showSuccess(String url) {
        licenseUrl = url;
        iv_enterprise_auth_img.setImageBitmap(bitmap);
    }

    /**
     * An empty token triggers the expired-session prompt and stops here, and an empty status also
     * stops here. Example: "1" reveals the data form, while "4" leaves every panel as the layout
     * set it.
     */
    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.enterprise_auth);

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
                bitmap = BitmapFactory.decodeFile(items.get(0).path);
                // The compressor is given this context before compressToFile is called.
                ImageCompressor.getInstance(this);//压缩上传图片
                File file = ImageCompressor.compressToFile(bitmap);  //压缩图片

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
