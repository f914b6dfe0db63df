// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation.business):
// signs in to the in-memory IM cloud; the callback comes on the main looper.
package com.tencent.qcloud.presentation.business;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMCallBack;

public class LoginBusiness {
    public static void loginIm(String identifier, String userSig, TIMCallBack callBack) {
        IMCloud.login(identifier, userSig, callBack);
    }
}
