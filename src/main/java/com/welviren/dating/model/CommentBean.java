/*
 * Holder for a comment to post: content, target diary id, parent id and list position, plus
 * optional author details.
 */
package com.welviren.dating.model;

public class CommentBean {
    public String userId;
    public String content;
    public String diaryId;
    public String parentId;
    public int position;
    public String name;
    public int gender;

    /**
     * Leaves userId, name and gender at their defaults (null, null and 0).
     */
    public CommentBean(String content, String diaryId, String parentId, int position) {
        this.content = content;
        this.diaryId = diaryId;
        this.parentId = parentId;
        this.position = position;
    }

    /**
     * Same as the four-argument form, but also sets the author's userId, name and gender.
     */
    public CommentBean(String content, String diaryId, String parentId, int position, String userId, String name, int gender) {
        this.content = content;
        this.diaryId = diaryId;
        this.parentId = parentId;
        this.userId = userId;
        this.name = name;
        this.position = position;
        this.gender = gender;
    }
}
