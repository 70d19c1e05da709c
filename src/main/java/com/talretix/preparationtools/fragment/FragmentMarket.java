/*
 * Market tab with two pages, resources and rewards, in a view pager that cannot be swiped; the
 * title radio group picks the page. The left-menu button opens a send dialog whose items start the
 * resource or reward publishing screens, and the back layout starts a scan whose result opens a
 * resource detail. Page fragments are built or recovered in onActivityCreated, after ButterKnife
 * has bound the views in onCreateView. Every activity result is also passed on to both page
 * fragments.
 */
package com.talretix.preparationtools.fragment;

import com.talretix.preparationtools.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import butterknife.ButterKnife;

import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.fragment.childfragment.FragmentMarketResource;
import com.talretix.preparationtools.fragment.childfragment.FragmentMarketReward;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.DialogHelper.OnClickListener;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.CLog;

@SuppressLint("ValidFragment")
public class FragmentMarket extends Fragment {

    RadioGroup titleRadioGroup;

    RadioButton resourcesRadio;

    RadioButton rewardRadio;

    ImageButton leftMenuButton;

    ViewPagerWithoutScroll viewPager;

    RelativeLayout backLayout;

    View rootView;

    FragmentMarket$MarketViewPagerAdapter pagerAdapter;//切换两个页面的viewpager的adpater

    FragmentMarketResource resourceFragment;

    FragmentMarketReward rewardFragment;

    /**
     * Request code shared by the scan launcher FragmentMarket$2 and the check in onActivityResult.
     */
    int captureRequestCode = 22;

    /**
     * Created with the field, so showDialog always passes the same listener.
     */
    DialogHelper.OnClickListener dialogListener = new FragmentMarket$1(this);

    public void showDialog() {
        DialogHelper.showSendDialog(getActivity(), dialogListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.d("FragmentMarket", "onCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.fragment_market, container, false);
        ButterKnife.inject(this, rootView);
        backLayout.setOnClickListener(new FragmentMarket$2(this));

        titleRadioGroup.setOnCheckedChangeListener(new FragmentMarket$3(this));
        CLog.d("FragmentMarket", "onCreateView");
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CLog.d("FragmentMarket", "onSaveInstanceState");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CLog.d("FragmentMarket", "onDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CLog.d("FragmentMarket", "onDestroy");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CLog.d("FragmentMarket", "onActivityCreated");

        // Fresh pages are the default; when this fragment is recreated, its child manager still
        // holds the old pages, and the loop below reuses them so the fields point at the instances
        // the pager shows.
        resourceFragment = new FragmentMarketResource();
        rewardFragment = new FragmentMarketReward();
        List<Fragment> restoredPages = getChildFragmentManager().getFragments();
        if (restoredPages != null) {
            for (Fragment page : restoredPages) {
                if (page instanceof FragmentMarketResource) {
                    resourceFragment = (FragmentMarketResource) page;
                } else if (page instanceof FragmentMarketReward) {
                    rewardFragment = (FragmentMarketReward) page;
                }
            }
        }
        // Swiping is off, so page changes come only from the radio group listener.
        viewPager.setCanScroll(false);
        pagerAdapter = new FragmentMarket$MarketViewPagerAdapter(this, getChildFragmentManager());
        // Attached only after both page fields are settled for this instance, because getItem
        // reads them.
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // A result with no intent skips straight to the forwarding below.
            if (null != intent) {
                /* 取得扫描结果 */
                if(requestCode == captureRequestCode){
                    String modelName = intent.getExtras().getString("result");

                    // The scan text is split on " & " and the third part is taken as the resource
                    // id; for "a & b & 42" the parts are a, b and 42, and rid is "42".
                    String[] strs = modelName.split(" & ");
                    startActivity(new Intent(getActivity(), Activity_ResourceDetail_New.class).putExtra("rid", strs[2]));
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.not_qr_code),
                    Toast.LENGTH_SHORT).show();
        }

        // Forwarded for every request code and even with a null intent, so each page can handle
        // its own requests.
        resourceFragment.onActivityResult(requestCode,resultCode,intent);
        rewardFragment.onActivityResult(requestCode, resultCode, intent);
    }
}
