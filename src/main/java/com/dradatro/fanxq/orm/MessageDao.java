/*
 * Gives access to the Message table: the constructor fetches an OrmLite Dao with Integer ids from
 * the shared DatabaseHelper, and query matches rows by field values.
 */
package com.dradatro.fanxq.orm;

import android.content.Context;

import com.dradatro.fanxq.model.contact.Message;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * 推送消息表的访问
 */
public class MessageDao {

    private Dao<Message, Integer> dao;

    public MessageDao(Context context) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(Message.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public Dao<Message, Integer> getDao() {
        return dao;
    }

    /** 按字段取值查询（值作为参数传入） */
    public List<Message> query(Map<String, Object> args) throws SQLException {
        // OrmLite binds the map values as query arguments; each key must be a column name, and a
        // row must match every entry.
        return dao.queryForFieldValuesArgs(args);
    }
}
