/*
 * Part of the gateway stand-in (see Gateway): the paths of bounties and bids.
 */
package gateway;

final class BountyPaths {
    private BountyPaths() {
    }

    static void register(Gateway gateway) {
    }
}
