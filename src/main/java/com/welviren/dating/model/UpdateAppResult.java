/*
 * Response wrapper for an app update check. Its datas holds the download url, forced flag, version
 * details and size, and is Parcelable so it can be passed between Android components.
 */
package com.welviren.dating.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welviren.dating.common.network.BaseResult;

public class UpdateAppResult extends BaseResult {

    public Data datas;

    public static class Data implements Parcelable{
        public String downloadUrl;
        public int isForced;
        public String lastModifiedDate;
        public String version;
        public String description;
        public String appSize;
        public int versionCode;

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order that Data(Parcel) reads back one for one. Adding
            // or reordering a field here needs the same change there, or later reads shift onto
            // the wrong values.
            dest.writeString(this.downloadUrl);
            dest.writeInt(this.isForced);
            dest.writeString(this.lastModifiedDate);
            dest.writeString(this.version);
            dest.writeString(this.description);
            dest.writeString(this.appSize);
            dest.writeInt(this.versionCode);
        }

        /**
         * Creates an empty instance for code that fills the fields directly.
         */
        public Data() {
        }

        public Data(Parcel in) {
            this.downloadUrl = in.readString();
            this.isForced = in.readInt();
            this.lastModifiedDate = in.readString();
            this.version = in.readString();
            this.description = in.readString();
            this.appSize = in.readString();
            this.versionCode = in.readInt();
        }
    }
}
