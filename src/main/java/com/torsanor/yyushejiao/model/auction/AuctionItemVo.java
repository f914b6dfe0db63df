/*
 * Only id can be changed after creation. Name, avatar and price have getters only and read null
 * when never set, so check price before parsing it.
 */
package com.torsanor.yyushejiao.model.auction;

/**
 * One product row. Every field is a string; price must parse as a number.
 */
public class AuctionItemVo {
    private String id;
    private String avatar;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
