// Stand-in for the WeChat SDK's ConstantsAPI (WeChat pay, a billing service which can't be had here).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    /** Type of a pay answer. */
    int COMMAND_PAY_BY_WX = 5;
}
