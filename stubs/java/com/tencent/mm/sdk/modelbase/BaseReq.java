// Stand-in for the WeChat SDK's BaseReq (a request from WeChat; the stand-in never sends one).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
