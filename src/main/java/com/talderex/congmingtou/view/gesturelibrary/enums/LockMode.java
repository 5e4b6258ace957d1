/*
 * Names the four lock states: setting, editing, verifying and clearing a password.
 */
package com.talderex.congmingtou.view.gesturelibrary.enums;

/**
 * 不是通常代表Android Pattern的意义 而是代表设置或者验证的几种状态的枚举类
 */

public enum  LockMode {
    SETTING_PASSWORD,//设置密码
    EDIT_PASSWORD,//修改密码
    VERIFY_PASSWORD,//验证密码
    CLEAR_PASSWORD//消除密码
}
