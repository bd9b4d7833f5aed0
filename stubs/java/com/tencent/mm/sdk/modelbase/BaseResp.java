// Stand-in for the WeChat SDK's BaseResp (WeChat's answer, e.g. to a payment).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    /** 0 paid, -1 failed, -2 cancelled by the user. */
    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
