package com.talretix.preparationtools.fragment.childfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FragmentMarketReward$8 extends RecyclerView.OnScrollListener {
    final FragmentMarketReward fragment;

    FragmentMarketReward$8(FragmentMarketReward fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.firstVisiblePosition = this.fragment.layoutManager.findFirstVisibleItemPosition();
        // The button shows only once the first visible position is past 5. At 5 or less it is gone.
        if (this.fragment.firstVisiblePosition <= 5) {
            this.fragment.backToTopButton.setVisibility(View.GONE);
            return;
        }
        this.fragment.backToTopButton.setVisibility(View.VISIBLE);
    }
}
