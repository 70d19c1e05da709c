/*
 * Opens the detail activity for a tapped reward, passing its id and a flag. The start goes through
 * the parent fragment with request code 1000, so the result is delivered there.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.activity.Activity_BidingDetail;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;

class FragmentMarketReward$7 implements RecyclerItemClickListener.OnItemClickListener {
    final FragmentMarketReward fragment;

    FragmentMarketReward$7(FragmentMarketReward fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            Intent intent = new Intent(this.fragment.getActivity(), Activity_BidingDetail.class);
            // position indexes rewardList. An out-of-range position throws, and the catch below
            // handles it.
            intent.putExtra("xid", this.fragment.rewardList.get(position).getXuanShangId());
            intent.putExtra("isxushang", true);
            this.fragment.getParentFragment().startActivityForResult(intent, 1000);

            // These are set only after the start call returns. If anything above throws, they keep
            // their earlier values.
            this.fragment.selectedItemView = view;
            this.fragment.selectedReward = this.fragment.rewardList.get(position);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
