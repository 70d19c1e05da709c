/*
 * Shows a market resource's title, type name, price and description on one page of the detail
 * screen. The resource can arrive before or after the views exist. setMarketList stores it and
 * onCreateView finds the views, and both then call showMarketList. showMarketList does nothing
 * until both are present, so whichever step comes second fills the page. The hosting activity must
 * implement OnFragment1InteractionListener, or attaching throws.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MarketList;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;

/**
 * The intro page of the market resource's detail: its title, type and price, and its description.
 * The detail screen hands the resource in through setMarketList once it has loaded.
 */
public class ActivityResourceDetail_Fragment_1 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragment1InteractionListener listener;

    MarketList marketList;
    TextView titleView;
    TextView typeView;
    TextView priceView;
    TextView descriptionView;

    public static ActivityResourceDetail_Fragment_1 newInstance(String param1, String param2) {
        ActivityResourceDetail_Fragment_1 fragment = new ActivityResourceDetail_Fragment_1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_resource_detail_1, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_resource_intro_title);
        typeView = (TextView) rootView.findViewById(R.id.tv_resource_intro_type);
        priceView = (TextView) rootView.findViewById(R.id.tv_resource_intro_price);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_resource_intro_description);
        // Called here so that a resource set before the view existed shows as soon as the views
        // are found.
        showMarketList();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Checking the cast at attach makes a wrong host fail at once with a clear message.
            listener = (OnFragment1InteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragment1InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the page holds no reference to an activity it has left.
        listener = null;
    }

    /** Shows the resource now, or when the page's views are made. */
    public void setMarketList(MarketList marketList) {
        this.marketList = marketList;
        showMarketList();
    }

    private void showMarketList() {
        // titleView stands for all four views, since onCreateView finds them together; before
        // onCreateView, or with no resource yet, the call returns and a later call fills the page.
        if (marketList == null || titleView == null) {
            return;
        }
        titleView.setText(marketList.getZiYuanBiaoTi());
        // Dictionary turns the stored type code into its display name.
        typeView.setText(Dictionary.getResourceTypeName(marketList.getZiYuanLeiXing()));
        // Only a price above zero shows with the currency sign and DecimalFormatUtil's formatting;
        // a price of 0, or a negative one, shows the free label instead.
        priceView.setText(marketList.getZiYuanJiaGe() > 0 ? "￥" + DecimalFormatUtil.format(marketList.getZiYuanJiaGe()) : "免费");
        descriptionView.setText(marketList.getZiYuanMiaoShu());
    }

    public interface OnFragment1InteractionListener {
    }
}
