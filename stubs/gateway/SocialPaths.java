/*
 * Part of the gateway stand-in (see Gateway): the paths of friends, groups, the friend circle, notices.
 */
package gateway;

final class SocialPaths {
    private SocialPaths() {
    }

    static void register(Gateway gateway) {
    }
}
