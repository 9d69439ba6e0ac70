/*
 * Response that carries its four strings as direct fields, without a datas wrapper.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class MapBean extends BaseResult {

    public String name;
    public String recordPath;
    public String color;
    public String content;
}
