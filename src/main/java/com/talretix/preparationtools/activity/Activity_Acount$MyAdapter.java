/*
 * Renders the activity's records list as rows of date, comment and signed amount. The list is
 * shared with the request callback and the filter handler, which change it and then need
 * notifyDataSetChanged. Each row keeps its text views in a MyHolder stored as the view's tag, so
 * reused rows skip the lookups.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DecimalFormatUtil;

class Activity_Acount$MyAdapter extends BaseAdapter {
    final Activity_Acount activity;

    Activity_Acount$MyAdapter(Activity_Acount activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null records list reports zero rows instead of failing.
        return this.activity.records == null ? 0 : this.activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity_Acount$MyHolder holder;
        // First use of a row: inflate item_record and cache its three text views in a holder set
        // as the tag.
        if (convertView == null) {
            holder = new Activity_Acount$MyHolder(this.activity);
            convertView = View.inflate(this.activity.getApplicationContext(), R.layout.item_record, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_item_date);
            holder.commentsView = (TextView) convertView.findViewById(R.id.tv_item_comments);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_item_money);
            convertView.setTag(holder);
        } else {
            // Recycled row: the tag already holds a holder that points at this row's text views.
            holder = (Activity_Acount$MyHolder) convertView.getTag();
        }
        holder.dateView.setText(this.activity.records.get(position).getDate());
        // Types 1 and 3 show as credits with a plus sign in yellow, and types 2 and 4 as debits
        // with a minus sign in blue. For example, a type 2 record shows "-" before the
        // DecimalFormatUtil text of its money.
        if (this.activity.records.get(position).getOperationType().intValue() == 1) {
            holder.commentsView.setText(this.activity.records.get(position).getComments());
            holder.moneyView.setText("+" + DecimalFormatUtil.format(this.activity.records.get(position).getMoney()));
            holder.moneyView.setTextColor(this.activity.getResources().getColor(R.color.txt_yellow));
        } else if (this.activity.records.get(position).getOperationType().intValue() == 2) {
            holder.commentsView.setText(this.activity.records.get(position).getComments());
            holder.moneyView.setText("-" + DecimalFormatUtil.format(this.activity.records.get(position).getMoney()));
            holder.moneyView.setTextColor(this.activity.getResources().getColor(R.color.txt_blue));
        } else if (this.activity.records.get(position).getOperationType().intValue() == 3) {
            holder.commentsView.setText(this.activity.records.get(position).getComments());
            holder.moneyView.setText("+" + DecimalFormatUtil.format(this.activity.records.get(position).getMoney()));
            holder.moneyView.setTextColor(this.activity.getResources().getColor(R.color.txt_yellow));
        } else if (this.activity.records.get(position).getOperationType().intValue() == 4) {
            holder.commentsView.setText(this.activity.records.get(position).getComments());
            holder.moneyView.setText("-" + DecimalFormatUtil.format(this.activity.records.get(position).getMoney()));
            holder.moneyView.setTextColor(this.activity.getResources().getColor(R.color.txt_blue));
        }
        // For operation types outside 1 to 4 only the date is written.
        return convertView;
    }
}
