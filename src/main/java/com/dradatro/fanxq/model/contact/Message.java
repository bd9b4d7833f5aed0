/*
 * ORMLite-mapped message row, where each annotated field is a column of the message table. The
 * same objects feed the message list adapter.
 */
package com.dradatro.fanxq.model.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 推送消息（本地数据库表）
 */
@DatabaseTable(tableName = "message")
public class Message {

    /** 所属用户（用户名） */
    @DatabaseField
    public String user_id;
    @DatabaseField
    public String title;
    /** 1 未读 */
    @DatabaseField
    public String status;
    @DatabaseField
    public String text;
    @DatabaseField
    public String time;
}
