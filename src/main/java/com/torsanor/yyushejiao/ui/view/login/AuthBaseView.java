/*
 * Marker view in the login package, adding nothing beyond promptLogin.
 */
package com.torsanor.yyushejiao.ui.view.login;

import com.torsanor.yyushejiao.ui.view.BaseView;

public interface AuthBaseView extends BaseView {

}
