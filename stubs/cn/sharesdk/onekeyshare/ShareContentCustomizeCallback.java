/*
 * Stand-in for ShareSDK's ShareContentCustomizeCallback (cn.sharesdk.*, not served by the
 * registry): lets the caller change a share's parameters for one platform before it is sent.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
