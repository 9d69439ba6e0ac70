/*
 * Serializable row pairing an image resource int with a title string.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class CommonItemBean implements Serializable {
    public int imageRes;
    public String title;
}
