/*
 * Friend list response whose items extend UserBaseInfoResult.UserBaseInfo with relationship,
 * location, group-role and list-screen state. Items travel as Parcelables: writeToParcel lets the
 * parent write first and then appends this class's fields, and the Parcel constructor reads them
 * back in the same order. Items also give LetterDecoration a section letter. They turn int codes
 * into display strings for grade, info line and shield action.
 */
package com.welviren.dating.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.network.BaseResult;
import app.im.session.ChatManager;
import app.ui.listener.LetterDecoration;

import java.util.List;

public class FriendBean extends BaseResult {

    public List<FriendBeanItem> datas;

    public List<FriendBeanItem> data;

    public static class FriendBeanItem extends UserBaseInfoResult.UserBaseInfo implements Parcelable, LetterDecoration.LetterItem {
        /**
         * Starts true. canSwipe() combines it with showSelect, so a row swipes only when not in
         * selection mode and this flag is still set.
         */
        public boolean canSwipe = true;

        public boolean canSwipe() {
            return !showSelect && canSwipe;
        }


        public String friendShipId;

        public String displayAcronym;
        public int friendLevel;

        /**
         * 1：已屏蔽
         * 0：未屏蔽
         */
        public int shieldType;
        public int membershipGrade;
        public String age;
        public String cityCode;
        public String adCode;

        public double distance;
        public String workArea;
        public double longitude;
        public double latitude;

        /**
         * 1-群主 3-管理员
         */

        public boolean isOwner() {
            return isGroupOwner == 1;
        }


        public boolean isManager() {
            return isGroupOwner == 3;
        }

        public int isGroupOwner;
        public int isGag;

        public int getColor() {
            // Asks the ChatManager singleton for the colour that matches this item's gender.
            return ChatManager.getInstance().getTypeColor(gender);
        }

        public boolean isLike() {
            return friendLevel == 2;
        }

        public boolean isGag() {
            // True only for value 2; any other value, including 0 before it is set, gives false.
            return isGag == 2;
        }

        public void setLike(boolean like) {
            // Writes 2 for liked and 1 otherwise, matching isLike's test for 2.
            if (like) {
                friendLevel = 2;
            } else {
                friendLevel = 1;
            }
        }

        public int getType() {
            // Maps gender codes to a type: 1 and 2 both give 1, 3 gives 2, 4 gives 3, and anything
            // else gives -1. Example: gender 2 returns 1.
            switch (gender) {
                case 1:
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                default:
                    return -1;
            }
        }

        /**
         * 是否显示选择
         */
        public boolean showSelect;
        public boolean select;

        /**
         * Fields start at Java defaults here, except canSwipe, whose initializer sets it true.
         */
        public FriendBeanItem() {
        }

        public String getGrade() {
            int res;
            // Grade 0 or below shows nothing. Grades 1 and 2 each get their own mipmap, and every
            // grade above 2 shares the third. Example: grade 5 returns the icon_user_type_b id as
            // a decimal string.
            if (membershipGrade <= 0) {
                return "";
            }
            if (membershipGrade == 1) {
                res = R.mipmap.icon_user_type;
            } else if (membershipGrade == 2) {
                res = R.mipmap.icon_user_type_h;
            } else {
                res = R.mipmap.icon_user_type_b;
            }
            return "" + res;
        }


        public String getInfo() {
            // Builds "age | adCode.cityCode", skipping each part whose field is empty. Example:
            // age "25", adCode "A" and cityCode "B" give "25 | A.B"; with only cityCode set it
            // gives "25.B".
            String info = age;
            if (!TextUtils.isEmpty(adCode)) {
                info = info + " | " + adCode;
            }
            if (!TextUtils.isEmpty(cityCode)) {
                info = info + "." + cityCode;
            }
            return info;
        }

        public String shield() {//取消或屏蔽
            // shieldType 0 gives the shield action text; any non-zero value gives the cancel text.
            return shieldType == 0 ? "屏蔽" : "取消";
        }

        public boolean isShield() {//是否已屏蔽
            return shieldType == 1;
        }

        @Override
        public int describeContents() {
            // Nothing special such as file descriptors is written, so no content flags are
            // reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent writes first because the Parcel constructor calls super(in) before its
            // own reads. Each write below has a matching read at the same position and type, so a
            // new field must be added at the same spot in both.
            super.writeToParcel(dest, flags);
            dest.writeInt(this.friendLevel);
            dest.writeInt(this.membershipGrade);
            dest.writeString(this.displayAcronym);
            dest.writeString(this.friendShipId);
            dest.writeString(this.age);
            dest.writeInt(this.shieldType);
            dest.writeString(this.cityCode);
            dest.writeString(this.adCode);
            dest.writeDouble(this.distance);
            dest.writeString(this.workArea);
            dest.writeDouble(this.longitude);
            dest.writeDouble(this.latitude);
            dest.writeInt(this.isGroupOwner);
            dest.writeInt(this.isGag);
            // Booleans travel as single bytes, 1 for true and 0 for false, and are read back with
            // != 0.
            dest.writeByte(this.showSelect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
            dest.writeByte(this.canSwipe ? (byte) 1 : (byte) 0);
        }

        public FriendBeanItem(Parcel in) {
            super(in);
            this.friendLevel = in.readInt();
            this.membershipGrade = in.readInt();
            this.displayAcronym = in.readString();
            this.friendShipId = in.readString();
            this.age = in.readString();
            this.shieldType = in.readInt();
            this.cityCode = in.readString();
            this.adCode = in.readString();
            this.distance = in.readDouble();
            this.workArea = in.readString();
            this.longitude = in.readDouble();
            this.latitude = in.readDouble();
            this.isGroupOwner = in.readInt();
            this.isGag = in.readInt();
            this.showSelect = in.readByte() != 0;
            this.select = in.readByte() != 0;
            this.canSwipe = in.readByte() != 0;
        }

        /**
         * Static factory that Android uses to rebuild single items and arrays of items from a
         * Parcel.
         */
        public static final Creator<FriendBeanItem> CREATOR = new Creator<FriendBeanItem>() {
            @Override
            public FriendBeanItem createFromParcel(Parcel source) {
                return new FriendBeanItem(source);
            }

            @Override
            public FriendBeanItem[] newArray(int size) {
                return new FriendBeanItem[size];
            }
        };

        @Override
        public String getLetter() {
            // Null or empty acronyms go under the # section, so every item still yields a letter.
            if (TextUtils.isEmpty(displayAcronym)) {
                return "#";
            }
            return displayAcronym;
        }
    }
}
