/*
 * Two edit modes, add and delete, declared in that order, so their ordinals are 0 and 1.
 */
package com.brivozo.proxy;

/**
 * 修改模式
 */
public enum EnumEditMode {
    EnumEditMode_Add,
    EnumEditMode_Del;
}
