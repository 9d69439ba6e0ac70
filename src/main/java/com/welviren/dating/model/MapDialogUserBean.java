/*
 * Response wrapper for one user's profile in datas, whose types can be written to and rebuilt from
 * an Android Parcel. MapDialogUserBeanItem extends UserBaseInfo and writes its own fields after
 * the superclass's, and CoverBean is the element type of its cover list. In each type, the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, since a Parcel is
 * read sequentially with no field names.
 */
package com.welviren.dating.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welviren.dating.common.network.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * description：个人信息bean
 */
public class MapDialogUserBean extends BaseResult {

    public MapDialogUserBeanItem datas;

    public static class CoverBean implements Parcelable {

        /**
         * CREATOR is the static field Android looks up to rebuild a CoverBean; createFromParcel
         * delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<CoverBean> CREATOR = new Parcelable.Creator<CoverBean>() {
            @Override
            public CoverBean createFromParcel(Parcel parcel) {
                return new CoverBean(parcel);
            }

            @Override
            public CoverBean[] newArray(int size) {
                return new CoverBean[size];
            }
        };

        /**
         * type : 1
         * clicks : 11
         * id : '感恩'
         * picVideoAuthority : 2
         * videoCutImg : dd
         * picVideo : https://media.example/diary_bill_images/pic_min.jpg
         */

        public String type;
        public String clicks;
        public String id;
        public String picVideoAuthority;
        public String videoCutImg;
        public String picVideo;

        /**
         * Leaves every field null; the Parcel constructor is the other way to build one.
         */
        public CoverBean() {
        }

        /**
         * Reads the six strings in writeToParcel's order: clicks, id, picVideo, picVideoAuthority,
         * type, videoCutImg. Changing one side alone shifts every later field.
         */
        public CoverBean(Parcel parcel) {
            clicks = parcel.readString();
            id = parcel.readString();
            picVideo = parcel.readString();
            picVideoAuthority = parcel.readString();
            type = parcel.readString();
            videoCutImg = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(clicks);
            parcel.writeString(id);
            parcel.writeString(picVideo);
            parcel.writeString(picVideoAuthority);
            parcel.writeString(type);
            parcel.writeString(videoCutImg);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Profile item that adds dialog fields to UserBaseInfo and is parcelled on top of it.
     */
    public static class MapDialogUserBeanItem extends UserBaseInfoResult.UserBaseInfo implements Parcelable {

        /**
         * Rebuilds items through the Parcel constructor; newArray supplies typed arrays for Parcel
         * array reads.
         */
        public static final Parcelable.Creator<MapDialogUserBeanItem> CREATOR = new Parcelable.Creator<MapDialogUserBeanItem>() {
            @Override
            public MapDialogUserBeanItem createFromParcel(Parcel parcel) {
                return new MapDialogUserBeanItem(parcel);
            }

            @Override
            public MapDialogUserBeanItem[] newArray(int size) {
                return new MapDialogUserBeanItem[size];
            }
        };

        public List<CoverBean> cover;
        public String age;//年龄
        public String personalSignature;//	个性签名
        public List<LabelBean> labels;
        public String phoneNumber;
        public String birthday;
        public boolean followType;//是否关注 true关注，false否
        public boolean friendStatus;//是否是好友 true是，false否
        public int friendStatusValue;
        public String userNumber;
        public String workArea;//工作地区
        public String birthdayYin;//农历生日

        public String height;//身高
        public String weight;//体重
        public String monthlyIncome;//月收入
        public int maritalStatus;//婚姻状况
        public String housingSituation;//住房情况
        public int carPurchase;//购车情况
        public String nativePlace;//籍贯
        public String birCalType;//日历类型
        public int membershipGrade;//会员等级
        public int purpose;//择偶条件:目标
        public int thing;//择偶条件:所事
        public int type;//类型
        public int isFriendVisible;//是否显示好友邀请
        public int isCloseFriendVisible;//是否显示密友邀请
        public List<Hobbies> hobbies;
        public int nowStatus;// 公共状态
        public boolean follow;// 是否关注 false 否

        public MapDialogUserBeanItem() {
        }

        /**
         * Calls super(parcel) first because writeToParcel writes the superclass fields first, and
         * they must be consumed before this class's fields.
         */
        public MapDialogUserBeanItem(Parcel parcel) {
            super(parcel);
            // Each list is created empty before readList fills it, so cover, labels and hobbies
            // are never null once this constructor returns.
            cover = new ArrayList<>();
            parcel.readList(cover, CoverBean.class.getClassLoader());
            age = parcel.readString();
            personalSignature = parcel.readString();
            labels = new ArrayList<>();
            parcel.readList(labels, LabelBean.class.getClassLoader());
            phoneNumber = parcel.readString();
            birthday = parcel.readString();
            // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            followType = parcel.readByte() != 0;
            friendStatus = parcel.readByte() != 0;
            userNumber = parcel.readString();
            workArea = parcel.readString();
            // name is not declared in this class, so it comes from UserBaseInfo; it is parcelled
            // between workArea and birthdayYin.
            name = parcel.readString();
            birthdayYin = parcel.readString();
            height = parcel.readString();
            weight = parcel.readString();
            monthlyIncome = parcel.readString();
            maritalStatus = parcel.readInt();
            housingSituation = parcel.readString();
            carPurchase = parcel.readInt();
            nativePlace = parcel.readString();
            birCalType = parcel.readString();
            membershipGrade = parcel.readInt();
            purpose = parcel.readInt();
            thing = parcel.readInt();
            type = parcel.readInt();
            isFriendVisible = parcel.readInt();
            isCloseFriendVisible = parcel.readInt();
            // follow and friendStatusValue sit after isCloseFriendVisible in both methods, not
            // beside followType and friendStatus as declared; the read order must follow
            // writeToParcel, not the field order.
            follow = parcel.readByte() != 0;
            friendStatusValue = parcel.readInt();
            hobbies = new ArrayList<>();
            parcel.readList(hobbies, Hobbies.class.getClassLoader());
            // nowStatus is the last value in the stream; a new field must go at the same position
            // in both methods.
            nowStatus = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Superclass fields go first, to match super(parcel) at the start of the Parcel
            // constructor.
            super.writeToParcel(parcel, flags);
            // CoverBean elements are Parcelable, while LabelBean and Hobbies elements are
            // Serializable, so all three lists can go through writeList.
            parcel.writeList(cover);
            parcel.writeString(age);
            parcel.writeString(personalSignature);
            parcel.writeList(labels);
            parcel.writeString(phoneNumber);
            parcel.writeString(birthday);
            parcel.writeByte(followType ? (byte) 1 : (byte) 0);
            parcel.writeByte(friendStatus ? (byte) 1 : (byte) 0);
            parcel.writeString(userNumber);
            parcel.writeString(workArea);
            parcel.writeString(name);
            parcel.writeString(birthdayYin);
            parcel.writeString(height);
            parcel.writeString(weight);
            parcel.writeString(monthlyIncome);
            parcel.writeInt(maritalStatus);
            parcel.writeString(housingSituation);
            parcel.writeInt(carPurchase);
            parcel.writeString(nativePlace);
            parcel.writeString(birCalType);
            parcel.writeInt(membershipGrade);
            parcel.writeInt(purpose);
            parcel.writeInt(thing);
            parcel.writeInt(type);
            parcel.writeInt(isFriendVisible);
            parcel.writeInt(isCloseFriendVisible);
            parcel.writeByte(follow ? (byte) 1 : (byte) 0);
            parcel.writeInt(friendStatusValue);
            parcel.writeList(hobbies);
            parcel.writeInt(nowStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
