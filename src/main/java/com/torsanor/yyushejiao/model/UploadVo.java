/*
 * Response carrying a single URL string, exposed through getData and setData.
 */
package com.torsanor.yyushejiao.model;

public class UploadVo extends BaseVo {
    private String url;

    public String getData() {
        return url;
    }

    public void setData(String url) {
        this.url = url;
    }
}
