/*
 * Shows the logged-in user's resources one page at a time, with stage and grade filters,
 * pull-to-refresh, a footer that loads the next page, a swipe menu on each row, and an edit mode
 * for batch delete. getDataForNet posts one page request, and the shared resourceHandler receives
 * the reply. isLoading stops a second request while one is out. pageIndex names the page to ask
 * for. The first load, a refresh and a return from a tag or detail screen all ask for page 1, and
 * the footer raises it by one. confirmDelete and the select-all toggle read stateList and
 * resourceList by the same index, so the two lists must stay aligned.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.loopj.android.http.RequestParams;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My folder: my resources, filtered by stage and grade, paged with pull to refresh and a load-more
 * footer. A row swipes open to tag it (Activity_SeleTag) or send it (Activity_SelectedContacts);
 * a tap opens its detail (MyResourceDetails_New). Edit mode checks rows for a batch delete.
 */
public class Activity_MyResource_Temp_Parent extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pages count from 1.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Set when a page request goes out; while it is true, getDataForNet returns at once.
     */
    boolean isLoading;
    boolean isEditMode;
    /**
     * Set by confirmDelete to the number of checked rows.
     */
    int selectedCount;
    boolean hasDeleted;

    List<MyResc> resourceList = new ArrayList<>();
    /**
     * One check flag per row, at the same index as the row's resource in resourceList.
     */
    List<State> stateList = new ArrayList<>();
    /**
     * Copying into ArrayLists means these lists do not write through to Dictionary's arrays, as a
     * bare Arrays.asList view would.
     */
    List<String> stageList = new ArrayList<>(Arrays.asList(Dictionary.stages));
    List<String> allGradeList = new ArrayList<>(Arrays.asList(Dictionary.grades));
    List<String> primaryGradeList = new ArrayList<>(Arrays.asList(Dictionary.primaryGrades));
    List<String> juniorGradeList = new ArrayList<>(Arrays.asList(Dictionary.juniorGrades));
    List<String> seniorGradeList = new ArrayList<>(Arrays.asList(Dictionary.seniorGrades));
    /**
     * Null means no filter of that kind; getDataForNet sends xueDuan and nianJi only when they are
     * set.
     */
    Integer stageCode;
    Integer gradeCode;

    DropDownSpinner stageSpinner;
    DropDownSpinner gradeSpinner;
    SwipeRefreshLayout refreshLayout;
    LoadingView progressView;
    View noMoreView;
    View loadMoreView;
    ListView listView;
    Activity_MyResource_Temp_Parent$MyAdapter adapter;
    Activity_MyResource_Temp_Parent$XHandler xHandler;

    Drawable defaultImage;
    Drawable lessonPlanImage;
    Drawable videoImage;
    Drawable questionImage;
    Drawable paperImage;
    Drawable studySheetImage;

    TextView selectAllText;
    RelativeLayout backLayout;
    Button editButton;
    LinearLayout bottomBar;
    Button deleteButton;
    String userId;

    final Activity_MyResource_Temp_Parent$MyResourceJsonHttpResponseHandler resourceHandler =
            new Activity_MyResource_Temp_Parent$MyResourceJsonHttpResponseHandler(this);

    @Override
    public void initViews() {
        setContentView(R.layout.activity_my_resource_temp_parent);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        editButton = (Button) findViewById(R.id.btn_right);
        stageSpinner = (DropDownSpinner) findViewById(R.id.sp_stage);
        gradeSpinner = (DropDownSpinner) findViewById(R.id.sp_grade);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_my_resource);
        listView = (ListView) findViewById(R.id.lv_my_resource);
        progressView = (LoadingView) findViewById(R.id.pv_my_resource);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottombar);
        selectAllText = (TextView) findViewById(R.id.tv_select_all);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        View footer = View.inflate(this, R.layout.footer_my_resource_more, null);
        loadMoreView = footer.findViewById(R.id.tv_load_more);
        noMoreView = footer.findViewById(R.id.tv_no_more);
        // isSelectable false keeps a tap on the footer row from counting as an item click; only
        // its load-more view takes clicks, through onClick.
        listView.addFooterView(footer, null, false);
    }

    @Override
    public void initData() {
        userId = MyApplication.getInstance().getUser_2().getYongHuId();
        lessonPlanImage = getResources().getDrawable(R.drawable.image_resource_type_1_shadow);
        videoImage = getResources().getDrawable(R.drawable.image_resource_type_2);
        questionImage = getResources().getDrawable(R.drawable.image_resource_type_3);
        paperImage = getResources().getDrawable(R.drawable.image_resource_type_4_shadow);
        studySheetImage = getResources().getDrawable(R.drawable.image_resource_type_5_shadow);
        defaultImage = lessonPlanImage;
        stageSpinner.setItems(stageList);
        gradeSpinner.setItems(allGradeList);
        // The labels name each filter until a choice is made, because setItems does not change the
        // text.
        stageSpinner.setText("学段");
        gradeSpinner.setText("年级");
        xHandler = new Activity_MyResource_Temp_Parent$XHandler(this);
        adapter = new Activity_MyResource_Temp_Parent$MyAdapter(this, this);
        // Single mode lets only one row's swipe menu be open at a time.
        adapter.setMode(Attributes.Mode.Single);
        listView.setAdapter(adapter);
        // The loading mark covers the list for the first page.
        progressView.setVisibility(View.VISIBLE);
        getDataForNet();
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        loadMoreView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        stageSpinner.setOnItemSelectedListener(new Activity_MyResource_Temp_Parent$7(this));
        gradeSpinner.setOnItemSelectedListener(new Activity_MyResource_Temp_Parent$8(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Back leaves edit mode first, so a second press is needed to close the screen.
                if (isEditMode) {
                    exitEditMode();
                } else {
                    finish();
                }
                break;
            case R.id.btn_right:
                if (isEditMode) {
                    exitEditMode();
                } else if (!resourceList.isEmpty()) {
                    isEditMode = true;
                    editButton.setText("取消");
                    bottomBar.setVisibility(View.VISIBLE);
                    selectAllText.setText(getResources().getString(R.string.all_select));
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_select_all:
                // checkAll turns true if any row is unchecked: flags [true, false] check every
                // row, while [true, true] clear them all.
                boolean checkAll = false;
                for (State state : stateList) {
                    checkAll |= !state.isChecked;
                }
                for (State state : stateList) {
                    state.isChecked = checkAll;
                }
                selectAllText.setText(getResources().getString(checkAll ? R.string.un_all_select : R.string.all_select));
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                confirmDelete();
                break;
            case R.id.tv_load_more:
                // The page number goes up only when no request is out, so repeated taps during a
                // load do not skip pages.
                if (!isLoading) {
                    pageIndex++;
                    getDataForNet();
                }
                break;
            default:
                break;
        }
    }

    /** Asks before deleting the checked rows; the dialog's delete calls deleteResources. */
    private void confirmDelete() {
        StringBuilder names = new StringBuilder();
        // positions mirrors stateList, holding the row index for a checked row and -1 otherwise:
        // flags [false, true, true] give [-1, 1, 2].
        int[] positions = new int[stateList.size()];
        selectedCount = 0;
        for (int i = 0; i < stateList.size(); i++) {
            positions[i] = -1;
            if (stateList.get(i).isChecked) {
                positions[i] = i;
                selectedCount++;
                if (names.length() > 0) {
                    names.append(",");
                }
                // Each checked resource goes in as id/type, joined by commas, so two rows give
                // text like a/1,b/3 for the delete request.
                names.append(resourceList.get(i).getWoDeZiYuanId()).append("/").append(resourceList.get(i).getZiYuanLeiXing());
            }
        }
        // With nothing checked there is only a toast and no dialog.
        if (selectedCount == 0) {
            SuperToastManager.makeToast(this, "请选择要删除的资源", 0).show();
            return;
        }
        DialogHelper.showConfirmDialog(this, "", "确认删除选中的" + selectedCount + "个资源？", "取消", "确认",
                new Activity_MyResource_Temp_Parent$9(this, names.toString(), positions));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always asks for page 1.
        pageIndex = 1;
        getDataForNet();
    }

    /** A new stage or grade starts the list again. */
    void onFilterChanged() {
        if (isEditMode) {
            exitEditMode();
        }
    }

    /** Loads page pageIndex of my resources with the chosen stage and grade. */
    void getDataForNet() {
        // A call made while a request is out is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        RequestParams params = new RequestParams();
        params.put("yongHuId", userId);
        // Sends the page number and size, so page 2 asks for resources 11 to 20 at ten a page.
        params.put("dangQianYeMa", pageIndex);
        params.put("meiYeShuLiang", pageSize);
        if (stageCode != null) {
            params.put("xueDuan", stageCode);
        }
        if (gradeCode != null) {
            params.put("nianJi", gradeCode);
        }
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuWoDeZiYuan", params, resourceHandler);
    }

    void deleteResources(String ids, int[] positions) {
        // The loading mark covers the list while the delete request is out.
        progressView.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        // ids is the comma-joined id/type text built by confirmDelete.
        params.put("woDeZiYuanIdHeLeiXings", ids);
        params.put("yongHuId", userId);
        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/shanChuZiYuan", params,
                new Activity_MyResource_Temp_Parent$DeleteJsonHttpResponseHandler(this, positions));
    }

    void exitEditMode() {
        // Every check is cleared, so the next edit starts with no rows checked.
        isEditMode = false;
        editButton.setText("编辑");
        bottomBar.setVisibility(View.GONE);
        for (State state : stateList) {
            state.isChecked = false;
        }
        adapter.notifyDataSetChanged();
    }

    void onLoadFinished() {
        // Stops the pull-to-refresh spinner once a reply has been handled.
        refreshLayout.setRefreshing(false);
    }

    /** The swipe menu's tag button. */
    void onPrimaryActionClick(View view, int position) {
        Intent intent = new Intent(this, Activity_SeleTag.class);
        intent.putExtra("resouceId", resourceList.get(position).getWoDeZiYuanId());
        // Request code 100 makes onActivityResult reload page 1 when the tag screen closes.
        startActivityForResult(intent, 100);
    }

    /** The swipe menu's send button. */
    void onSecondaryActionClick(View view, int position) {
        Intent intent = new Intent(this, Activity_SelectedContacts.class);
        intent.putExtra("resouceId", resourceList.get(position).getWoDeZiYuanId());
        // The whole MyResc travels as an extra, so it must be Serializable or Parcelable.
        intent.putExtra("myResces", resourceList.get(position));
        startActivity(intent);
    }

    void onItemContentClick(View view, int position) {
        if (isEditMode) {
            // In edit mode a tap toggles the row's check instead of opening the row.
            stateList.get(position).isChecked = !stateList.get(position).isChecked;
            adapter.notifyDataSetChanged();
            return;
        }
        MyResc resource = resourceList.get(position);
        Intent intent = new Intent(this, MyResourceDetails_New.class);
        // String concatenation turns each value into a text extra, so a null field arrives as the
        // text null.
        intent.putExtra("title", "" + resource.getZiYuanBiaoTi());
        intent.putExtra("type", "" + resource.getZiYuanLeiXing());
        intent.putExtra("resourceId", "" + resource.getWoDeZiYuanId());
        intent.putExtra("myResces", resource);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return to code 100, from the tag screen or the detail screen and whatever its
        // result, reloads from page 1.
        if (requestCode == 100) {
            pageIndex = 1;
            getDataForNet();
        }
    }

    /**
     * The stage and grade drop-downs: a label that opens its items in a popup; picking one tells
     * the listener. setSelectedIndex only moves the mark and tells no one.
     */
    public static class DropDownSpinner extends TextView implements View.OnClickListener {
        ArrayAdapter<String> adapter;
        int selectedIndex;
        AdapterView.OnItemSelectedListener listener;

        public DropDownSpinner(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Starts with no items; setItems fills it.
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
            setOnClickListener(this);
        }

        public void setItems(List<String> items) {
            // Clearing first makes setItems replace the items rather than add to them.
            adapter.clear();
            adapter.addAll(items);
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Each click builds a new popup under the label; modal means a tap outside closes it.
            final ListPopupWindow popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setAdapter(adapter);
            popup.setModal(true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popup.dismiss();
                    // The index is stored before the listener runs, so the listener already sees
                    // the new choice.
                    selectedIndex = position;
                    // With no listener set, a pick only moves the index.
                    if (listener != null) {
                        listener.onItemSelected(parent, view, position, id);
                    }
                }
            });
            popup.show();
        }
    }

    /** The loading mark over the list: shown while a page or a delete is on its way. */
    public static class LoadingView extends ProgressBar {
        public LoadingView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Both methods only hide the view.
         */
        public void dismissProgress() {
            setVisibility(View.GONE);
        }

        public void finishLoading() {
            setVisibility(View.GONE);
        }
    }
}
