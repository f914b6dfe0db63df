/*
 * A second marker view in the message package, with no methods beyond promptLogin.
 */
package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.ui.view.BaseView;

public interface MessageDraftView extends BaseView {

}
