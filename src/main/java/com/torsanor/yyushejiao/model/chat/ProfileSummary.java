/*
 * A contact row is drawn from a name, a description and an avatar given as either a drawable
 * resource or a URL; a tap passes a Context to onClick.
 */
package com.torsanor.yyushejiao.model.chat;

import android.content.Context;

/**
 * A row of a contact list: what it shows and what a tap on it does.
 */
public interface ProfileSummary {
    String getName();

    int getAvatarRes();

    String getAvatarUrl();

    String getDescription();

    void onClick(Context context);

    String getIdentify();
}
