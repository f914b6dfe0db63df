/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and birthday, with the phone
 * number shown in a plain TextView. promptLogin reads the stored "App-Token", builds the sex popup
 * and the date picker, and then either loads the profile or shows the expired-login prompt.
 * showProfile fills the form and turns the yyyyMMdd birthday into yyyy-MM-dd for display. Choosing
 * an avatar opens the image grid; onActivityResult compresses the first chosen image and uploads
 * it, and the URL reported back is kept for the next save. Confirm rebuilds params from the form
 * and sends them with the token to updateProfile. onRestart reloads the profile each time the
 * activity returns, except right after the image picker, which skipReload tracks.
 */
package com.torsanor.yyushejiao.ui.activity.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsanor.imagepicker.ImagePicker;
import com.torsanor.imagepicker.bean.ImageItem;
import com.torsanor.imagepicker.ui.ImageGridActivity;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.presenter.settings.ProfilePresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.settings.ProfileView;
import com.torsanor.yyushejiao.utils.CircleImageView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.img.GlideUtils;
import com.torsanor.yyushejiao.utils.img.ImageCompressor;
import com.torsanor.yyushejiao.utils.picker.OnTimeSelectListener;
import com.torsanor.yyushejiao.utils.picker.TimePickerBuilder;
import com.torsanor.yyushejiao.utils.picker.TimePickerView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SProfileActivity extends BaseActivity<ProfilePresenter> implements View.OnClickListener, ProfileView {

    @BindView(R.id.activity_sprofile)
    LinearLayout activity_profile;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.civ_profile_avatar)
    CircleImageView civ_profile_avatar;

    @BindView(R.id.edt_profile_nick_name)
    EditText edt_profile_nick_name;

    @BindView(R.id.tv_profile_birthday)
    TextView tv_profile_birthday;

    @BindView(R.id.tv_profile_phone)
    TextView tv_profile_phone;

    @BindView(R.id.tv_profile_sex)
    TextView tv_profile_sex;

    private LoadingDialog progressDialog;
    /**
     * Cleared at the start of each confirm, so a key left out this time, such as "image" or
     * "birth", is not carried over.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Set to true just before the image picker opens. Every onRestart resets it to false after
     * checking it, so only one reload is skipped.
     */
    private boolean skipReload=false;

    private TimePickerView birthdayPicker;
    private PopupWindow sexPopup;
    /**
     * The display format used for the birthday label. Confirm strips the dashes back out before
     * sending.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String birthday;
    /**
     * The sex code sent on confirm: "0" means none chosen and shows a hint, "1" is female and "2"
     * is male, the same mapping used by showProfile and onClick. It stays "0" until a profile is
     * loaded or a choice is made.
     */
    private String sex="0";

    /**
     * Decoded from the picked file, but only shown in showUploadedAvatar after the upload reports
     * its URL.
     */
    private Bitmap avatarBitmap;
    private String token;
    private String imageUrl;

    @OnClick({R.id.iv_back, R.id.tbr_profile_avatar, R.id.tv_profile_confirm,R.id.tv_profile_birthday,R.id.tv_profile_sex})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_profile_sex:
                hideKeyboard();
                showSexPicker(activity_profile);
                break;
            case R.id.tv_profile_birthday:
                hideKeyboard();
                birthdayPicker.show();
                break;
            case R.id.tbr_profile_avatar:
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Set before the picker opens: onRestart may run before onActivityResult.
                skipReload=true;
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_profile_confirm:
                // An empty token means there is no valid login, so the save is replaced by the
                // relogin prompt.
                if(TextUtils.isEmpty(token)){
                    showEmpty();
                    return;
                }
                if (TextUtils.isEmpty(edt_profile_nick_name.getText().toString().trim())) {
                    showError("请输入昵称");
                    return;
                }
                params.clear();
                params.put("nickName" , edt_profile_nick_name.getText().toString().trim());
                // imageUrl is set only by showUploadedAvatar, so "image" is sent only after an avatar
                // upload has reported back.
                if(!TextUtils.isEmpty(imageUrl)){
                    params.put("image", imageUrl);
                }
                // Sex is always sent, including "0" when nothing has been chosen.
                params.put("sex" , sex);
                // The label holds yyyy-MM-dd and is sent without dashes, for example "1990-05-07"
                // becomes "19900507", the same form that formatBirthday parses. If the label is
                // empty, no "birth" key is sent.
                if(!TextUtils.isEmpty(tv_profile_birthday.getText().toString())){
                    birthday = tv_profile_birthday.getText().toString();
                    birthday=birthday.replaceAll("-","");
                    params.put("birth" , birthday);
                }
                presenter.updateProfile(token, params);
                break;
        }
    }

    private void hideKeyboard(){
        // Hides the soft keyboard from the root layout's window before a popup or picker opens
        // over the form.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity_profile.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sprofile;
    }

    @Override
    protected void initView() {
        presenter = new ProfilePresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.modify_profile);
        // Falls back to an empty string when no token is stored, which leads to the showEmpty
        // branch below.
        token=SpUtils.get(this, "App-Token", "");
        // The popup and the picker are built before any profile loads. The sex and birthday
        // branches of operate dereference them.
        initSexDialog();
        initDatePicker();
        if(TextUtils.isEmpty(token)){
            showEmpty();
        }else{
            presenter.loadProfile(token);
        }
    }

    private void initSexDialog() {
        // The popup's three option views send their clicks to this activity's onClick.
        View dialogView = View.inflate(this, R.layout.dialog_select_sex, null);
        sexPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sexPopup.setTouchable(true);
        sexPopup.setFocusable(true);
        sexPopup.setOutsideTouchable(true);
        sexPopup.update();
        // Undoes the 0.4 alpha that showSexPicker applies, whether the popup closes by a choice,
        // by cancel or by an outside touch.
        sexPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (dialogView != null) {
            dialogView.findViewById(R.id.tv_dialog_sex_cancel).setOnClickListener(this);
            dialogView.findViewById(R.id.tv_dialog_male).setOnClickListener(this);
            dialogView.findViewById(R.id.tv_dialog_female).setOnClickListener(this);
        }
    }

    private void showSexPicker(View view) {
        // Dims the whole window to 0.4 alpha while the popup sits at the bottom. The dismiss
        // listener restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        sexPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1900.
        startDate.set(1900, 0, 1);
        endDate.set(2199, 11, 31);
        // the latest selectable date is today
        birthdayPicker = new TimePickerBuilder(this, selectedDate, startDate, selectedDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the label changes here. The new date reaches the server only when confirm
                // reads the label.
                tv_profile_birthday.setText(dateFormat.format(date));
            }
        }).build();
    }

    @Override
    public void showLoading() {
        // Shows the existing dialog again if it is hidden. If it is already showing, a second call
        // does nothing.
        if(progressDialog!=null && !progressDialog.isShowing()){
            progressDialog.show();
        }else if(null==progressDialog){
            progressDialog=LoadingDialog.show(this, R.string.loading, false,null);
        }
    }

    @Override
    public void hideLoading() {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public void showMessage(int resId){
        Snackbar.make(activity_profile, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String error) {
        Snackbar.make(activity_profile, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty() {
        // The token is cleared both in memory and in stored settings, so a later onRestart or
        // confirm also sees it as empty.
        token="";
        SpUtils.put(this, "App-Token", token);
        // The Snackbar stays until dismissed, and its login action hands off to
        // presenter.openLogin. When the user comes back, onRestart reads the token again.
        Snackbar.make(activity_profile, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openLogin();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this,R.color.green)).show();
    }

    @Override
    public void showProfile(ProfileDtlVo profileDtlVo){
        // The avatar is loaded only when the profile has an image URL; otherwise the current image
        // stays.
        if (!TextUtils.isEmpty(profileDtlVo.getImage())) {
            GlideUtils.loadCircle(this,profileDtlVo.getImage(), civ_profile_avatar);
        }
        // Any value other than "0", "1" or "2", or an empty one, leaves the sex label as it was,
        // while the field still takes the profile's value.
        sex = profileDtlVo.getSex();
        if(!TextUtils.isEmpty(sex)){
            if(sex.equals("0")){
                tv_profile_sex.setHint("请选择性别");
            }else if(sex.equals("2")){
                tv_profile_sex.setText(R.string.male);
            }else if(sex.equals("1")){
                tv_profile_sex.setText(R.string.female);
            }
        }
        birthday=profileDtlVo.getBirth();
        if(!TextUtils.isEmpty(birthday)){
            try {
                // For example, "19900507" becomes "1990-05-07". If parsing fails, the catch leaves
                // birthday holding the raw value, and that raw value is what gets shown.
                birthday=formatBirthday(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tv_profile_birthday.setText(birthday);
        edt_profile_nick_name.setText(profileDtlVo.getNickName());
        tv_profile_phone.setText(profileDtlVo.getMobile());
    }

    /**
     * Converts yyyyMMdd to yyyy-MM-dd. Strict parsing makes an impossible date such as "19901332"
     * throw ParseException instead of rolling over into the next year.
     */
    public static String formatBirthday(String oldDateStr) throws ParseException {
        SimpleDateFormat oldSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        oldSimpleDateFormat.setLenient(false);
        Date oldDate = oldSimpleDateFormat.parse(oldDateStr);
        SimpleDateFormat newSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return newSimpleDateFormat.format(oldDate);
    }

    @Override
    protected void onRestart() {
        // The token is read again because the login screen opened from showEmpty may have stored a
        // new one.
        token = SpUtils.get(this, "App-Token", "");
        if(TextUtils.isEmpty(token)){
            showEmpty();
        }else{
            // When returning from the image picker, the reload is skipped, so the form keeps any
            // edits made before picking.
            if(!skipReload){
                presenter.loadProfile(token);
            }
        }
        skipReload=false;
        super.onRestart();
    }

    @Override
    public void showUploadedAvatar(String fileUrl) {
        // The new URL is only remembered here. It is sent as "image" on the next confirm, and the
        // locally decoded bitmap is shown in the meantime.
        imageUrl = fileUrl;
        civ_profile_avatar.setImageBitmap(avatarBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // 1004: the image picker returned the selected items
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                // With no result data the user gets the please_select_photo message, and no upload
                // happens.
                if (data != null && requestCode == 1) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // Only the first selected image is used.
                    String filePath = images.get(0).path;
                    avatarBitmap = BitmapFactory.decodeFile(filePath);
                    // getInstance is called with this activity before the static compressToFile;
                    // its return value is not used.
                    ImageCompressor.getInstance(this);
                    File file = ImageCompressor.compressToFile(avatarBitmap);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The compressed file is sent as a form-data part named "file1", carrying the
                    // file's own name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file1", file.getName(), fileBody);
                    presenter.uploadAvatar(part);
                } else {
                    showMessage(R.string.please_select_photo);
                }
            }
        }
        // super is called for every request code and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Handles only the popup's option views. A choice sets both the code and the label and
        // then closes the popup; cancel just closes it.
        switch (v.getId()) {
            case R.id.tv_dialog_female:
                sex = "1";
                tv_profile_sex.setText(R.string.female);
                sexPopup.dismiss();
                break;
            case R.id.tv_dialog_male:
                sex = "2";
                tv_profile_sex.setText(R.string.male);
                sexPopup.dismiss();
                break;
            case R.id.tv_dialog_sex_cancel:
                sexPopup.dismiss();
                break;
        }
    }
}
