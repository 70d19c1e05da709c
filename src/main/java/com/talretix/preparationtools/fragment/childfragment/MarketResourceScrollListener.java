package com.talretix.preparationtools.fragment.childfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MarketResourceScrollListener extends RecyclerView.OnScrollListener {
  final FragmentMarketResource fragment;

  MarketResourceScrollListener(FragmentMarketResource fragment1) {
    this.fragment = fragment1;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // This holds the first visible position, not a count. The button appears once position 6 or
    // later is at the top.
    this.fragment.itemCount = this.fragment.adapter.findFirstVisibleItemPosition();
    // The back-to-top button only shows once the list has been scrolled past the first few items
    if (this.fragment.itemCount <= 5) {
      this.fragment.backToTopButton.setVisibility(View.GONE);
    } else {
      this.fragment.backToTopButton.setVisibility(View.VISIBLE);
    }
  }
}
