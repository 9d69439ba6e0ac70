/*
 * Serializable record of one file's id, type, media path and video cut image.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class UploadFileBean implements Serializable {

    public int type;
    public String id;
    public String picVideo;
    public String videoCutImg;
}
