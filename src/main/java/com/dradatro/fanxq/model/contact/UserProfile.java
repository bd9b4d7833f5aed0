/*
 * User-center reply: status fields plus one UserInfo under the key result.
 */
package com.dradatro.fanxq.model.contact;

/**
 * 登录、注册、修改用户信息接口的返回
 */
public class UserProfile extends ContractBase {

    public UserInfo result;
}
