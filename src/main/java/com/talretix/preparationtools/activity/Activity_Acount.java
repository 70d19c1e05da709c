/*
 * Transaction list screen with a dropdown filter by flow type. initData builds the dialog, model,
 * lists, views and popup, then loads page 1 for type 0. The request callback appends results to
 * records and refreshes MyAdapter. Tapping the filter bar toggles the popup, and its item handler
 * clears records and resets pageNo before reloading with the chosen type. Several fields have
 * package access because the listener, adapter and callback classes read and write them directly.
 */
package com.talretix.preparationtools.activity;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.JiaoYiJiLuInfo;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_Acount extends BaseActivity {

    private RelativeLayout backLayout;
    private ListView recordList;
    private RelativeLayout filterLayout;
    /**
     * Created once in initData; showFilterPopup configures it again before each display.
     */
    PopupWindow popupWindow;
    private View popupView;
    private PreparationModel2 model;
    private String userId;
    ImageView arrowIcon;//右侧下拉小三角
    TextView filterText;
    ProgressBar progressBar;//等待进度条
    TextView emptyView;//无数据时显示

    DialogHelper dialog;

    Activity_Acount$MyAdapter adapter;
    List<JiaoYiJiLuInfo> records;

    /**
     * Filled from Dictionary.flowTypes; a popup position indexes this list, and
     * Dictionary.getFlowId turns the name back into a type id.
     */
    List<String> filterNames;

    /**
     * Filter and page sent with every request; typeId 0 applies until a filter is chosen, and
     * initData starts pageNo at 1.
     */
    int typeId = 0;
    int pageNo = 0;

    Activity_Acount$JiaoYiJiLuMCacheRequest request = new Activity_Acount$JiaoYiJiLuMCacheRequest(this);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_record_back:
                finish();
                break;
            case R.id.rl_filter:
                // The arrow image tracks the popup: up while it shows, down once it closes.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowIcon.setImageResource(R.drawable.list_item_arrow_down);
                } else {
                    // The popup gets its adapter and touch settings before showAsDropDown places
                    // it below the tapped filter bar.
                    showFilterPopup();
                    popupWindow.showAsDropDown(v, 0, 0);
                    arrowIcon.setImageResource(R.drawable.list_item_arrow_up);
                }

                break;

            default:
                break;
        }

    }

    @Override
    public void initData() {
        loadUserId();
        dialog = new DialogHelper(Activity_Acount.this);
        dialog.createMessageDialog("", false);
        model = new PreparationModel2(1);

        filterNames = new ArrayList<String>();
        records = new ArrayList<>();
        // Arrays.asList wraps the dictionary array, and addAll copies its entries into a list this
        // class can change.
        filterNames.addAll(Arrays.asList(Dictionary.flowTypes));

        backLayout = (RelativeLayout) findViewById(R.id.rl_record_back);
        recordList = (ListView) findViewById(R.id.lv_records);
        filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        emptyView = (TextView) findViewById(R.id.tv_empty_record);
        filterText = (TextView) findViewById(R.id.tv_filter);

        popupView = View.inflate(Activity_Acount.this,
                R.layout.view_lv_popupwindow, null);
        // The popup fills the full width and height and holds the filter list.
        popupWindow = new PopupWindow(popupView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new Activity_Acount$1(this));
        adapter = new Activity_Acount$MyAdapter(this);
        recordList.setAdapter(adapter);

        typeId = 0;
        pageNo = 1;

        loadRecords();

    }

    public void showFilterPopup() {
        ListView listView = (ListView) popupView.findViewById(R.id.lv_city);
        listView.setAdapter(new Activity_Acount$Lvadapter(this));
        popupWindow.setFocusable(true);
        // With focus and outside touch enabled, a tap outside or the back key closes the popup,
        // and that fires the arrow-reset listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // A new adapter and item listener are set on each open, so both read the current
        // filterNames.
        listView.setOnItemClickListener(new Activity_Acount$2(this));
    }

    private void loadUserId() {
        // Falls back to an empty string when no login state was saved.
        userId = getSharedPreferences("loginstate", MODE_PRIVATE).getString("userId", "");
    }

    final void loadRecords() {
        // The user id comes from MyApplication's user object, not from the userId field, and the
        // current typeId and pageNo go with it.
        model.getTransactionRecords(MyApplication.getInstance().getUser_2().getYongHuId(), typeId, pageNo, request);
    }


    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_transactrecord);
    }

}
