/*
 * Adapter for the device list that reads the activity's devices list and reuses row views through
 * a holder stored in the view tag. Each row shows the device name. The state icon is shown only
 * when states equals "1" and is otherwise set to INVISIBLE, so the row keeps its layout.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;

class Activity_Device$MyDeviceAdapter extends BaseAdapter {

        final Activity_Device activity;

        Activity_Device$MyDeviceAdapter(Activity_Device activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // devices is null until getData runs, and initData attaches this adapter before
            // calling getData, so the first layout pass relies on this check.
            return activity.devices == null ? 0 : activity.devices.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Activity_Device$MyHolder holder = null;
            // A row is inflated and given a holder only when no view can be reused; a reused view
            // already carries its holder in the tag.
            if (convertView == null) {
                holder = new Activity_Device$MyHolder(activity);
                convertView = View.inflate(activity,
                        R.layout.item_listview_device, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_device_name);
                holder.stateIcon = (ImageView) convertView
                        .findViewById(R.id.iv_device_state);

                convertView.setTag(holder);

            } else {
                holder = (Activity_Device$MyHolder) convertView.getTag();
            }

            holder.nameView.setText(activity.devices.get(position).getName());

            // Both branches set the visibility, because a reused row may still show the state of
            // another device.
            if (activity.devices.get(position).getStates().equals("1")) {
                holder.stateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.stateIcon.setVisibility(View.INVISIBLE);
            }

            return convertView;

        }

    }
