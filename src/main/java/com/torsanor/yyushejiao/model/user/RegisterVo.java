package com.torsanor.yyushejiao.model.user;

import com.torsanor.yyushejiao.model.BaseVo;

/**
 * Register answer; only status and error are read.
 */
public class RegisterVo extends BaseVo {
}
