/*
 * Adapter over the activity's bankCarts, reading the field on every call so that a replaced list
 * shows after notifyDataSetChanged. getView inflates a row and its ViewHolder only when no
 * recycled view is given. On each bind it fills the type and number texts and attaches a new
 * delete listener for the current position. It then shows the check icon only on the card whose id
 * equals the activity's bankId.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKaInfo;

import in.srain.cube.util.CLog;

class Activity_BankCartList$MyAdapter extends BaseAdapter {
    final Activity_BankCartList activity;

    Activity_BankCartList$MyAdapter(Activity_BankCartList activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can render before the first response arrives.
        return this.activity.bankCarts == null ? 0 : this.activity.bankCarts.size();
    }

    public HuoQuYongHuYingHangKaInfo getBankCart(int position) {
        return this.activity.bankCarts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity_BankCartList$ViewHolder holder = null;
        if (convertView == null) {
            // The holder is built and stored as the view tag only on inflation. Recycled rows read
            // it back from the tag, so findViewById runs once per row view.
            holder = new Activity_BankCartList$ViewHolder(this.activity);
            convertView = View.inflate(this.activity, R.layout.listview_item_bank_cart_list, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_bank_icon);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_bank_type);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_bank_number);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.bank_content);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            convertView.setTag(holder);
        } else {
            holder = (Activity_BankCartList$ViewHolder) convertView.getTag();
        }
        // Both texts read bankCarts by position, so the list must not shrink between getCount and
        // getView.
        holder.typeText.setText(this.activity.bankCarts.get(position).getYingHangKaLeiXing());
        holder.numberText.setText(this.activity.bankCarts.get(position).getYingHangKaHao());
        // clicking the row's content deletes the card
        holder.contentLayout.setOnClickListener(new Activity_BankCartList$MyAdapter$1(this, position, holder));
        // The icon is first reset and then decided by the id comparison below, so a recycled row
        // never keeps an old check mark.
        holder.checkedIcon.setVisibility(View.GONE);
        CLog.d(this.activity.simpleName, "bankid= " + getBankCart(position).getId() + ", mBankId=" + this.activity.bankId);
        // Example: with bankId "7", only the row whose card id is "7" shows the check. If bankId
        // is null, equals returns false for every row. A card with a null id would throw here.
        if (getBankCart(position).getId().equals(this.activity.bankId)) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return getBankCart(position);
    }
}
