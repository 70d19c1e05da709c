// Stand-in for the chat SDK's EMValueCallBack: the callback of a chat call that yields a value.
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
