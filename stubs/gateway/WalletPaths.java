/*
 * Part of the gateway stand-in (see Gateway): the paths of the wallet: balance, records, bank cards, top-up, withdrawal.
 */
package gateway;

final class WalletPaths {
    private WalletPaths() {
    }

    static void register(Gateway gateway) {
    }
}
