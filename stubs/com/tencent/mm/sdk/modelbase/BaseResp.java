/*
 * Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk, not served by the registry):
 * WeChat's answer to a request, with its error code (0 for success) and text.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;
}
