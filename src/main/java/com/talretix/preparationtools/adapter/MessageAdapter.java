/*
 * Builds the rows of the chat screen from one conversation's message list. getView sets, for each
 * message, the time line, which side it sits on, the sender's name and avatar, the content and the
 * delivery status. Names and avatars come from the map passed to setUserInfos, or from the current
 * user for sent messages. A row for a resource message gets this adapter as its click listener.
 * onClick rebuilds the resource from the message's attributes and opens the preview screen.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.squareup.picasso.Picasso;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Chat_ResourceFileReview;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.utils.SmileUtils;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The messages of one conversation on the chat screen: the newest at the bottom, mine on the right
 * with their delivery and read marks, the sender's name and avatar from the loaded profiles. A
 * resource message opens its preview.
 */
public class MessageAdapter extends BaseAdapter implements View.OnClickListener {
    /** The attributes a resource message carries. */
    private static final String[] RESOURCE_KEYS = {"jiaGe", "miaoShu", "ziYuanBiaoTi", "nianJi", "size", "tuoZhanMing",
            "woDeZiYuanId", "xueDuan", "xueKe", "zhangTai", "ziYuanLeiXing", "ziYuanTuPianUrl", "token"};
    /** Messages closer than this to the one before show no time of their own. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    private final Context context;
    private final EMConversation conversation;
    private final ListView listView;
    /**
     * Replaced by the conversation's current list on every refresh. getCount and getView always
     * read the latest list.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    private HashMap<String, UserInfo> userInfos = new HashMap<String, UserInfo>();

    public MessageAdapter(Context context, EMConversation conversation, ListView listView) {
        this.context = context;
        this.conversation = conversation;
        this.listView = listView;
        messages = conversation.getAllMessages();
    }

    /** Takes the conversation's messages again, older pages included. */
    public void refreshMessages() {
        messages = conversation.getAllMessages();
        notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // The list is refreshed before the last index is taken, so newly arrived messages are
        // included in the scroll.
        refreshMessages();
        if (getCount() > 0) {
            listView.setSelection(getCount() - 1);
        }
    }

    public void setUserInfos(HashMap<String, UserInfo> userInfos) {
        // The map is kept by reference, not copied. Entries added to it later show up on the next
        // redraw.
        this.userInfos = userInfos;
    }

