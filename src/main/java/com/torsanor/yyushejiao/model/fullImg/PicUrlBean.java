/*
 * Serializable pair of large and small image URLs, copied by PicDataBean.setUrl.
 */
package com.torsanor.yyushejiao.model.fullImg;

import java.io.Serializable;

public class PicUrlBean implements Serializable {
   public String imageBigUrl;
   public String smallImageUrl;


}
