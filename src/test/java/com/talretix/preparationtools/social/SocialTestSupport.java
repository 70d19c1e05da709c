package com.talretix.preparationtools.social;

/** What the social tests share beside TestSupport: the rows of a list. */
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
}
