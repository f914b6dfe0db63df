/*
 * Response status and error text; presenters treat status 0 as success, and otherwise build an
 * ApiException from both.
 */
package com.torsanor.yyushejiao.model;

import java.io.Serializable;

public class BaseVo implements Serializable {
    public int status;
    public String error;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
