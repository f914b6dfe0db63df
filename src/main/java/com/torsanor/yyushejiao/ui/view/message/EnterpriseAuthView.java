package com.torsanor.yyushejiao.ui.view.message;

/**
 * Enterprise auth screen; ProfileSavePresenter drives it through MessageListView's callbacks.
 */
public interface EnterpriseAuthView extends MessageListView {
}
