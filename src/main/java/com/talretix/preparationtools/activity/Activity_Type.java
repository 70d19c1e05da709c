/*
 * Lets the user pick a resource type and returns it to the calling page. initData builds a fixed
 * list of six types, starting with 全部, and binds it through Activity_Type$MyAdapter. initListeners
 * then registers the back button and the list's item clicks, so it needs the views from initData.
 * A tap reports the choice through setResult and closes the page, while the back button closes it
 * without setting a result.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 类型选择页面
 */
public class Activity_Type extends BaseActivity implements AdapterView.OnItemClickListener {

    private RelativeLayout backLayout;
    private ListView listView;
    private TextView titleText;
    List<String> types;
    private Activity_Type$MyAdapter adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload_back:// 返回
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The order here fixes the positions that are reported as "typeposition".
        types = new ArrayList<String>();
        types.add("全部");
        types.add("学习单");
        types.add("试题");
        types.add("试卷");
        types.add("教案");
        types.add("视频");

        titleText = (TextView) findViewById(R.id.tv_upload_title);
        titleText.setText("类型");
        backLayout = (RelativeLayout) findViewById(R.id.rl_upload_back);
        listView = (ListView) findViewById(R.id.lv_upload_type);
        adapter = new Activity_Type$MyAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_upload_type);
    }

    /**
     * 类型列表条目的点击事件
     * 将选中的类型和序号（从1开始）返回给上一个页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shows the check mark on the tapped row just before the page finishes.
        ImageView tg = (ImageView) view.findViewById(R.id.iv_item_type_choose);
        tg.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.putExtra("type", types.get(position));
        // Sent as a 1-based string: tapping 试题 at position 2 returns "type" = 试题 and
        // "typeposition" = "3".
        intent.putExtra("typeposition", (position + 1) + "");
        setResult(RESULT_OK, intent);
        finish();
    }
}
