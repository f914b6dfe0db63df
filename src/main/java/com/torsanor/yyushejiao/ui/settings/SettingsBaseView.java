/*
 * Marker view for settings screens, adding nothing beyond BaseView's login prompt.
 */
package com.torsanor.yyushejiao.ui.settings;

import com.torsanor.yyushejiao.ui.view.BaseView;

public interface SettingsBaseView extends BaseView {

}
