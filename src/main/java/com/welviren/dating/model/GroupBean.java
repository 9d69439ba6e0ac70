/*
 * Holds an id and a group id, plus a munite value boxed as Integer. munite stays null unless the
 * three-argument constructor sets it.
 */
package com.welviren.dating.model;

public class GroupBean {

    public String id;
    public String groupId;
    public Integer munite;

    public GroupBean(String id, String groupId) {
        this.id = id;
        this.groupId = groupId;
    }

    public GroupBean() {
    }

    public GroupBean(String id, String groupId, int munite) {
        this.id = id;
        this.groupId = groupId;
        this.munite = munite;
    }
}
