package com.dradatro.fanxq.server;

import com.dradatro.fanxq.model.contact.ContractBase;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the stand-in server: the app's version record (API.updateVersion), seeded from
 * app-data.json; signed like the other shop calls. Its download address answers a placeholder package.
 */
public class AppEndpoints {

    private final JsonObject version;

    AppEndpoints(StandInServer server) {
        version = StandInServer.data("app-data.json").getAsJsonObject("version");
        server.on("/webservice/updateVersion", form -> updateVersion(form));
        server.on("/webservice/download/fanxq.apk", form -> "placeholder package");
    }

    /** Publishes another version code (e.g. one newer than the app's 1). */
    public synchronized void setVersionCode(int versionCode) {
        version.addProperty("versionCode", versionCode);
    }

    private synchronized Map<String, Object> updateVersion(Map<String, String> form) {
        if (StandInServer.signedJson(form) == null) {
            return StandInServer.reply(ContractBase.STATUS_SIGN_ERROR, "sign error");
        }
        Map<String, Object> reply = StandInServer.reply(0, "");
        for (String key : version.keySet()) {
            reply.put(key, version.get(key));
        }
        return reply;
    }
}
