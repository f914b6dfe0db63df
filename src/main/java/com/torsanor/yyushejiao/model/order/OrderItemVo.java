/*
 * Getters only. num and totalPrice stay strings, so a total such as "19.90" is shown exactly as
 * sent and must be parsed before any arithmetic.
 */
package com.torsanor.yyushejiao.model.order;

/**
 * One order row; every field is a plain string.
 */
public class OrderItemVo {
    private String orderId;
    private String name;
    private String num;
    private String totalPrice;
    private String image;

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getImage() {
        return image;
    }
}
