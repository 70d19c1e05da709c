/*
 * Part of the gateway stand-in (see Gateway): the paths of settings and information pages
 * (about us, feedback, version).
 */
package gateway;

final class MiscPaths {
    private MiscPaths() {
    }

    static void register(Gateway gateway) {
        Store store = gateway.store;
        // "About us": the page's title and text.
        gateway.on("guanYuWoMen", request -> Gateway.list(store.table("aboutUs")));
    }
}
