/*
 * Sends user-behaviour events to Baidu Mobile Stats, using the OpType constant's name as the event
 * id.
 */
package com.dradatro.fanxq.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * 大数据统计：把用户行为交给百度统计
 */
public class BigDataStatisticsUtils {

    public enum OpType {
        /** 登录活跃度 */
        loginLiveness,
        /** 注册设置密码 */
        setPWD
    }

    public static void massiveDataStatist(OpType type, Context context, int id, String userName) {
        // The label joins id and user name, e.g. 12 and "abc" give "12_abc"; renaming a constant
        // changes the event id.
        StatService.onEvent(context, type.name(), id + "_" + userName);
    }
}
