/*
 * Parse count before any numeric check; "0" and null are different cases.
 */
package com.torsanor.yyushejiao.model.moment.about.count;

/**
 * How many about-me items there are, as a string.
 */
public class AboutMeCountDtlVo {
    private String count;

    public String getCount() {
        return count;
    }
}
