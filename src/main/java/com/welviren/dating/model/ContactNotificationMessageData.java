/*
 * Holds a long version plus the sender id and source user nickname.
 */
package com.welviren.dating.model;

public class ContactNotificationMessageData {
    public long version;
    public String senderId;
    public String sourceUserNickname;
}
