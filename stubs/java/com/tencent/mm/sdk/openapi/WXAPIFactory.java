// Stand-in for the WeChat SDK's WXAPIFactory (WeChat pay, a billing service which can't be had here):
// its IWXAPI only reads the answer an intent carries and never reports a payment by itself.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** Extra (int): the answer's command type, e.g. ConstantsAPI.COMMAND_PAY_BY_WX. */
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    /** Extra (int): the answer's errCode; missing reads as -1 (not paid). */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                    Log.d("WXAPIStandIn", appId + ": no answer in the intent");
                    return false;
                }
                BaseResp resp = new BaseResp(intent.getIntExtra(EXTRA_COMMAND_TYPE, 0),
                        intent.getIntExtra(EXTRA_ERR_CODE, -1));
                Log.d("WXAPIStandIn", appId + ": answer " + resp.getType() + " errCode " + resp.errCode);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
