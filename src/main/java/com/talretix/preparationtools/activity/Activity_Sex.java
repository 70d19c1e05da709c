/*
 * Sex choice screen: after the layout is set and the fields are injected, it shows a checkmark on
 * the option matching the value the caller passed. It returns the choice as an integer "sex"
 * extra, 1 for the man option and 0 for the woman option, through the activity result.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import butterknife.ButterKnife;

public class Activity_Sex extends BaseActivity {

    RelativeLayout rlLeft;
    TextView centerTitle;
    ImageView checkbox1;
    ImageView checkbox2;
    TextView manText;
    TextView womanText;

    public void back() {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_sex);
        // Must follow setContentView, since injection finds views in the inflated layout, and must
        // come before the field uses below.
        ButterKnife.inject(this);

        centerTitle.setText("选择性别");
        String value = getIntent().getStringExtra("CHOOSE_ORIGIN_VALUE");

        // The incoming value is matched against the two labels' displayed text; a missing extra or
        // a value matching neither leaves both checkmarks as the layout defines them.
        if (value != null) {
            if (value.equals(manText.getText().toString())) {
                checkbox1.setVisibility(View.VISIBLE);
            } else if (value.equals(womanText.getText().toString())) {
                checkbox2.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void initListeners() {
    }


    /**
     * Either choice sets RESULT_OK and finishes at once; any other view id is ignored and the
     * screen stays open.
     */
    public void onSex(View view) {
        switch (view.getId()) {
            case R.id.tv_man://男
                setResult(RESULT_OK, new Intent().putExtra("sex", 1));
                finish();
                break;
            case R.id.tv_woman://女
                setResult(RESULT_OK, new Intent().putExtra("sex", 0));
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }
}
