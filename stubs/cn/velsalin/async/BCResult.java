/*
 * Stand-in for the payment SDK's BCResult (cn.velsalin, a billing service, not in the first
 * commit nor served by the registry): whether a payment request succeeded, and its message.
 */
package cn.velsalin.async;

public class BCResult {

    private final boolean success;
    private final String msgInfo;

    public BCResult(boolean success, String msgInfo) {
        this.success = success;
        this.msgInfo = msgInfo;
    }

    public String getMsgInfo() {
        return msgInfo;
    }
}
