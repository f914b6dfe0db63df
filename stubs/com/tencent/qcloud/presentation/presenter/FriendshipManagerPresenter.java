// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation.presenter):
// friendship operations of the signed-in user on the in-memory IM cloud, answered on the main looper.
package com.tencent.qcloud.presentation.presenter;

import android.util.Log;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.qcloud.presentation.viewfeatures.FriendInfoView;

import java.util.Collections;

public class FriendshipManagerPresenter {
    private final FriendInfoView infoView;

    public FriendshipManagerPresenter(FriendInfoView view) {
        infoView = view;
    }

    /** Shows the signed-in user's own profile through the view. */
    public void getMyProfile() {
        IMCloud.getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("FriendshipManager", "getMyProfile failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                infoView.showUserInfo(Collections.singletonList(profile));
            }
        });
    }

    public static void acceptFriendRequest(String identifier, TIMValueCallBack<TIMFriendResult> callBack) {
        IMCloud.acceptFriendRequest(identifier, callBack);
    }

    public static void setFriendAllowType(TIMFriendAllowType type, TIMCallBack callBack) {
        IMCloud.setAllowType(type, callBack);
    }
}
