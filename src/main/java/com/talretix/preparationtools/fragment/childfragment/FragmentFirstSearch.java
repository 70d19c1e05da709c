/*
 * A paged search list of market resources that reports each outcome to its parent fragment. search
 * or onRefresh resets paging, fills the shared params map and calls requestData, and scrolling to
 * the end calls loadMore to fetch the next page. The loading flag allows only one request through
 * requestData at a time, and SearchMCacheRequest clears it on success or failure. On success,
 * results go into the resources list that the adapter shows, and a page with fewer than 10 items
 * marks the last page. The parent must be set with setParentFragment before attach, because
 * onAttach takes the listener from it.
 */
package com.talretix.preparationtools.fragment.childfragment;

import com.talretix.preparationtools.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.adapter.ResourceAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MarketResourceResult;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.marshalchen.ultimaterecyclerview.RecyclerItemClickListener;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.uiUtils.ScrollSmoothLineaerLayoutManager;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFirstSearch extends Fragment
        implements 
        SwipeRefreshLayout.OnRefreshListener,
        UltimateRecyclerView.OnLoadMoreListener {

    UltimateRecyclerView lv_search_result;
    private View rootView;

    /**
     * 回调监听
     */
    FragmentFirstSearch.OnFragmentInteractionListener listener;

    /**
     * 搜索结果适配器
     */
    ResourceAdapter adapter;

    /**
     * 资源
     */
    List<MarketResours> resources = new ArrayList<>();

    /**
     * Request parameters shared by putFilters, loadMore and onRefresh and sent by requestData. The
     * map is only cleared in onDetach, so keys stay from one search to the next.
     */
    private Map<String, Object> params = new HashMap<>();

    private PreparationModel2 model = new PreparationModel2(1);

    private String argument1;
    private String argument2;

    /**
     * 父Activity
     */
    Activity activity;

    /**
     * 当前页码
     */
    int currentPage = 1;

    private Drawable placeholderDrawable;

    private Drawable emptyDrawable;

    /**
     * 布局管理器
     */
    private LinearLayoutManager layoutManager;

    /**
     * 最后一页
     */
    boolean lastPageReached;

    /**
     * 父Fragment
     */
    Fragment parentFragment;

    /**
     * A value of -1 means the filter is unset, and putFilters then leaves its key out of params.
     */
    private int freeFlag = -1;

    private int subjectId = -1;

    private int stageId = -1;

    private int gradeId = -1;

    private int resourceType = -1;

    private double minPrice = -1;

    private double maxPrice = -1;

    private String keyword = null;

    /**
     * 结果回调
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called on every request that returns while the fragment is still added, with one of the
         * codes below.
         */
        public void onSearchResult(SearchResultCode code);
    }

    /**
     * NOTEMPTY and EMPTY follow a reply with code "1", depending on whether the accumulated list
     * has items; FAILED follows any other code, and ERROR follows a failed request.
     */
    public enum SearchResultCode {
        EMPTY, NOTEMPTY, ERROR, FAILED
    }

    @Override
    public void onResume() {
        super.onResume();
        CLog.d("SearchFragment", "onResume");
        // Paired with onPageEnd in onPause, so the analytics page time covers the span while the
        // fragment is resumed.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLog.d("SearchFragment", "onCreate");
        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        CLog.d("SearchFragment", "onCreateView");

        // Passes false so the fragment manager, not the inflater, adds the view to the container.
        rootView = inflater.inflate(R.layout.fragment_first_search, container, false);

        // Must run before lv_search_result is touched below, since it sets that field.
        ButterKnife.inject(this, rootView);

        lv_search_result.setHasFixedSize(false);

        // Uses the activity saved in onAttach, which runs before onCreateView.
        layoutManager = new ScrollSmoothLineaerLayoutManager(activity, LinearLayoutManager.VERTICAL, false, 300);

        lv_search_result.setLayoutManager(layoutManager);

        lv_search_result.enableLoadmore();

        lv_search_result.setDefaultOnRefreshListener(this);
        lv_search_result.setOnLoadMoreListener(this);

        RecyclerItemClickListener listener = new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a logged-in user, a tap opens login instead of the detail screen.
                if (MyApplication.getInstance().getUser_2() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), Activity_ResourceDetail_New.class);
                    // The tapped position is used as an index into resources, the list the adapter
                    // displays.
                    intent.putExtra("rid", resources.get(position).getShiChangZiYuanId());
                    startActivity(intent);
                }
            }
        });

        lv_search_result.addOnItemTouchListener(listener);

        // The adapter wraps the resources list itself, so handleResult changes that list and then
        // calls notifyDataSetChanged.
        adapter = new ResourceAdapter(getActivity(), resources);
        lv_search_result.setAdapter(adapter);

        return rootView;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CLog.d("SearchFragment", "onActivityResult");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        CLog.d("SearchFragment", "onActivityCreated");

        super.onActivityCreated(savedInstanceState);

        // Context.getDrawable needs API 21, so older platforms use the Resources method.
        if (Build.VERSION.SDK_INT > 21) {
            placeholderDrawable = getActivity().getDrawable(R.drawable.placeholder_search);
            emptyDrawable = getActivity().getDrawable(R.drawable.empty_search);
        } else {
            placeholderDrawable = getActivity().getResources().getDrawable(R.drawable.placeholder_search);
            emptyDrawable = getActivity().getResources().getDrawable(R.drawable.empty_search);
        }

    }

    @Override
    public void onAttach(Activity activity) {

        CLog.d("SearchFragment", "onAttach");

        super.onAttach(activity);
        this.activity = activity;

        try {
            // Casting a parentFragment that does not implement the interface throws here, and the
            // exception is rethrown with a clearer message.
            listener = (FragmentFirstSearch.OnFragmentInteractionListener) parentFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(parentFragment.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {

        CLog.d("SearchFragment", "onDetach");

        super.onDetach();

        // Clearing the callbacks and references keeps the drawables from holding onto the detached
        // views.
        placeholderDrawable.setCallback(null);
        placeholderDrawable = null;

        emptyDrawable.setCallback(null);
        emptyDrawable = null;

        adapter = null;
        // Also empties the list shared with the adapter, so a reattached fragment starts with no
        // results.
        resources.clear();
        params.clear();
        listener = null;
    }

    public void search(String keyword, int searchType) {
        this.keyword = keyword;
        // A new keyword always starts again from page 1 with paging open.
        currentPage = 1;
        lastPageReached = false;
        if (lv_search_result != null)
            lv_search_result.enableLoadmore();
        // Writes the page number, page size, keyword and set filters into params before the
        // request uses them.
        putFilters(searchType);
        // A new search is sent even while a page is still loading.
        loading = false;
        requestData();
    }

    /**
     * 上拉加载更多
     *
     * @param itemsCount
     * @param maxLastVisiblePosition
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        CLog.d("SearchFragment", "currentPage=" + currentPage);
        // Once the last page is known, further scrolling turns load-more off instead of sending a
        // request.
        if (lastPageReached) {
            lv_search_result.disableLoadmore();
        } else if (!loading) {
            // For example, with page 2 shown, this asks for page 3. If that request fails,
            // onRequestFail sets currentPage back to 2, so the next scroll asks for page 3 again.
            ++currentPage;
            params.put("dangQianYeMa", currentPage);
            requestData();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 with the current filters and keyword, and clears
        // loading so a pending page load does not block it.
        currentPage = 1;
        lastPageReached = false;
        lv_search_result.enableLoadmore();
        params.put("dangQianYeMa", currentPage);
        loading = false;
        requestData();
    }

    /**
     * searchType 1 sends the keyword under biaoTiGuanJianZhi, and any other type sends it under
     * souSuo.
     */
    private void putFilters(int searchType) {
        params.put("dangQianYeMa", currentPage);
        // The page size of 10 is the same bound that onRequestSuccess uses to detect the last
        // page.
        params.put("meiYeShuLiang", 10);
        if (searchType == 1) {
            params.put("biaoTiGuanJianZhi", keyword);
        } else {
            params.put("souSuo", keyword);
        }

        if (freeFlag != -1) {
            params.put("mianFeiBiaoZhi", freeFlag);
        }

        if (minPrice != -1) {
            params.put("jiaGeQi", minPrice);
        }

        if (maxPrice != -1) {
            params.put("jiaGeZhi", maxPrice);
        }

        if (subjectId != -1) {
            params.put("xueKe", subjectId);
        }

        if (stageId != -1) {
            params.put("xueDuan", stageId);
        }

        if (gradeId != -1) {
            params.put("nianJi", gradeId);
        }

        if (resourceType != -1) {
            params.put("ziYuanLeiXing", resourceType);
        }

    }

    /**
     * Set by requestData and cleared by both request callbacks, so it blocks overlapping requests
     * in between.
     */
    boolean loading = false;

    /**
     * Does nothing while a request is in flight. The callbacks on request reset the flag.
     */
    private void requestData() {
        if (!loading) {
            loading = true;
            model.getMarketResourceList(params, request);
        }
    }

    /**
     * One request object is reused for every page and search, so its callbacks always act on this
     * fragment.
     */
    MCacheRequest<BaseEntity<MarketResours>> request = new SearchMCacheRequest(this);

    /**
     * The callbacks act only while fragment is non-null and added.
     */
    class SearchMCacheRequest extends MCacheRequest<BaseEntity<MarketResours>> {
        /**
         * Holds the fragment that was passed in. The callbacks use it to check isAdded before
         * touching views or the listener.
         */
        FragmentFirstSearch fragment;

        public SearchMCacheRequest(FragmentFirstSearch fragment) {

            this.fragment = fragment;
        }

        @Override
        public BaseEntity<MarketResours> processOriginDataFromServer(JsonData data) {
            // Parses the raw JSON into MarketResourceResult, which the callbacks use as the
            // BaseEntity result.
            return JSON.parseObject(data.toString(), MarketResourceResult.class);
        }

        @Override
        public void onRequestSuccess(BaseEntity<MarketResours> data) {
            // Cleared before the isAdded check, so a reply that arrives after detach still lets
            // later requests through.
            loading = false;
            if (fragment != null && fragment.isAdded()) {
                lv_search_result.setRefreshing(false);
                // A code of "1" is treated as success. Any other code shows the server message and
                // reports FAILED.
                if (data.getCode().equals("1")) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (currentPage == 1)
                        resources.clear();
                    // Rebuilt over resources if onDetach has set the adapter to null.
                    if (adapter == null)
                        adapter = new ResourceAdapter(activity, resources);
                    resources.addAll(data.getList());
                    if (!resources.isEmpty()) {
                        adapter.notifyDataSetChanged();
                        listener.onSearchResult(SearchResultCode.NOTEMPTY);
                        // For example, a page that returns 4 items sets lastPageReached, and the
                        // next loadMore turns load-more off.
                        if (data.getList().size() < 10)
                            lastPageReached = true;
                    } else {
                        // Still notifies the adapter, so the list empties when page 1 came back
                        // with no items.
                        adapter.notifyDataSetChanged();
                        listener.onSearchResult(SearchResultCode.EMPTY);
                        SuperToastManager.makeToast(getActivity(), "没有找到相关资源", 1).show();
                    }
                } else {
                    SuperToastManager.makeToast(getActivity(), data.getMessage(), 1).show();
                    listener.onSearchResult(SearchResultCode.FAILED);
                }
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
            loading = false;
            // Undoes the increment from loadMore, so the failed page is asked for again. Page 1
            // never goes below 1.
            if (currentPage > 1)
                --currentPage;
            if (fragment != null && fragment.isAdded()){
                lv_search_result.setRefreshing(false);
                listener.onSearchResult(SearchResultCode.ERROR);
            }
        }
    }

    /**
     * Must be called before the fragment is attached, because onAttach reads parentFragment to get
     * the listener.
     */
    public void setParentFragment(android.support.v4.app.Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

}
