/*
 * Stand-in for ShareSDK's Weibo platform (cn.sharesdk.*, not served by the registry): its name.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";
}
