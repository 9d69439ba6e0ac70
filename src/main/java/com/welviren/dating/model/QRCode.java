/*
 * Serializable holder for an id and a type, both kept as strings.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class QRCode implements Serializable {

    public String id;
    public String type;

}
