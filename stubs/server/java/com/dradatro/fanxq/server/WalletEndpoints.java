package com.dradatro.fanxq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in server: the wallet server's order states (RemoteImpl.getOrderState), seeded
 * from wallet-data.json. Known order: code "100", rs = its state ("3" paid); unknown: a refusal.
 */
public class WalletEndpoints {

    public static final String CODE_OK = "100";
    public static final String CODE_NO_ORDER = "101";
    public static final String MSG_NO_ORDER = "订单不存在";

    private final Map<String, String> orders = new LinkedHashMap<String, String>();

    WalletEndpoints(StandInServer server) {
        for (JsonElement order : StandInServer.data("wallet-data.json").getAsJsonArray("orders")) {
            JsonObject o = order.getAsJsonObject();
            orders.put(o.get("orderSn").getAsString(), o.get("state").getAsString());
        }
        server.on("/wallet/orderState", form -> orderState(form.get("orderSn")));
    }

    /** Sets (or adds) an order's state, e.g. "3" once it is paid. */
    public synchronized void setOrderState(String orderSn, String state) {
        orders.put(orderSn, state);
    }

    private synchronized Map<String, Object> orderState(String orderSn) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        String state = orderSn == null ? null : orders.get(orderSn);
        if (state == null) {
            reply.put("code", CODE_NO_ORDER);
            reply.put("msg", MSG_NO_ORDER);
        } else {
            reply.put("code", CODE_OK);
            reply.put("msg", "");
            reply.put("rs", state);
        }
        return reply;
    }
}
