/*
 * Plain user record as parsed from JSON, with every date kept as an unparsed string and the avatar
 * address in src.
 */
package com.dradatro.fanxq.model.contact;

/**
 * 用户信息（用户中心接口返回的 result）
 */
public class UserInfo {

    public int id;
    public String userName;
    public String nickname;
    public String phone;
    public String pwd;
    public String realName;
    public String sex;
    public String birthday;
    public String presentAddress;
    public String channel;
    /** 头像地址 */
    public String src;
    public String status;
    public String type;
    public String createDate;
    public String lastLoginDate;
    public String lastLeaveDate;
}
