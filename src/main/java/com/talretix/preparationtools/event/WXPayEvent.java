/*
 * Event wrapping a payment SDK BaseResp, with separate success, cancelled and failed flags and a
 * nullable Integer error code.
 */
package com.talretix.preparationtools.event;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXPayEvent {

    public BaseResp resp;

    public boolean paySuccess = false;

    public boolean payCancelled = false;

    public boolean payFailed = false;

    public Integer errorCode;

    public WXPayEvent(BaseResp resp) {
        this.resp = resp;
    }

    public WXPayEvent() {
    }
}
