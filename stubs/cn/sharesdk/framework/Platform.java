/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.*, not served by the registry): one share
 * platform, named, with the parameters of a share.
 */
package cn.sharesdk.framework;

public abstract class Platform {

    /** The fields of one share (text, image, link...), as the platform receives them. */
    public static class ShareParams {
    }
}
