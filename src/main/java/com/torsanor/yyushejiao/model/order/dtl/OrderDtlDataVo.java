package com.torsanor.yyushejiao.model.order.dtl;

/**
 * The data of OrderDtlVo. Nothing reads a member of it yet.
 */
public class OrderDtlDataVo {
}
