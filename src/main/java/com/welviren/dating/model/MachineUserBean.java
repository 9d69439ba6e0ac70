package com.welviren.dating.model;

/**
 * <pre>
 *   @desc 机器人对象
 * </pre>
 */
public class MachineUserBean {

    public MapDialogUserBean.MapDialogUserBeanItem data;
}
