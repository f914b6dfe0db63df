/*
 * Describes one friend-request row.
 */
package com.torsanor.yyushejiao.ui.activity.chat;

import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

/**
 * A row of the friend requests: who, and the request's state (received, sent, accepted).
 */
public class ContactItem {
    private final String name, description, identifier;
    private TIMFutureFriendType type;

    /**
     * The three strings are fixed here, and only type has a setter, so a row's request state can
     * change in place without building a new item. No argument is checked, so null values are
     * stored as given.
     */
    public ContactItem(String name, String description, String identifier, TIMFutureFriendType type) {
        this.name = name;
        this.description = description;
        this.identifier = identifier;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public void setType(TIMFutureFriendType type) {
        this.type = type;
    }
}
