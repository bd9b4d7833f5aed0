package com.dradatro.fanxq.server;

import com.dradatro.fanxq.model.contact.ContractBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in server: the user center (login, register codes, register, nickname update).
 * Users live in memory, seeded from account-data.json; a register code is written to the log (it
 * stands in for the SMS) and readable through {@link #codeFor(String)}. Codes as ContractBase.
 */
public class AccountEndpoints {

    /** Code sends allowed per phone; the next one answers 105. */
    public static final int MAX_CODE_SENDS = 5;

    private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, Integer> sends = new HashMap<String, Integer>();
    private final Random random = new Random();
    private int nextId = 1;

    AccountEndpoints(StandInServer server) {
        for (JsonElement user : StandInServer.data("account-data.json").getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            users.put(u.get("userName").getAsString(), u);
            nextId = Math.max(nextId, u.get("id").getAsInt() + 1);
        }
        server.on("/login", this::login);
        server.on("/registerCode", this::registerCode);
        server.on("/validateCode", this::validateCode);
        server.on("/registeredUser", this::registeredUser);
        server.on("/update", this::update);
    }

    /** The last register code sent to a phone (null when none). */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** A kept user as the server holds it (null when unknown). */
    public synchronized JsonObject user(String userName) {
        return users.get(userName);
    }

    private synchronized Object login(Map<String, String> form) {
        String userName = form.get("userName");
        String pwd = form.get("pwd");
        if (isEmpty(userName) || isEmpty(pwd)) {
            return StandInServer.reply(ContractBase.STATUS_USER_REQUEST_LACK, "缺失参数");
        }
        JsonObject user = users.get(userName);
        if (user == null) {
            return StandInServer.reply(ContractBase.STATUS_USER_NAME_NOT_EXISTS, "用户名不存在");
        }
        if (!pwd.equals(user.get("pwd").getAsString())) {
            return StandInServer.reply(ContractBase.STATUS_USER_PSW_ERROR, "密码错误");
        }
        return userReply(user);
    }

    private synchronized Object registerCode(Map<String, String> form) {
        String phone = form.get("phone");
        if (isEmpty(phone)) {
            return StandInServer.reply(ContractBase.STATUS_USER_REQUEST_LACK, "缺失参数");
        }
        if (users.containsKey(phone)) {
            return StandInServer.reply(ContractBase.STATUS_USER_EXISTS, "用户已存在");
        }
        int sent = sends.containsKey(phone) ? sends.get(phone) : 0;
        if (sent >= MAX_CODE_SENDS) {
            return StandInServer.reply(ContractBase.STATUS_USER_MESSAGE_SEND_MAX_ERROR, "超过最大发送次数");
        }
        sends.put(phone, sent + 1);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        StandInServer.log("SMS to " + phone + ": register code " + code);
        return StandInServer.reply(ContractBase.STATUS_USER_SUCCESS, "");
    }

    private synchronized Object validateCode(Map<String, String> form) {
        String phone = form.get("phone");
        String vcode = form.get("vcode");
        if (isEmpty(phone) || isEmpty(vcode)) {
            return StandInServer.reply(ContractBase.STATUS_USER_REQUEST_LACK, "缺失参数");
        }
        if (!vcode.equals(codes.get(phone))) {
            return StandInServer.reply(ContractBase.STATUS_USER_ERROR, "验证码错误");
        }
        return StandInServer.reply(ContractBase.STATUS_USER_SUCCESS, "");
    }

    private synchronized Object registeredUser(Map<String, String> form) {
        String userName = form.get("userName");
        String pwd = form.get("pwd");
        if (isEmpty(userName) || isEmpty(pwd)) {
            return StandInServer.reply(ContractBase.STATUS_USER_REQUEST_LACK, "缺失参数");
        }
        if (users.containsKey(userName)) {
            return StandInServer.reply(ContractBase.STATUS_USER_EXISTS, "用户已存在");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("userName", userName);
        user.addProperty("phone", userName);
        user.addProperty("pwd", pwd);
        user.addProperty("nickname", userName);
        users.put(userName, user);
        return userReply(user);
    }

    private synchronized Object update(Map<String, String> form) {
        JsonObject user = isEmpty(form.get("userName")) ? null : users.get(form.get("userName"));
        if (user == null) {
            return StandInServer.reply(ContractBase.STATUS_USER_NAME_NOT_EXISTS, "用户名不存在");
        }
        if (form.containsKey("nickname")) {
            user.addProperty("nickname", form.get("nickname"));
        }
        return userReply(user);
    }

    /** 200 with the user (without its password) as result. */
    private static Map<String, Object> userReply(JsonObject user) {
        JsonObject result = user.deepCopy();
        result.remove("pwd");
        Map<String, Object> reply = StandInServer.reply(ContractBase.STATUS_USER_SUCCESS, "");
        reply.put("result", result);
        return reply;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
