/*
 * Root view contract: every view interface that extends it must offer a login prompt.
 */
package com.torsanor.yyushejiao.ui.view;

public interface BaseView {
    void promptLogin();
}
