/*
 * Serializable pair of type and id strings.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class GroupCodeBean implements Serializable {


    public String type;
    public String id;
}
