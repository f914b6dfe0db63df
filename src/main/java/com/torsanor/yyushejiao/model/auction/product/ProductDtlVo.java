/*
 * Every field has only a getter. Parsing price or stock throws NumberFormatException on null or
 * non-numeric text; for example, "12.5" parses as a float but not as an int.
 */
package com.torsanor.yyushejiao.model.auction.product;

/**
 * Product detail. All strings: price must parse as a float and stock as an int.
 */
public class ProductDtlVo {
    private String avatar;
    private String name;
    private String price;
    private String simpleInfo;
    private String stock;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSimpleInfo() {
        return simpleInfo;
    }

    public String getStock() {
        return stock;
    }
}
