/*
 * Response wrapper for a list of map diary posts, each a MapLogBeanItem with content, media,
 * counters, a comment tree and the list of users who liked it. The item's helpers answer display
 * questions such as which name to show or whether an image exists at an index. setGood keeps the
 * like flag and the current user's entry in the liker list in step, reading the current user from
 * UserSession.
 */
package com.welviren.dating.model;

import android.text.TextUtils;

import com.welviren.dating.common.network.BaseResult;

import app.core.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MapLogBean extends BaseResult {

    public List<MapLogBeanItem> datas;

    /**
     * Identifies one liker; equals and hashCode use id and nickName only, so gender plays no part
     * in list removal.
     */
    public static class UserInfo implements Serializable {
        public String id;
        public String nickName;
        public int gender;

        public UserInfo(String id, String nickName) {
            this.id = id;
            this.nickName = nickName;
        }

        public UserInfo() {

        }

        public String getName() {
            return nickName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UserInfo userInfo = (UserInfo) o;
            return (Objects.equals(id, userInfo.id) &&
                    Objects.equals(nickName, userInfo.nickName));
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, nickName);
        }
    }


    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing MapLogBean.
     */
    public final class MapLogBeanItem implements Serializable {
        public String id;
        public String userId;
        public String date;
        public String time;
        public String topic;
        public String subheading;
        public String personalHeadline;
        public String personalImages;
        public String videoCutImg;
        public String personalVideo;
        public String personalTopic;
        public int permission;
        public String personalLinkman;
        public String state;
        public int membershipGrade;//会员等级
        public String site;//地址
        public String lastModifiedDate;
        public String name;
        public String nickname;
        public String personalTextInformation;
        public String personalInformation;

        public String createdDate;
        public String addFriendButton;
        public int commentNumber;
        public int likeNumber;
        public int collect;

        public List<String> personalImagesStr;

        public Object columnRespDto; // 专栏

        public boolean showComent;
        public List<LogCommentBean.LogCommentBeanItem> commentDiaryTreeRespDto;
        public List<UserInfo> selectNickNameDtos; //点赞者

        public String avatar;
        public String avatarLowFidelity;
        public String strangersPraise;
        public String strangersComment;

        public int good;/*0：未点赞；1：点赞*/

        /**
         * Prefers name, then nickname, then the empty string, so the result is never null.
         */
        public String getName(){
            if (TextUtils.isEmpty(name)){
                return TextUtils.isEmpty(nickname)?"":nickname;
            } else {
                return name;
            }
        }

        public boolean hasGood() {
            return selectNickNameDtos != null && selectNickNameDtos.size() > 0;
        }

        public boolean hasColum() {
            return columnRespDto != null;
        }

        public boolean hasComment() {
            return commentDiaryTreeRespDto != null && commentDiaryTreeRespDto.size() > 0;
        }

        /**
         * Prepends the comment count when it is positive; e.g. commentNumber 3 and date "d" give
         * "3d", while 0 gives the date alone.
         */
        public String getDateAndComment() {
            if (commentNumber > 0) {
                return commentNumber + "" + date;
            } else {
                return date;
            }
        }

        public String getGoodText() {
            return good == 0 ? "" : "";
        }

        public String getGrade() {
            if (membershipGrade <= 0) {
                return "";
            } else if (membershipGrade == 1) {
                return "";
            } else if (membershipGrade == 2) {
                return "";
            } else {
                return "";
            }
        }

        public boolean hasVideo() {
            return !TextUtils.isEmpty(personalVideo);
        }

        /**
         * True only with exactly one image; zero or several give false.
         */
        public boolean onlyImage() {
            return personalImagesStr != null && personalImagesStr.size() == 1;
        }

        public boolean hasImg(int index) {
            return !TextUtils.isEmpty(getImg(index));
        }

        /**
         * Returns null when the list is null, empty or has no element at index; e.g. with two
         * images, index 2 gives null and hasImg(2) is false.
         */
        public String getImg(int index) {
            if (personalImagesStr != null && personalImagesStr.isEmpty() == false && personalImagesStr.size() > index) {
                return personalImagesStr.get(index);
            }
            return null;
        }

        // 点赞
        public void setGood(boolean good) {
            if (good) {
                this.good = 1;
                if (selectNickNameDtos == null) {
                    selectNickNameDtos = new ArrayList<>();
                }
                // Removing before adding stops a duplicate when the user had already liked; e.g.
                // [Me, A] becomes [A, Me], not [Me, A, Me].
                selectNickNameDtos.remove(new UserInfo(UserSession.getUserId(), UserSession.getUsername()));
                selectNickNameDtos.add(new UserInfo(UserSession.getUserId(), UserSession.getUsername()));
            } else {
                this.good = 0;
                if (selectNickNameDtos != null) {
                    selectNickNameDtos.remove(new UserInfo(UserSession.getUserId(), UserSession.getUsername()));
                }
            }
        }
    }
}
