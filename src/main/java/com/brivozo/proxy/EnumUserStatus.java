package com.brivozo.proxy;

/**
 * 用户状态
 */
public enum EnumUserStatus {
    /**
     * Ordinals run 0 to 4 in this order; inserting a value shifts later ones.
     */
    EnumUserStatus_OnLine, //在线
    EnumUserStatus_OffLine, //离线
    EnumUserStatus_IsLeave, //离开
    EnumUserStatus_IsHide, //隐身
    EnumUserStatus_IsBusy; //忙碌
}
