/*
 * 替代品：阿里 OpenAccount 的用户信息（登录服务，不重建）。
 */
package com.alibaba.sdk.android.openaccount.model;

public class User {

    public String id;
    public String openId;
    public String nick;
}
