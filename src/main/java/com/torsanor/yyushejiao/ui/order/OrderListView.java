/*
 * Callbacks for an order list screen: the list itself, an error text, loading show and hide, and
 * an empty state.
 */
package com.torsanor.yyushejiao.ui.order;

import com.torsanor.yyushejiao.model.order.OrderItemVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {
    void showOrderList(List<OrderItemVo> orderItemVos);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
