/*
 * Serializable record for one list item, holding the fields read from the server. Its helper
 * methods turn those fields into display values: a membership icon id as a string, a name that
 * falls back to the nickname, a reformatted timestamp and a flag for whether an image is present.
 */
package com.welviren.dating.model;

import android.text.TextUtils;

import com.welviren.dating.R;

import app.common.util.ToastUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WenWenBean implements Serializable {
    public int type;
    public String id;
    public String image;
    public int gender;
    public String avatar;
    public String nickname;
    public int membershipGrade;
    public String lastModifiedDate;

    // Returns the resource id of the membership grade icon
    public String getGrade() {
        // Grades map as follows: zero or below gives an empty string, 1 and 2 each pick their own
        // icon, and every grade of 3 or more shares the third icon.
        if (membershipGrade <= 0) {
            return "";
        } else if (membershipGrade == 1) {
            return "" + R.mipmap.icon_user_type;
        } else if (membershipGrade == 2) {
            return "" + R.mipmap.icon_user_type_h;
        }
        return "" + R.mipmap.icon_user_type_b;
    }

    public String getName() {
        // A null or empty name falls back to nickname, which may itself be null.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return nickname;
    }

    public String getTime() {
        // Both formatters are created lazily and kept in static ToastUtils fields, so every caller
        // shares the same instances. The input must match the "yyyy-MM-dd HH:mm:ss" pattern.
        if (ToastUtils.parseFormat == null) {
            ToastUtils.parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        String time;
        try {
            Date date = ToastUtils.parseFormat.parse(lastModifiedDate);
            if (ToastUtils.displayFormat == null) {
                ToastUtils.displayFormat = new SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5 H:m");
            }
            time = ToastUtils.displayFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            time = "";
        }
        return time;
    }

    public String content;
    public String name;
    public String title;
    public String parentId;
    public String userId;

    public boolean hasImg() {
        return !TextUtils.isEmpty(image);
    }
}
