package com.dradatro.fanxq.server;

import com.dradatro.fanxq.model.contact.ContractBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the member's followed coupons ("我的关注"), kept per member in
 * memory and seeded from follow-data.json. "/webservice/memGz" lists them a page at a time;
 * "/webservice/memEditGz" cancels (op 0) or restores (op 1) one. Both are signed.
 */
public class FollowEndpoints {

    /** memEditGz on a coupon the member doesn't follow (op 0) or already follows (op 1). */
    public static final int STATUS_FOLLOW_UNCHANGED = 2;

    private final Map<Integer, List<JsonObject>> follows = new HashMap<Integer, List<JsonObject>>();
    private int edits;

    FollowEndpoints(StandInServer server) {
        reset();
        server.on("/webservice/memGz", form -> list(form));
        server.on("/webservice/memEditGz", form -> edit(form));
    }

    /** Back to the follows of follow-data.json. */
    public synchronized void reset() {
        follows.clear();
        JsonObject seeded = StandInServer.data("follow-data.json").getAsJsonObject("follows");
        for (Map.Entry<String, JsonElement> member : seeded.entrySet()) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonElement coupon : member.getValue().getAsJsonArray()) {
                list.add(coupon.getAsJsonObject());
            }
            follows.put(Integer.parseInt(member.getKey()), list);
        }
    }

    /** The coupon ids the member follows, in list order. */
    public synchronized List<Integer> followedIds(int memberId) {
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonObject coupon : of(memberId)) {
            ids.add(coupon.get("coupon_id").getAsInt());
        }
        return ids;
    }

    /** Drops a follow as if the member cancelled it elsewhere. */
    public synchronized void cancel(int memberId, int couponId) {
        of(memberId).removeIf(c -> c.get("coupon_id").getAsInt() == couponId);
    }

    private List<JsonObject> of(int memberId) {
        List<JsonObject> list = follows.get(memberId);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            follows.put(memberId, list);
        }
        return list;
    }

    private synchronized Object list(Map<String, String> form) {
        JsonObject json = StandInServer.signedJson(form);
        if (json == null) {
            return StandInServer.reply(ContractBase.STATUS_SIGN_ERROR, "签名错误");
        }
        List<JsonObject> all = of(json.get("member_id").getAsInt());
        int page = json.get("page").getAsInt();
        int pagesize = json.get("pagesize").getAsInt();
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pagesize; i >= 0 && i < all.size() && i < page * pagesize; i++) {
            rows.add(all.get(i));
        }
        Map<String, Object> reply = StandInServer.reply(ContractBase.STATUS_SUCCESS, "");
        reply.put("total", all.size());
        reply.put("recdata", rows);
        return reply;
    }

    /** How many follow changes were asked for. */
    public synchronized int editCount() {
        return edits;
    }

    private synchronized Object edit(Map<String, String> form) {
        edits++;
        JsonObject json = StandInServer.signedJson(form);
        if (json == null) {
            return StandInServer.reply(ContractBase.STATUS_SIGN_ERROR, "签名错误");
        }
        int memberId = json.get("member_id").getAsInt();
        int couponId = json.get("coupon_id").getAsInt();
        boolean followed = followedIds(memberId).contains(couponId);
        if (json.get("op").getAsInt() == 0) {
            if (!followed) {
                return StandInServer.reply(STATUS_FOLLOW_UNCHANGED, "未关注");
            }
            cancel(memberId, couponId);
        } else {
            if (followed) {
                return StandInServer.reply(STATUS_FOLLOW_UNCHANGED, "已关注");
            }
            JsonObject coupon = new JsonObject();
            for (String key : new String[] { "coupon_id", "business_id", "business_name", "coupon_name", "gz_price", "yj_money", "img" }) {
                if (json.has(key)) {
                    coupon.add(key, json.get(key));
                }
            }
            of(memberId).add(coupon);
        }
        return StandInServer.reply(ContractBase.STATUS_SUCCESS, "");
    }
}
