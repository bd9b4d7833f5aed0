package com.dradatro.fanxq.model;

/**
 * 登录用户（SignInEvent 携带）
 */
public class SignInUser {

    public String userName;
    public String pwd;
}
