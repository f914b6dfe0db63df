/*
 * Loads a profile, edits it and uploads an avatar for a ProfileView. Each of the three calls shows
 * loading, runs its request on the IO scheduler and handles the reply on the main thread, where
 * loading is hidden before anything else. All three share one status rule: 0 is success, 101 shows
 * the empty state, and any other status shows an ApiException message. Network failures show the
 * ApiException description instead. Success texts for the edit and the upload go through showError
 * as plain strings.
 */
package com.torsanor.yyushejiao.presenter.settings;

import android.content.Context;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.UploadVo;
import com.torsanor.yyushejiao.model.settings.ProfileVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.settings.ProfileView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

public class ProfilePresenter extends BasePresenter<ProfileView> {


    public ProfilePresenter(Context context, ProfileView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    public void loadProfile(String token) {
        view.showLoading();
        ApiClient.getService().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfileVo>() {

                    @Override
                    public void accept(@NonNull ProfileVo profileVo) throws Exception {
                        view.hideLoading();
                        if (profileVo.status == 0) {
                            // A status 0 reply with null data leaves the view as it is, with no
                            // profile and no error shown.
                            if (profileVo.getData() != null)
                                view.showProfile(profileVo.getData());
                        } else if (profileVo.status == 101) {
                            view.showEmpty();
                        } else {
                            view.showError(new ApiException(profileVo.status, profileVo.error).getMessage());
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.hideLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    /**
     * The token and the changed fields go to editUserInfo as given. Only the status of the BaseVo
     * reply is read, so on success the view is not refreshed with new values and only a text is
     * shown.
     */
    public void updateProfile(String token, Map<String, String> params) {
        view.showLoading();

        ApiClient.getService().editUserInfo(token, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        view.hideLoading();
                        if (baseVo.status == 0) {
                            // The success text goes through showError, so it appears wherever the
                            // view shows error texts.
                            view.showError("修改成功");
                        } else if (baseVo.status == 101) {
                            view.showEmpty();
                        } else {
                            view.showError(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.hideLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

    /**
     * The part must already be a built multipart part. On success a message is shown first, then
     * the returned data is handed to showUploadedAvatar.
     */
    public void uploadAvatar(MultipartBody.Part part) {
        view.showLoading();
        // The part is the only argument to uploadFile, and no token is sent with it.
        ApiClient.getService().uploadFile(part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadVo>() {
                    @Override
                    public void accept(@NonNull UploadVo uploadVo) throws Exception {
                        view.hideLoading();
                        if (uploadVo.status == 0) {
                            view.showError("上传成功");
                            // getData is handed over without a null check, unlike loadProfile,
                            // which skips a null profile.
                            view.showUploadedAvatar(uploadVo.getData());
                        } else if (uploadVo.status == 101) {
                            view.showEmpty();
                        } else {
                            view.showError(new ApiException(uploadVo.status, uploadVo.error).getMessage());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Failure handling is the same as in the other two calls: hide loading,
                        // print the stack trace, then show the ApiException description.
                        view.hideLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }
}
