// Stand-in for the chat SDK's EMEventListener: hears the chat events it registered for.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
