/*
 * Marker extension of BaseView that declares no methods beyond promptLogin.
 */
package com.torsanor.yyushejiao.ui.view;

public interface LoadableView extends BaseView {
}
