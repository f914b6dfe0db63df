/*
 * Form for publishing a moment either as text (newsType "1") or as up to nine uploaded images
 * (newsType "2"), tagged with the device's address. promptLogin wires the type toggle, sets up a
 * one-shot high-accuracy location client and requests permissions; each grant starts location, and
 * onLocationChanged stores province, city, district and street. Tapping image slot N records N and
 * opens the picker; onActivityResult compresses the first chosen image and uploads it, and
 * showSuccess stores the returned URL in slot N and reveals slot N+1. Confirm builds the publish
 * params from these fields, or shows the relogin prompt when no token is stored.
 */
package com.torsanor.yyushejiao.ui.activity.moment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torsanor.imagepicker.ImagePicker;
import com.torsanor.imagepicker.bean.ImageItem;
import com.torsanor.imagepicker.ui.ImageGridActivity;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.moment.PublishPresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.view.moment.MomentView;
import com.torsanor.yyushejiao.utils.LoadingDialog;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.img.ImageCompressor;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddMomentActivity extends BaseActivity<PublishPresenter>
        implements AMapLocationListener, MomentView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg_add_moment_type)
    RadioGroup rg_add_moment_type;
    @BindView(R.id.edt_add_moment_content)
    EditText edt_add_moment_content;
    @BindView(R.id.ll_add_moment_pic)
    LinearLayout ll_add_moment_pic;
    @BindView(R.id.iv_add_moment1)
    ImageView iv_add_moment1;
    @BindView(R.id.iv_add_moment2)
    ImageView iv_add_moment2;
    @BindView(R.id.iv_add_moment3)
    ImageView iv_add_moment3;
    @BindView(R.id.iv_add_moment4)
    ImageView iv_add_moment4;
    @BindView(R.id.iv_add_moment5)
    ImageView iv_add_moment5;
    @BindView(R.id.iv_add_moment6)
    ImageView iv_add_moment6;
    @BindView(R.id.iv_add_moment7)
    ImageView iv_add_moment7;
    @BindView(R.id.iv_add_moment8)
    ImageView iv_add_moment8;
    @BindView(R.id.iv_add_moment9)
    ImageView iv_add_moment9;
    @BindView(R.id.rb_add_moment_img)
    RadioButton rb_add_moment_img;
    @BindView(R.id.rb_add_moment_text)
    RadioButton rb_add_moment_text;
    @BindView(R.id.activity_add_moment)
    LinearLayout activity_add_moment;
    @BindView(R.id.edt_add_moment_title)
    EditText edt_add_moment_title;

    private LoadingDialog loadingDialog;
    private LoadingDialog uploadingDialog;
    private String token;
    private Map<String, String> params = new HashMap<>();
    /**
     * "1" means a text moment and "2" an image moment; the radio group switches it, and confirm
     * checks it to decide which input is required.
     */
    private String newsType = "1";
    /**
     * Created in initLocation, started when a permission is granted, and released in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * These address parts stay null until a location succeeds, and confirm sends them in whatever
     * state they are in.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * Slot (1 to 9) whose picker is open; showSuccess uses it to decide where the uploaded URL
     * goes. At 0 no case matches.
     */
    private int selectedImageIndex = 0;
    /**
     * Image decoded from the latest pick; it is shown in its slot only after the upload succeeds.
     */
    private Bitmap selectedBitmap;
    /**
     * Server URLs for the nine slots; an empty or null value means the slot has no image.
     */
    private String imagePath1;
    private String imagePath2;
    private String imagePath3;
    private String imagePath4;
    private String imagePath5;
    private String imagePath6;
    private String imagePath7;
    private String imagePath8;
    private String imagePath9;

    @OnClick({R.id.iv_back, R.id.tv_add_moment_confirm,
            R.id.iv_add_moment1, R.id.iv_add_moment2, R.id.iv_add_moment3,
            R.id.iv_add_moment4, R.id.iv_add_moment5, R.id.iv_add_moment6,
            R.id.iv_add_moment7, R.id.iv_add_moment8, R.id.iv_add_moment9})
    void operate(View view) {
        switch (view.getId()) {
            // Each slot records its own number and opens the picker with request code 1, the code
            // onActivityResult accepts.
            case R.id.iv_add_moment1:
                selectedImageIndex = 1;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_add_moment2:
                selectedImageIndex = 2;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_add_moment3:
                selectedImageIndex = 3;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_add_moment4:
                selectedImageIndex = 4;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_add_moment5:
                selectedImageIndex = 5;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_add_moment6:
                selectedImageIndex = 6;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_add_moment7:
                selectedImageIndex = 7;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_add_moment8:
                selectedImageIndex = 8;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.iv_add_moment9:
                selectedImageIndex = 9;
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.tv_add_moment_confirm:
                // The map is cleared first so values from an earlier attempt are not sent again.
                params.clear();
                if (TextUtils.isEmpty(token)) {
                    showRefreshing();
                } else {
                    // The title is optional; it is trimmed and sent only when it is not blank.
                    if (!TextUtils.isEmpty(edt_add_moment_title.getText().toString().trim())) {
                        params.put("title", edt_add_moment_title.getText().toString().trim());
                    }
                    if (newsType.equals("1")) {
                        // Text mode requires trimmed content, which is sent as "message".
                        if (TextUtils.isEmpty(edt_add_moment_content.getText().toString().trim())) {
                            showError("请先输入动态内容");
                            return;
                        } else {
                            params.put("message", edt_add_moment_content.getText().toString().trim());
                        }
                    } else {
                        // Image mode requires slot 1 to be filled.
                        if (TextUtils.isEmpty(imagePath1)) {
                            showError("请先上传图片");
                            return;
                        } else {
                            // Joins the filled slots in slot order with commas. For example, slots
                            // 1, 2 and 4 filled gives "u1,u2,u4"; empty slots are skipped, so no
                            // empty entries appear.
                            String path = "";
                            if (!TextUtils.isEmpty(imagePath1)) {
                                path += imagePath1;
                            }
                            if (!TextUtils.isEmpty(imagePath2)) {
                                path += ("," + imagePath2);
                            }
                            if (!TextUtils.isEmpty(imagePath3)) {
                                path += ("," + imagePath3);
                            }
                            if (!TextUtils.isEmpty(imagePath4)) {
                                path += ("," + imagePath4);
                            }
                            if (!TextUtils.isEmpty(imagePath5)) {
                                path += ("," + imagePath5);
                            }
                            if (!TextUtils.isEmpty(imagePath6)) {
                                path += ("," + imagePath6);
                            }
                            if (!TextUtils.isEmpty(imagePath7)) {
                                path += ("," + imagePath7);
                            }
                            if (!TextUtils.isEmpty(imagePath8)) {
                                path += ("," + imagePath8);
                            }
                            if (!TextUtils.isEmpty(imagePath9)) {
                                path += ("," + imagePath9);
                            }
                            params.put("message", path);
                        }
                    }
                    // The location fields go in even when no location has succeeded yet.
                    params.put("newsType", newsType);
                    params.put("province", province);
                    params.put("city", city);
                    params.put("district", district);
                    params.put("street", street);
                    presenter.publish(token, params);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_moment;
    }

    @Override
    protected void initView() {
        presenter = new PublishPresenter(this, this);
        presenter.refreshView();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (uploadingDialog != null && !uploadingDialog.isShowing()) {
            uploadingDialog.show();
        } else if (uploadingDialog == null) {
            uploadingDialog = LoadingDialog.show(this, R.string.uploading, false, null);
        }
    }

    @Override
    public void showEmpty() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
    }

    public void showMessage(int msgRes) {
        Snackbar.make(activity_add_moment, msgRes, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(String msg) {
        Snackbar.make(activity_add_moment, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRefreshing() {
        token = "";
        SpUtils.put(this, "App-Token", token);
        Snackbar.make(activity_add_moment, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showSuccess(String url) {
        switch (selectedImageIndex) {
            case 1:
                imagePath1 = url;
                iv_add_moment1.setImageBitmap(selectedBitmap);
                iv_add_moment2.setVisibility(View.VISIBLE);
                break;
            case 2:
                imagePath2 = url;
                iv_add_moment2.setImageBitmap(selectedBitmap);
                iv_add_moment3.setVisibility(View.VISIBLE);
                break;
            case 3:
                imagePath3 = url;
                iv_add_moment3.setImageBitmap(selectedBitmap);
                iv_add_moment4.setVisibility(View.VISIBLE);
                break;
            case 4:
                imagePath4 = url;
                iv_add_moment4.setImageBitmap(selectedBitmap);
                iv_add_moment5.setVisibility(View.VISIBLE);
                break;
            case 5:
                imagePath5 = url;
                iv_add_moment5.setImageBitmap(selectedBitmap);
                iv_add_moment6.setVisibility(View.VISIBLE);
                break;
            case 6:
                imagePath6 = url;
                iv_add_moment6.setImageBitmap(selectedBitmap);
                iv_add_moment7.setVisibility(View.VISIBLE);
                break;
            case 7:
                imagePath7 = url;
                iv_add_moment7.setImageBitmap(selectedBitmap);
                iv_add_moment8.setVisibility(View.VISIBLE);
                break;
            case 8:
                imagePath8 = url;
                iv_add_moment8.setImageBitmap(selectedBitmap);
                iv_add_moment9.setVisibility(View.VISIBLE);
                break;
            case 9:
                imagePath9 = url;
                iv_add_moment9.setImageBitmap(selectedBitmap);
                break;
        }
    }

    @Override
    public void promptLogin() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.add_moment);
        token = SpUtils.get(this, "App-Token", "");
        // Switches between the text editor and the picture grid so that only the input for the
        // chosen type is visible.
        rg_add_moment_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_add_moment_text:
                        newsType = "1";
                        ll_add_moment_pic.setVisibility(View.GONE);
                        edt_add_moment_content.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_add_moment_img:
                        newsType = "2";
                        ll_add_moment_pic.setVisibility(View.VISIBLE);
                        edt_add_moment_content.setVisibility(View.GONE);
                        break;
                }
            }
        });
        initLocation();
        // Runs after initLocation because a granted permission calls locationClient.startLocation.
        requestPermissions();
        // Without a token the relogin prompt appears at once; the form still opens.
        if (TextUtils.isEmpty(token)) {
            showRefreshing();
        }
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Each permission's result arrives separately. Every grant starts location, and every
        // denial that may still be asked again requests all three permissions again.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission value) throws Exception {
                        handlePermission(value);
                    }

                    public void handlePermission(Permission permission) throws Exception {
                        // name, granted, and whether a rationale should be shown
                        if (permission.granted) {
                            Log.d(tag, permission.name + " is granted.");
                            // Once-location mode, set in initLocation, means each start delivers a
                            // single result to onLocationChanged.
                            locationClient.startLocation();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Log.d(tag, permission.name + " is denied. More info should be provided.");
                            requestPermissions();
                        } else {
                            // Denied for good: asking again would be refused at once.
                            Log.d(tag, permission.name + " is denied.");
                        }
                    }
                });
    }

    private void initLocation() {
        // Configures high-accuracy mode with a single result and sends results to this activity's
        // onLocationChanged; it does not start locating.
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1 that returns with the picker's items result code. Only the
        // first chosen image is used: it is decoded, compressed to a file, wrapped as a multipart
        // "file1" part and passed to presenter.upload. super runs for every result.
        if (requestCode == 1 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data == null || requestCode != 1) {
                showMessage(R.string.please_select_photo);
            } else {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>)data.getSerializableExtra("extra_result_items");
                selectedBitmap = BitmapFactory.decodeFile(imageItems.get(0).path);
                ImageCompressor.getInstance(this);
                File compressedFile = ImageCompressor.compressToFile(selectedBitmap);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                MultipartBody.Part file1 = MultipartBody.Part.createFormData("file1", compressedFile.getName(), requestBody);
                presenter.upload(file1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        token = SpUtils.get(this, "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            showRefreshing();
        }
        super.onRestart();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                district = aMapLocation.getDistrict();
                street = aMapLocation.getStreet();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                Log.i("Location:", "Latitude: " + aMapLocation.getLatitude() + "\nLongitude"
                        + aMapLocation.getLongitude() + "\nprovince: " + province + "\ncity: " + city +
                        aMapLocation.getCityCode() + "\ndistrict: " + district + "\nstreet: " +
                        street);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity is torn down.
        locationClient.onDestroy();
        super.onDestroy();
    }
}
