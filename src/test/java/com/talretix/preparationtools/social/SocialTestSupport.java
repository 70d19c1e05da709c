package com.talretix.preparationtools.social;

/** What the social tests share beside TestSupport: the rows of a list, a screen's worker threads. */
final class SocialTestSupport {
    private SocialTestSupport() {
    }

    /** The rows of a list's own adapter, without the headers a pull-to-refresh list adds. */
    static int rows(android.widget.ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The threads alive now, to tell from the ones a screen starts later. */
    static java.util.Set<Thread> threads() {
        return new java.util.HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /**
     * Waits until the threads started since {@code before} are out of the screen's code (a thread
     * not yet running has no frames), then runs what they posted to the main looper. The screen's
     * plain worker threads act as the chat user logged in at the time.
     */
    static void waitForWorkers(java.util.Set<Thread> before, Class<?> screen) {
        com.talretix.preparationtools.TestSupport.waitFor(screen.getSimpleName() + "'s threads", () -> {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                if (before.contains(thread.getKey())) {
                    continue;
                }
                if (thread.getValue().length == 0) {
                    return false;
                }
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().startsWith(screen.getName())) {
                        return false;
                    }
                }
            }
            return true;
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
