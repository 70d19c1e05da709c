package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talretix.preparationtools.R;

import java.util.List;

/**
 * The smiley grid of the chat screen: each item is the name of a smiley image (a SmileUtils
 * field), or "delete_expression" for the delete key.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_expression_chat, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.chat_expression_image);
        String name = getItem(position);
        imageView.setImageResource(getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
        return convertView;
    }
}
