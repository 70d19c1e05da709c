/*
 * Adapter over the activity's resources list, read on every call so appended pages show after
 * notifyDataSetChanged. getView inflates a row and its holder only when no recycled view is given.
 * It loads the image through the activity's Picasso instance, with the loading logo as both
 * placeholder and error image. It then fills the title, stage, grade and subject, and the last
 * three go through Dictionary lookups on the stored codes.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

class Activity_BidSelectPrice$MyAdapter extends BaseAdapter {
    final Activity_BidSelectPrice activity;

    Activity_BidSelectPrice$MyAdapter(Activity_BidSelectPrice activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.resources == null ? 0 : this.activity.resources.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity_BidSelectPrice$MyHodler hodler = null;
        if (convertView == null) {
            hodler = new Activity_BidSelectPrice$MyHodler(this.activity);
            convertView = View.inflate(this.activity, R.layout.listview_item_bid_price_resource, null);
            hodler.titleText = (TextView) convertView.findViewById(R.id.tv_resource_title);
            hodler.stageText = (TextView) convertView.findViewById(R.id.tv_resource_stage);
            hodler.gradeText = (TextView) convertView.findViewById(R.id.tv_resource_grade);
            hodler.subjectText = (TextView) convertView.findViewById(R.id.tv_resource_subject);
            hodler.imageView = (ImageView) convertView.findViewById(R.id.iv_resource_image);
            convertView.setTag(hodler);
        } else {
            hodler = (Activity_BidSelectPrice$MyHodler) convertView.getTag();
        }
        // getFullUrl turns the stored image path into a full URL. Loading into an ImageView
        // replaces any earlier Picasso request for that view, so a recycled row does not show an
        // older image once this one completes.
        this.activity.picasso.load(URLHelper.getFullUrl(this.activity.resources.get(position).getZiYuanTuPianUrl())).placeholder(R.drawable.loadinglogo).error(R.drawable.loadinglogo).into(hodler.imageView);
        // Prepending "" turns the value into a String, so a null title shows as the word null.
        hodler.titleText.setText("" + this.activity.resources.get(position).getZiYuanBiaoTi());
        // Dictionary maps the stored stage code to a display name; grade and subject below work
        // the same way.
        hodler.stageText.setText("" + Dictionary.getStageName(this.activity.resources.get(position).getXueDuan()));
        hodler.gradeText.setText("" + Dictionary.getGradeName(this.activity.resources.get(position).getNianJi()));
        hodler.subjectText.setText("" + Dictionary.getSubjectName(this.activity.resources.get(position).getXueKe()));
        Picasso.with(this.activity).load(URLHelper.getFullUrl(this.activity.resources.get(position).getZiYuanTuPianUrl()));
        return convertView;
    }
}
