/*
 * Stand-in for the payment SDK's BCCallback (cn.velsalin, a billing service, not served): told
 * the result of an asynchronous payment request.
 */
package cn.velsalin.async;

public interface BCCallback {

    void done(BCResult result);
}
