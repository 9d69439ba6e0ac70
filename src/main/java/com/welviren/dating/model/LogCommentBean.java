/*
 * Response wrapper for a list of diary comments, each a LogCommentBeanItem that may nest replies
 * in childCommentList to form a tree. bindParent links a reply to the comment it answers, and the
 * getters normalize the parent id so a comment with no parent reports no reply target.
 */
package com.welviren.dating.model;

import android.text.TextUtils;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * description：日志评论Bean
 */
public class LogCommentBean extends BaseResult {

    public List<LogCommentBeanItem> datas;

    /**
     * id : 1
     * userId :
     * gender : 1
     * nickname : 11
     * date :
     * time :
     * content : 111
     * clicks : 11
     * childCommentList :
     */

    public static class LogCommentBeanItem implements Serializable {
        /**
         * Defaults to the empty string; an empty or null value both mean a top-level comment.
         */
        public String parentId = "";           //父评id
        public String id;
        public String userId;
        public int gender;
        public String nickname;                     //用于自己回复别人
        public String tonickname; //用于别人回复自己
        public int toGender;
        public String toUserId ;
        public String date;
        public String time;
        public String content;
        public String clicks;
        public String commentLike;
        public String commentNumber;
        public List<LogCommentBeanItem> childCommentList;
        public String name;

        public int thumbState; // 点赞
        public String createdDate;
        public String createdBy;
        public String avatar;
        public String avatarLowFidelity;
        public String avatarHifi;

        /**
         * Copies the parent's nickname, gender and userId into the to* fields; parent must not be
         * null.
         */
        public void bindParent(LogCommentBeanItem parent) {
            this.tonickname = parent.nickname;
            this.toGender = parent.gender;
            this.toUserId = parent.userId;
        }

        public String getComment() {
            return content;
        }

        /**
         * Turns a null parentId into "", so callers can compare against "" without a null check.
         */
        public String getParentId() {
            return TextUtils.isEmpty(parentId) ? "" : parentId;
        }

        public String getID() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Returns null for a top-level comment even if tonickname holds a value, so a reply target
         * only shows for replies.
         */
        public String getTonickname() {
            return "".equals(getParentId()) ? null : tonickname;
        }
    }
}
