/*
 * Part of the gateway stand-in (see Gateway): the paths of log-in, registration, verification codes, passwords, profile.
 */
package gateway;

final class AccountPaths {
    private AccountPaths() {
    }

    static void register(Gateway gateway) {
    }
}
