/*
 * Shows a list of notices whose rows are built as text with two clickable spans: the sender name
 * and a trailing link. initViews sets the layout, and initData's findViewById calls need that to
 * have happened. initData then creates the click listener, fills five strings "item0" to "item4",
 * looks up the views and attaches the adapter, and initListeners wires the back button. The
 * adapter calls buildNoticeText for each row, and each span it builds carries the shared
 * clickListener and one of two operation-type constants.
 */
package com.talretix.preparationtools.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ajra.multiactiontextview.InputObject;
import com.ajra.multiactiontextview.MultiActionTextView;
import com.talretix.preparationtools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 系统通知页面
 */
public class Activity_SystemNotif extends BaseActivity {

    /**
     * 返回按钮
     */
    private RelativeLayout backLayout;
    /**
     * 数据列表
     */
    private ListView listView;
    /**
     * 列表项文本的点击事件监听器
     */
    private Activity_SystemNotif$MyMultiActionClickListener clickListener;

    private Activity_SystemNotif$MyAdapter adapter;
    /**
     * Package-visible so the adapter can read it; it stays null until initData runs.
     */
    List<String> items;
    /**
     * 0b01100100001 is 801 and 0b01000100010 is 546, the two values the click listener switches
     * on.
     */
    private final int notifOperationType = 0b01100100001;
    private final int replyOperationType = 0b01000100010;

    public Activity_SystemNotif() {
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener, and its click closes the page.
        switch (v.getId()) {
            case R.id.rl_system_notif_back:// 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Created before the adapter is attached, so every span built during getView gets this
        // listener.
        clickListener = new Activity_SystemNotif$MyMultiActionClickListener(this);
        items = new ArrayList<String>();
        for (int i = 0; i < 5; ++i) {
            items.add("item" + i);
        }
        backLayout = (RelativeLayout) findViewById(R.id.rl_system_notif_back);
        listView = (ListView) findViewById(R.id.lv_system_notif);
        adapter = new Activity_SystemNotif$MyAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_system_notification);
    }

    /**
     * 给定通知者姓名、内容、自定义多样式文本
     *
     * @param senderName   通知者姓名
     * @param detail       通知内容
     * @param multiTextTop 文本视图
     */
    public void buildNoticeText(String senderName, String detail, TextView multiTextTop) {
        String line1 = "@用户" + senderName;
        String line2 = "（" + detail + "）已经开通备课神器啦，快去看看TA的资源，成为TA的第一个粉丝吧。";
        String line3 = "http：//link.example";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("你的好友");
        builder.append(line1);
        builder.append(" ");
        builder.append(line2);
        builder.append(" ");
        builder.append(line3);
        int start;
        int end;
        // The first span starts right after the 4-character prefix. For senderName "item0", line1
        // is "@用户item0" (8 chars), so the span covers [4, 12), which is exactly line1.
        start = "你的好友".length();
        end = start + line1.length();
        InputObject inputObject = new InputObject();
        inputObject.setStartSpan(start);
        inputObject.setEndSpan(end);
        inputObject.setStringBuilder(builder);
        inputObject.setMultiActionTextviewClickListener(clickListener);
        inputObject.setOperationType(notifOperationType);
        MultiActionTextView.addActionOnTextViewWithLink(inputObject);

        // 跳过两个空格和通知内容，定位到链接
        start = end + 2 + line2.length();
        // Because line3 is the last text appended, end equals the builder's total length.
        end = start + line3.length();
        // A fresh InputObject is used for each span, so the first span keeps its own range and
        // operation type.
        inputObject = new InputObject();
        inputObject.setStartSpan(start);
        inputObject.setEndSpan(end);
        inputObject.setStringBuilder(builder);
        inputObject.setMultiActionTextviewClickListener(clickListener);
        inputObject.setOperationType(replyOperationType);
        MultiActionTextView.addActionOnTextViewWithLink(inputObject);
        // Called only after both spans are registered, so the finished builder with both actions
        // is put into the row's TextView, with Color.BLUE as the colour argument.
        MultiActionTextView.setSpannableText(multiTextTop, builder, Color.BLUE);
    }
}
