package com.dradatro.fanxq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in server: the wallet server's order states (RemoteImpl.getOrderState), from
 * wallet-data.json. Known order: code "100", rs = its state ("3" paid); unknown: a refusal.
 */
public class WalletEndpoints {

    public static final String MSG_NO_ORDER = "订单不存在";

    private final Map<String, String> orders = new HashMap<String, String>();

    WalletEndpoints(StandInServer server) {
        for (JsonElement order : StandInServer.data("wallet-data.json").getAsJsonArray("orders")) {
            JsonObject o = order.getAsJsonObject();
            orders.put(o.get("orderSn").getAsString(), o.get("state").getAsString());
        }
        server.on("/wallet/orderState", form -> orderState(orders.get(form.get("orderSn"))));
    }

    private static Map<String, Object> orderState(String state) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        if (state == null) {
            reply.put("code", "101");
            reply.put("msg", MSG_NO_ORDER);
        } else {
            reply.put("code", "100");
            reply.put("msg", "");
            reply.put("rs", state);
        }
        return reply;
    }
}
