/*
 * Part of the gateway stand-in (see Gateway): the paths of the chat layer (contacts and groups as the chat screens ask for them).
 */
package gateway;

final class ChatPaths {
    private ChatPaths() {
    }

    static void register(Gateway gateway) {
    }
}
