/*
 * Stand-in for the QQ SDK's IUiListener (com.tencent.tauth, not served by the registry): the
 * outcome of a QQ share.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
