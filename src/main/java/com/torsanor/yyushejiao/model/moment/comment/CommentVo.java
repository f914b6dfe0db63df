/*
 * BaseVo response wrapper whose data is a list of CommentItemVo; getData returns the held list
 * itself, which may be null.
 */
package com.torsanor.yyushejiao.model.moment.comment;

import com.torsanor.yyushejiao.model.BaseVo;

import java.util.List;

public class CommentVo extends BaseVo {
    private List<CommentItemVo> data;

    public List<CommentItemVo> getData() {
        return data;
    }

    public void setData(List<CommentItemVo> data) {
        this.data = data;
    }
}
