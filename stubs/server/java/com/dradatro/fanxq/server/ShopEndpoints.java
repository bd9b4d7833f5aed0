package com.dradatro.fanxq.server;

import com.dradatro.fanxq.model.contact.ContractBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the stand-in server: the shop's lists from shop-data.json. Home coupons per subject
 * ("/webservice/tjwCoupons", tjwID 1 = flash-sale coupons, isMark 1; 2 = the others), the buy-now
 * terms ("/webservice/markCoupons" = term 1, "/webservice/cqCoupons" = term 2), banners
 * ("/webservice/ad"), all signed; activities ("/index.php/port/indexList", form page/size). A page
 * past the end is an empty list. Tests can make it answer no rows, fail, or send fewer banners.
 */
public class ShopEndpoints {

    /** When true the lists answer no rows. */
    public volatile boolean empty;
    /** When true every shop endpoint fails (HTTP 500). */
    public volatile boolean fail;
    /** At most this many banners. */
    public volatile int bannerLimit = Integer.MAX_VALUE;

    private final JsonObject data = StandInServer.data("shop-data.json");

    ShopEndpoints(StandInServer server) {
        server.on("/webservice/tjwCoupons", form -> coupons(form, -1));
        server.on("/webservice/markCoupons", form -> coupons(form, 1));
        server.on("/webservice/cqCoupons", form -> coupons(form, 2));
        server.on("/webservice/ad", form -> banners(form));
        server.on("/index.php/port/indexList", form -> activities(form));
    }

    /** Back to the data file's answers. */
    public void reset() {
        empty = false;
        fail = false;
        bannerLimit = Integer.MAX_VALUE;
    }

    private Object coupons(Map<String, String> form, int term) {
        check();
        JsonObject json = StandInServer.signedJson(form);
        if (json == null) {
            return StandInServer.reply(ContractBase.STATUS_SIGN_ERROR, "sign error");
        }
        int kind = term > 0 ? term : json.get("tjwID").getAsInt();
        JsonArray rows = new JsonArray();
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if ((coupon.getAsJsonObject().get("isMark").getAsInt() == 1) == (kind == 1)) {
                rows.add(coupon);
            }
        }
        return list("recdata", rows, json.get("page").getAsInt(), json.get("pagesize").getAsInt());
    }

    private Object banners(Map<String, String> form) {
        check();
        if (StandInServer.signedJson(form) == null) {
            return StandInServer.reply(ContractBase.STATUS_SIGN_ERROR, "sign error");
        }
        return list("recdata", data.getAsJsonArray("banners"), 1, bannerLimit);
    }

    private Object activities(Map<String, String> form) {
        check();
        return list("list", data.getAsJsonArray("activities"), Integer.parseInt(form.get("page")), Integer.parseInt(form.get("size")));
    }

    private void check() {
        if (fail) {
            throw new IllegalStateException("failing on purpose");
        }
    }

    /** The page'th slice of the rows (page from 1), or none when empty is set. */
    private JsonObject list(String field, JsonArray rows, int page, int pagesize) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pagesize; !empty && i < rows.size() && i < page * pagesize; i++) {
            slice.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", ContractBase.STATUS_SUCCESS);
        reply.addProperty("msg", "ok");
        reply.add(field, slice);
        return reply;
    }
}