    public EMMessage getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_message_chat, parent, false);
        }
        EMMessage message = getMessage(position);
        boolean mine = message.direct == EMMessage.Direct.SEND;

        TextView timeView = (TextView) convertView.findViewById(R.id.chat_message_time);
        // The time is shown on the first row and after any gap of more than five minutes. Messages
        // at 10:00, 10:03 and 10:09 show times on the first and third rows only.
        if (position == 0 || message.getMsgTime() - getMessage(position - 1).getMsgTime() > TIME_GAP) {
            timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }

        // mine on the right, the avatar after the text; others on the left, the avatar first
        LinearLayout row = (LinearLayout) convertView.findViewById(R.id.chat_message_row);
        View avatarBox = row.findViewById(R.id.chat_message_avatar);
        // Rows are recycled, so the avatar is removed and inserted again on every bind. Index 1
        // puts it after the first remaining child, and index 0 puts it first. Without this a row
        // would keep the side of the message it last showed.
        row.removeView(avatarBox);
        row.addView(avatarBox, mine ? 1 : 0);
        row.setGravity((mine ? Gravity.END : Gravity.START) | Gravity.TOP);

        UserInfo sender = userInfos.get(message.getFrom());
        TextView nameView = (TextView) convertView.findViewById(R.id.chat_message_name);
        String name = message.getFrom();
        // For sent messages the current user's nickname is used. For received ones the remark name
        // wins over the nickname. With no profile known, the raw sender id stays.
        if (mine && MyApplication.getInstance().getUser_2() != null) {
            name = MyApplication.getInstance().getUser_2().getNiCheng();
        } else if (sender != null) {
            name = !TextUtils.isEmpty(sender.getBeiZhuMing()) ? sender.getBeiZhuMing() : sender.getNiCheng();
        }
        nameView.setText(name);

        ImageView avatarView = (ImageView) convertView.findViewById(R.id.chat_message_avatar);
        String avatar = mine && MyApplication.getInstance().getUser_2() != null
                ? MyApplication.getInstance().getUser_2().getTouXiang() : sender == null ? null : sender.getTouXiang();
        // With no avatar URL, the default image is set directly instead of starting a Picasso
        // load.
        if (TextUtils.isEmpty(avatar)) {
            avatarView.setImageResource(R.drawable.avatar_chat);
        } else {
            Picasso.with(context).load(avatar).placeholder(R.drawable.avatar_chat).error(R.drawable.avatar_chat).into(avatarView);
        }

        TextView contentView = (TextView) convertView.findViewById(R.id.chat_message_content);
        // The tag carries the message to onClick, which has no other way to know which row was
        // tapped.
        contentView.setTag(message);
        // A message counts as a resource message when it has a woDeZiYuanId attribute, whatever
        // its body type.
        if (message.getStringAttribute("woDeZiYuanId", null) != null) {
            contentView.setText(context.getString(R.string.chat_resource_file) + " "
                    + message.getStringAttribute("ziYuanBiaoTi", ""));
            contentView.setOnClickListener(this);
        } else {
            if (message.getType() == EMMessage.Type.TXT) {
                contentView.setText(SmileUtils.getSmiledText(context, ((TextMessageBody) message.getBody()).getMessage()),
                        TextView.BufferType.SPANNABLE);
            } else {
                contentView.setText(R.string.picture);
            }
            // Recycled views may still carry the click listener from an earlier resource row, so
            // it is removed here.
            contentView.setOnClickListener(null);
            contentView.setClickable(false);
        }

        TextView statusView = (TextView) convertView.findViewById(R.id.chat_message_status);
        // Received messages show no status. Sent ones show, in order of priority, failed, read,
        // delivered, or nothing.
        if (!mine) {
            statusView.setText("");
        } else if (message.status == EMMessage.Status.FAIL) {
            statusView.setText(R.string.chat_failed);
        } else if (message.isAcked) {
            statusView.setText(R.string.chat_read);
        } else if (message.isDelivered) {
            statusView.setText(R.string.chat_delivered);
        } else {
            statusView.setText("");
        }
        return convertView;
    }

    /** Opens the preview of a received or sent resource. */
    @Override
    public void onClick(View v) {
        EMMessage message = (EMMessage) v.getTag();
        JSONObject fields = new JSONObject();
        for (String key : RESOURCE_KEYS) {
            String value = message.getStringAttribute(key, null);
            // Attributes that are missing or hold the literal text "null" are left out. They then
            // keep MyResc's default value instead of the string "null".
            if (value != null && !"null".equals(value)) {
                fields.put(key, value);
            }
        }
        // The collected keys are mapped onto MyResc's properties by fastjson.
        MyResc resource = fields.toJavaObject(MyResc.class);
        UserInfo sender = userInfos.get(message.getFrom());
        Intent intent = new Intent(context, Chat_ResourceFileReview.class);
        intent.putExtra("myResces", resource);
        // The sender's nickname is passed when known. Otherwise the raw sender id is passed.
        intent.putExtra("sender", sender == null ? message.getFrom() : sender.getNiCheng());
        intent.putExtra("time", DateUtils.getTimestampString(new Date(message.getMsgTime())));
        intent.putExtra("title", message.getStringAttribute("ziYuanBiaoTi", ""));
        intent.putExtra("type", message.getStringAttribute("ziYuanLeiXing", ""));
        intent.putExtra("resourceId", message.getStringAttribute("woDeZiYuanId", ""));
        context.startActivity(intent);
    }
}
