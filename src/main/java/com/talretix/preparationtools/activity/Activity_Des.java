/*
 * Editor for a free-text description. It shows the text passed in the "content" extra and limits
 * typing through FilterUtil.inputFilter. On submit it returns the edited text under the same key
 * with result code 7 and finishes. Back finishes without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.FilterUtil;

public class Activity_Des extends BaseActivity {

    private RelativeLayout backLayout;

    private EditText contentEdit;

    private RelativeLayout submitLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout_activity_des: {
                finish();
                break;
            }

            case R.id.rl_submit: {
                // The caller receives result code 7, not RESULT_OK, with the text under "content".
                Intent i = new Intent(this, Activity_SendReward.class);
                i.putExtra("content", contentEdit.getText().toString());
                setResult(7, i);
                finish();
                break;

            }

            default:
                break;
        }
    }

    @Override
    public void initData() {
        backLayout = (RelativeLayout) this.findViewById(R.id.back_layout_activity_des);
        contentEdit = (EditText) this.findViewById(R.id.et_content);
        submitLayout = (RelativeLayout) this.findViewById(R.id.rl_submit);

        contentEdit.setText(getIntent().getStringExtra("content"));

        // 限制输入字符
        contentEdit.setFilters(new InputFilter[]{FilterUtil.inputFilter});
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.layout_des);
    }
}
