/*
 * Opens the resource detail screen for a tapped list item, passing the item's id, type, price and
 * the item itself, and remembers the tapped view on the fragment.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;

import java.io.Serializable;

class MarketResourceItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
  final FragmentMarketResource fragment;

  MarketResourceItemClickListener(FragmentMarketResource fragment1) {
    this.fragment = fragment1;
  }

  @Override
  public void onItemClick(View view, int position) {
    try {
      Intent intent = new Intent(this.fragment.context, Activity_ResourceDetail_New.class);
      intent.putExtra("rid", this.fragment.resourceList.get(position).getShiChangZiYuanId());
      intent.putExtra("ziYuanLeiXing", 0 + this.fragment.resourceList.get(position).getZiYuanLeiXing().intValue());
      intent.putExtra("jiage", this.fragment.resourceList.get(position).getJiaGe());
      intent.putExtra("resourceInfo", (Serializable) this.fragment.resourceList.get(position));
      // The activity is started from the parent fragment, so the result arrives there under
      // REQUEST_CODE. clickedView is set only after this call succeeds; any exception, such as a
      // bad position or a null type, is printed and leaves it unchanged.
      this.fragment.getParentFragment().startActivityForResult(intent, FragmentMarketResource.REQUEST_CODE);
      this.fragment.clickedView = view;
      return;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
