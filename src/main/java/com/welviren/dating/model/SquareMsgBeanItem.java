/*
 * One message in a square feed, either text or voice as named by type, with helpers that build its
 * display string.
 */
package com.welviren.dating.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SquareMsgBeanItem implements Serializable {

    public static final String TXT_MSG = "txt";
    public static final String VOICE_MSG = "voice";
    public String color;
    public String type;
    public int time;

    public String avatar;
    public String author;
    public String userId;
    public String content;

    public String getAuthor() {
        // Names of four or more characters are cut to their first four; for example, a
        // six-character name keeps four. Both branches append the same fixed suffix.
        if (!TextUtils.isEmpty(author)&&author.length()>=4){
            return author.substring(0, 4) + "";
        }else {
            return author + "";
        }

    }

    public String getText() {
        if (TXT_MSG.equals(type)) {
            return getAuthor() + content;
        }else if (VOICE_MSG.equals(type)){
            // Voice entries show only their time value as text.
            return time+"";
        } else {
            return "";
        }
    }
}
