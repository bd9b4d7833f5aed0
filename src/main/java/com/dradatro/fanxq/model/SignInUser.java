package com.dradatro.fanxq.model;

/**
 * 登录用户（SignInEvent 可携带）
 */
public class SignInUser {
}
