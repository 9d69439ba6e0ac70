/*
 * Response wrapper for a user account: UserBeanItem carries account fields such as the token and
 * login status and nests the profile as UserInfoItem. Both classes are Parcelable. UserBeanItem
 * writes its nested profile through writeParcelable, so parcelling the item also parcels the
 * profile, and reading it back recreates it through UserInfoItem's CREATOR.
 */
package com.welviren.dating.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welviren.dating.common.network.BaseResult;

public class UserBean extends BaseResult    {

    public UserBeanItem datas;

    public static class UserBeanItem implements Parcelable {

        public String id;
        public String name;
        public String username;
        public String token;
        public String avatar;
        public String companionGeneration;
        public String loginStatus;
        /**
         * May be null; writeParcelable and readParcelable carry null through as null.
         */
        public UserInfoItem data;

        public static final Creator<UserBeanItem> CREATOR = new Creator<UserBeanItem>() {
            @Override
            public UserBeanItem createFromParcel(Parcel in) {
                return new UserBeanItem(in);
            }

            @Override
            public UserBeanItem[] newArray(int size) {
                return new UserBeanItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here (id, username, token, companionGeneration, loginStatus, name, avatar,
            // then the profile) differs from the field declarations and must stay matched to
            // UserBeanItem(Parcel).
            dest.writeString(this.id);
            dest.writeString(this.username);
            dest.writeString(this.token);
            dest.writeString(this.companionGeneration);
            dest.writeString(this.loginStatus);
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeParcelable(this.data, flags);
        }

        public UserBeanItem() {
        }

        public UserBeanItem(Parcel in) {
            this.id = in.readString();
            this.username = in.readString();
            this.token = in.readString();
            this.companionGeneration = in.readString();
            this.loginStatus = in.readString();
            this.name = in.readString();
            this.avatar = in.readString();
            // Uses UserInfoItem's class loader so the nested parcelable's CREATOR can be located
            // when the parcel is read.
            this.data = in.readParcelable(UserInfoItem.class.getClassLoader());
        }
    }

    public static class UserInfoItem implements Parcelable{

        public String id;
        /**
         * Kept as a String here, while UserBaseInfo stores gender as an int.
         */
        public String gender;
        public String avatar;
        public String nickname;
        /**
         * Two distinct fields differing only in letter case; getName prefers nickName and falls
         * back to nickname.
         */
        public String nickName;
        /**
         * The only int in the parcel, written with writeInt between the string fields.
         */
        public int membershipGrade;
        public String thirdUserId;
        public String phoneNumber;
        public String hobby;
        public String generationStatus;
        public String companionGeneration;
        public String province;
        public String city;
        public String area;
        public String address;

        /**
         * Maps a null or empty avatar to a fixed non-null string.
         */
        public String getAvatar() {
            if (TextUtils.isEmpty(avatar)){
                return "";
            }
            return avatar;
        }

        public String getName() {
            // nickName wins when non-empty; otherwise nickname is returned as is, which may itself
            // be null or empty.
            return TextUtils.isEmpty(nickName)?nickname:nickName;
        }

        public static final Creator<UserInfoItem> CREATOR = new Creator<UserInfoItem>() {
            @Override
            public UserInfoItem createFromParcel(Parcel in) {
                return new UserInfoItem(in);
            }

            @Override
            public UserInfoItem[] newArray(int size) {
                return new UserInfoItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Gender is written first and id fifth, unlike the declaration order.
            // UserInfoItem(Parcel) reads in exactly this order, so both lists must change
            // together.
            dest.writeString(this.gender);
            dest.writeString(this.avatar);
            dest.writeString(this.nickname);
            dest.writeString(this.nickName);
            dest.writeInt(this.membershipGrade);
            dest.writeString(this.id);
            dest.writeString(this.thirdUserId);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.hobby);
            dest.writeString(this.generationStatus);
            dest.writeString(this.companionGeneration);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
            dest.writeString(this.address);
        }

        public UserInfoItem() {
        }

        public UserInfoItem(Parcel in) {
            this.gender = in.readString();
            this.avatar = in.readString();
            this.nickname = in.readString();
            this.nickName = in.readString();
            this.membershipGrade = in.readInt();
            this.id = in.readString();
            this.thirdUserId = in.readString();
            this.phoneNumber = in.readString();
            this.hobby = in.readString();
            this.generationStatus = in.readString();
            this.companionGeneration = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
            this.address = in.readString();
        }
    }
}
