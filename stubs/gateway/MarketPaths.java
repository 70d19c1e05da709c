/*
 * Part of the gateway stand-in (see Gateway): the paths of the market: resources, search, detail, comments, likes, purchases, ads.
 */
package gateway;

final class MarketPaths {
    private MarketPaths() {
    }

    static void register(Gateway gateway) {
    }
}
