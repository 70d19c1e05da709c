/*
 * Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk, not served by the
 * registry): the request that shares a message to a chat (scene 0) or to Moments (scene 1).
 */
package com.tencent.mm.sdk.modelmsg;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
