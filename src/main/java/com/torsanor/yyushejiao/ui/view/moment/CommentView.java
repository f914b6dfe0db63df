/*
 * Callbacks for one moment and its comments, which arrive through separate methods.
 * showCommentsFailed reports a failed comment load apart from the general showError. Loading,
 * empty and refreshing states have their own callbacks.
 */
package com.torsanor.yyushejiao.ui.view.moment;

import com.torsanor.yyushejiao.model.moment.MomentDtlVo;
import com.torsanor.yyushejiao.model.moment.comment.CommentItemVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

public interface CommentView extends BaseView {
    void showMoment(MomentDtlVo momentDtlVo);

    void showError(String msg);

    void showCommentList(List<CommentItemVo> commentItems);

    void showCommentsFailed();

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showRefreshing();
}
