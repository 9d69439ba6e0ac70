/*
 * Serializable item with a selection flag, a color int and text content.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class AgeBean implements Serializable {

    public boolean select;
    public int color;
    public String content;
}
