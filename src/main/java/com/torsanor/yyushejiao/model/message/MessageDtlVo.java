/*
 * A one-field wrapper with only a getter; callers must null-check before iterating the list.
 */
package com.torsanor.yyushejiao.model.message;

import java.util.List;

/**
 * Holds the advice list of MessageVo.data; null until set.
 */
public class MessageDtlVo {
    private List<MessageItemVo> list;

    public List<MessageItemVo> getList() {
        return list;
    }
}
