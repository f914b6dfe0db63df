package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * Enterprise auth callbacks (see EnterpriseAuthView); showSuccess takes the uploaded image's URL.
 */
public interface MessageListView extends BaseView {
    void showError(String msg);

    void showSuccess(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
