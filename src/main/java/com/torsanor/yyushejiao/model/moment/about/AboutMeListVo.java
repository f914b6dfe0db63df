/*
 * A getter-only wrapper like the other list holders; a null list is not the same as an empty one.
 */
package com.torsanor.yyushejiao.model.moment.about;

import java.util.List;

/**
 * Holds the about-me list of AboutMeVo.data; null until set.
 */
public class AboutMeListVo {
    private List<AboutMeItemVo> list;

    public List<AboutMeItemVo> getList() {
        return list;
    }
}
