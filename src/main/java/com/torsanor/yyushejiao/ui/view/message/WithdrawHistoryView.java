package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.model.withdraw.WithdrawHisItemVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

/**
 * Withdraw history screen; an expired login has its own showEmpty callback.
 */
public interface WithdrawHistoryView extends BaseView {
    void showWithdrawList(List<WithdrawHisItemVo> list);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
