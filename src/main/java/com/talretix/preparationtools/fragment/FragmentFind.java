/*
 * Discover tab holding a friend-circle entry and a pull-to-refresh area. Each resume, each pull
 * and each reload call sends the same request, and the FragmentFind$1 handler answers it by
 * toggling the new-post hint and avatar on this fragment. The views that handler touches are bound
 * in onCreateView. Tapping the entry opens the friend circle screen.
 */
package com.talretix.preparationtools.fragment;

import com.talretix.preparationtools.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.activity.Activity_FriendCircle;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.talretix.pulltorefresh.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.CLog;

public class FragmentFind extends Fragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener{


    private View rootView;

    /**
     * Package-private because FragmentFind$1 ends the refresh on it after each reply.
     */
    PullToRefreshScrollView scrollView;

    TextView newDynamicHint;

    /**
     * Holds the avatar of the first returned entry and is hidden along with the hint when there is
     * nothing new.
     */
    RoundedImageView avatarImage;

    private View headerView;

    private RelativeLayout friendCircleEntry;

    private TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.fragment_find, container, false);
        initPlaceholder();
        initViews();
        initExtra();
        bindListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
        // Reloads on every resume so the hint reflects posts made while the tab was away.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    public void reload(){
        getData();
    }

    private void initPlaceholder() {

    }

    /**
     * Sends nothing when no user is stored, since the request needs the user id; in that case
     * onRefresh ends a running pull itself.
     */
    private void getData() {

        if(MyApplication.getInstance().getUser_2() != null){
            RequestParams params = new RequestParams();
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            CLog.d("test","url =  http://203.0.113.10:8080/marketGateway/huoQuPengYouQunShiFouYouXingDongTai?" + params.toString());
            // The reply arrives asynchronously in FragmentFind$1, which writes back into this
            // fragment's views.
            MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuPengYouQunShiFouYouXingDongTai", params, new FragmentFind$1(this));
        }

    }

    private void initViews() {

        headerView = rootView.findViewById(R.id.in_title);

        titleText = (TextView)rootView.findViewById(R.id.btn_center);
        titleText.setText("发现");

        friendCircleEntry = (RelativeLayout)rootView.findViewById(R.id.friend_circle_entry);
        avatarImage = (RoundedImageView)rootView.findViewById(R.id.avatar_image);

        scrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.scroll_view);

        newDynamicHint = (TextView)rootView.findViewById(R.id.new_dynamic_hint);
    }

    private void initExtra() {
    }


    private void bindListeners() {
        friendCircleEntry.setOnClickListener(this);
        scrollView.setOnRefreshListener(this);
        headerView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the friend-circle entry has a case, so clicks on the header, which also uses this
        // listener, have no effect.
        switch (v.getId()) {

        /**
         * 顶部的入口
         */
            case R.id.friend_circle_entry:

                startActivity(new Intent(this.getActivity(), Activity_FriendCircle.class));
                break;

        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Without a user, getData sends no request and no handler would end the spinner, so it is
        // completed here; getData is still called and simply returns.
        if (MyApplication.getInstance().getUser_2() == null) {
            refreshView.onRefreshComplete();
        }
        getData();
    }
}
