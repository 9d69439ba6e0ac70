/*
 * Serializable plain record of one interest label tied to a user; every field, clicks included, is
 * kept as a String.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class Hobbies implements Serializable {
    public String userId;
    public String labelType;
    public String labelName;
    public String labelDescribe;
    public String clicks;
    public String date;
    public String time;
    public String id;
    public String lastModifiedDate;
    public String image;
}
