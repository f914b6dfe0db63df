// Stand-in for the Tencent IM demo's presentation module (com.tencent.qcloud.presentation.viewfeatures):
// the splash screen's view.
package com.tencent.qcloud.presentation.viewfeatures;

public interface SplashView {
    void navToHome();

    void navToLogin();

    boolean isUserLogin();
}
