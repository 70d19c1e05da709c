/*
 * Part of the gateway stand-in (see Gateway): the paths of my folder: my resources, tags, sends, browse records.
 */
package gateway;

final class FolderPaths {
    private FolderPaths() {
    }

    static void register(Gateway gateway) {
    }
}
