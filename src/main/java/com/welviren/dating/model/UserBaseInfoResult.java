/*
 * Response wrapper listing basic user records. Each UserBaseInfo can be parcelled or serialized
 * and falls back to a per-gender fixed avatar when none is set. It picks the first non-empty of
 * displayName, name and nickname as its name. Identity rests on id and gender only.
 */
package com.welviren.dating.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserBaseInfoResult extends BaseResult {

    public List<UserBaseInfo> datas;

    public static class UserBaseInfo implements Parcelable, Serializable {

        public String id;
        public String avatar;
        public String name;
        public String nickname;
        public String displayName;
        public String stdpGroupId;

        /**
         * Copies one name into name, nickname and displayName, so getName returns it whichever
         * field it checks first.
         */
        public UserBaseInfo(String id, String avatar, String name, int gender) {
            this.id = id;
            this.avatar = avatar;
            this.name = name;
            this.nickname = name;
            this.displayName = name;
            this.gender = gender;
        }

        public String getAvatar() {
            // Only consulted when avatar is empty. Gender 1, 2, any other positive value, -1 and
            // -2 each get their own fixed string, while 0 and values below -2 fall through and
            // return avatar as it is, possibly null.
            if (TextUtils.isEmpty(avatar)) {
                if (gender == 1) {
                    return "";
                } else if (gender == 2) {
                    return "";
                }else if (gender > 0) {
                    return "";
                }else if (gender == -1) {
                    return "";
                }else if (gender == -2) {
                    return "";
                }
            }
            return avatar;
        }

        /**
         * 优先 displayName
         */
        public String getName() {
            if (TextUtils.isEmpty(displayName)) {
                if (TextUtils.isEmpty(name)) {
                    if (TextUtils.isEmpty(nickname)) {
                        // Returns a fixed string when all three are empty, so this method never
                        // returns null.
                        return "";
                    }else {
                        return nickname;
                    }
                }else {
                    return name;
                }
            }else {
                return displayName;
            }
        }

        /**
         * Declared after the methods but part of the parcel and of equality; getAvatar branches on
         * it.
         */
        public int gender;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor's read order field for field.
            dest.writeString(this.id);
            dest.writeString(this.avatar);
            dest.writeString(this.name);
            dest.writeString(this.nickname);
            dest.writeString(this.displayName);
            dest.writeInt(this.gender);
            dest.writeString(this.stdpGroupId);
        }

        public UserBaseInfo() {
        }

        public UserBaseInfo(Parcel in) {
            this.id = in.readString();
            this.avatar = in.readString();
            this.name = in.readString();
            this.nickname = in.readString();
            this.displayName = in.readString();
            this.gender = in.readInt();
            this.stdpGroupId = in.readString();
        }

        public static final Creator<UserBaseInfo> CREATOR = new Creator<UserBaseInfo>() {
            @Override
            public UserBaseInfo createFromParcel(Parcel source) {
                return new UserBaseInfo(source);
            }

            @Override
            public UserBaseInfo[] newArray(int size) {
                return new UserBaseInfo[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UserBaseInfo that = (UserBaseInfo) o;
            // Names, avatar and group id are ignored. Because getClass is used rather than
            // instanceof, a subclass such as ShopBean.ShopBeanItem never equals a plain
            // UserBaseInfo with the same id and gender.
            return gender == that.gender && Objects.equals(id, that.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, gender);
        }
    }
}
