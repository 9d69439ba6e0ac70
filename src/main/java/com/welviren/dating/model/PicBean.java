/*
 * Detail record for a single picture or video, carrying its media paths, counts, description,
 * address and the viewer's collection and click flags, and Serializable for Java serialization.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class PicBean implements Serializable {
    public int commentNumber;
    public boolean collectionFlag;
    public int isAlbumCover;
    public int isCover;
    public int collectionCount;
    public String id;
    public String date;
    public String time;
    public int type;
    public int clicks;
    public String createdDate;
    public String picVideo;
    public String depict;
    public String videoCutImg;
    public String address;
    public String videoUrl;
    public boolean clickFlag;
}
