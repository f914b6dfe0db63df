/*
 * Serializable holder for an image's position, size and its large and small URLs.
 */
package com.torsanor.yyushejiao.model.fullImg;

import java.io.Serializable;

/**
 *
 *  图片实际的数据（包含坐标和大小和URL）
 */

public class PicDataBean implements Serializable {
    public int x;
    public int y;
    public int width;
    public int height;
    public String imageBigUrl;
    public String smallImageUrl;

    /**
     * Copies only the two URLs from a PicUrlBean and leaves the position and size fields
     * untouched.
     */
    public void setUrl(PicUrlBean bean){
        this.imageBigUrl = bean.imageBigUrl;
        this.smallImageUrl = bean.smallImageUrl;
    }

}
