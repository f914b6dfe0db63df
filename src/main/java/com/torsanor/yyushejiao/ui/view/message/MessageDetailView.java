/*
 * Callbacks for a message detail screen: the detail data object, error text, loading show and
 * hide, and an empty state.
 */
package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.model.message.dtl.MsgDtlDataVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

public interface MessageDetailView extends BaseView {
    void showMessageDetail(MsgDtlDataVo messageDetail);

    void showError(String msg);
    void showLoading();
    void hideLoading();
    void showEmpty();
}
