/*
 * Fragment that shows the details of one video resource and the friends who have read it.
 * newInstance stores the resource id in the arguments and onCreate reads it back. onCreateView
 * inflates the layout, binds the views through ButterKnife, sets up the read-record grid and posts
 * the detail request. The request's handler then fills the views and resourceInfo. The play button
 * and browse label open further screens only while sessionExpired is false, and onDestroy cancels
 * a pending request.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.ResourceDetailListInfo;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class ActivityShiPin_Fragment2_New extends BaseFragment {
private String resId;
RelativeLayout titleImageLayout;
Button playButton;
TextView titleView;
TextView timeView;
TextView stageView;
TextView gradeView;
TextView subjectView;
TextView typeView;

TextView sourceView;
TextView viewCountView;
TextView contentView;
ImageView coverImage;

TagGroup tagGroup;

GridView gridView;
/**
 * Backs the grid adapter. The response handler either replaces this list or refills it with up to
 * five records, then hands it to the adapter.
 */
public List<HaoYouYiDuJiLuList> readRecordList = new ArrayList<HaoYouYiDuJiLuList>();
MyGradViewAdapter adapter;
private View rootView;
ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler responseHandler;
private RequestHandle requestHandle;
/**
 * Set by the handler when the server replies with code -2; while it is true, play and browse taps
 * do nothing.
 */
boolean sessionExpired;
ResourceDetailListInfo resourceInfo;

/**
 * Does nothing until a successful reply has set resourceInfo, so taps made before the data arrives
 * are ignored.
 */
public void playVideo() {
    if (resourceInfo != null && !sessionExpired) {
        Intent intent = new Intent(getActivity(), Activity_ShowVideo.class);
        intent.putExtra("woDeZiYuanId", resourceInfo.getWoDeZiYuanId());
        intent.putExtra("biaoti", resourceInfo.getBiaoTi());
        startActivity(intent);
    }
}

public void openBrowser() {
    if (!sessionExpired) {
        Intent browseRecord = new Intent(getActivity(), ActivityBrowseRecord.class).putExtra("ResId", resId);
        startActivity(browseRecord);
    }

}
/**
 * The resource id is stored in the arguments under param1 so that onCreate can read it back into
 * resId.
 */
public static ActivityShiPin_Fragment2_New newInstance(String param1) {
    ActivityShiPin_Fragment2_New fragment = new ActivityShiPin_Fragment2_New();
    Bundle args = new Bundle();
    args.putString("param1", param1);
    fragment.setArguments(args);
    return fragment;
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
        resId = getArguments().getString("param1");
    }
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = View.inflate(getActivity(), R.layout.fragment_activity_shi_pin__fragment2__new, null);
    // Injection must come before the adapter setup and the request, because both use the bound
    // fields.
    ButterKnife.inject(this, rootView);
    
    
    adapter = new MyGradViewAdapter(readRecordList, getActivity() );
    gridView.setAdapter(adapter);
    // The handler must exist before getData, because post receives it; this fragment is passed as
    // both owner and fragment.
    responseHandler = new ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler(this, this);
    
    getData();
    
    return rootView;
}


@Override
public void onDestroy() {
    super.onDestroy();
    // Stops the pending request; the handle is then cleared along with the handler reference.
    if (requestHandle != null) {
        requestHandle.cancel(true);
        requestHandle = null;
    }
    responseHandler = null;
}

private void getData() {

    RequestParams params = new RequestParams();
    // getUser_2 must return a user here, or reading its id throws before the request is sent.
    params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
    params.put("woDeZiYuanId", resId);

    String url = "http://203.0.113.10:8080/marketGateway/huoQuWoDeShiPingZiYuanXiangQing";
    Log.v("url", "getMyPaper url = " + url + "?" + params.toString());

    // The handle is kept so that onDestroy can cancel the request.
    requestHandle = MyApplication.httpClient.post(url, params, responseHandler);
}
}
