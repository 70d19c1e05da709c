/*
 * Shows a paged list of market resources in a pull-to-refresh list, loading each page through
 * PreparationModel2 with SearchMCacheRequest as the callback. Pulling down restarts at page 1 and
 * pulling up asks for the next page until a page with fewer than 10 items marks the end. The
 * request writes into the shared results list, SearchAdapter binds rows from that list, and each
 * outcome reaches the parent fragment's listener as a SearchResultCode. Tapping a row opens its
 * detail screen, or the login screen when no user is signed in. onDetach clears this state and
 * cuts the request's link back to the fragment, so late responses are ignored.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MarketResourceResult;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import net.wujingchao.android.view.SimpleTagImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFirstSearch_bak_pulllistview extends Fragment implements AdapterView.OnItemClickListener,
PullToRefreshBase.OnRefreshListener2
{

    PullToRefreshListView searchResultList;

    private String firstArg;
    private String secondArg;

    View rootView;
    Fragment parentFragment;
    OnFragmentInteractionListener listener;

    SearchAdapter adapter;

    /**
     * Shared backing list: the request callback replaces or appends pages here, and the adapter
     * reads rows from it by position.
     */
    List<MarketResours> results = new ArrayList<MarketResours>();

    /**
     * Query sent with each load; the shown code only sets the page number here, under
     * "dangQianYeMa".
     */
    Map<String, Object> requestParams = new HashMap<String, Object>();
    PreparationModel2 model = new PreparationModel2(1);
    MCacheRequest<BaseEntity<MarketResours>> searchRequest;

    /**
     * One-based page number; it is raised before a pull-up load and lowered again if that load
     * fails.
     */
    int currentPage = 1;
    int gradeId = -1;
    int subjectId = -1;
    int stageId = -1;
    int resourceType = -1;
    int sortType = -1;
    double minPrice = -1;
    double maxPrice = -1;
    String keyword = null;


    /**
     * Set when a page returns fewer than 10 items, and cleared by pull-down.
     */
    boolean allLoaded;
    /**
     * True while a request is in flight; both request callbacks reset it.
     */
    boolean loading = false;

    /**
     * Price label backgrounds, loaded once in onActivityCreated and shared by every row.
     */
    Drawable priceBackground;
    Drawable freeBackground;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics records the time this page is visible.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    public FragmentFirstSearch_bak_pulllistview() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_first_search, container, false);
        ButterKnife.inject(this, rootView);

        // The request keeps a back reference to this fragment so its callbacks can update the
        // list; onDetach clears that reference.
        searchRequest = new SearchMCacheRequest(this);

        searchResultList.setMode(PullToRefreshBase.Mode.BOTH);

        searchResultList.setOnRefreshListener(this);
        searchResultList.setOnItemClickListener(this);

        adapter = new SearchAdapter();
        // The adapter is a static class, so it receives the inflater and the fragment through
        // fields rather than as an outer instance.
        adapter.inflater = inflater;
        adapter.fragment = this;
        searchResultList.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only releases newer than Lollipop use Activity.getDrawable; Lollipop and older use
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            priceBackground = getActivity().getDrawable(R.drawable.ic_editor_attach_money_black_18dp);
            freeBackground = getActivity().getDrawable(R.drawable.ic_images_preview_black_18dp);
        } else {
            priceBackground = getActivity().getResources().getDrawable(R.drawable.ic_editor_attach_money_black_18dp);
            freeBackground = getActivity().getResources().getDrawable(R.drawable.ic_images_preview_black_18dp);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A parent fragment that does not implement the interface fails here with a
            // ClassCastException that names it.
            listener = (OnFragmentInteractionListener) parentFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(parentFragment.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A drawable's callback points at the last view it was set on, so clearing it drops that
        // reference.
        priceBackground.setCallback(null);
        priceBackground = null;
        freeBackground.setCallback(null);
        freeBackground = null;
        adapter = null;

        results.clear();
        requestParams.clear();

        listener = null;
        // With the back reference cut, any response that arrives after detach is ignored by both
        // callbacks.
        if (searchRequest instanceof SearchMCacheRequest) {
            ((SearchMCacheRequest) searchRequest).fragment = null;
        }
        loading = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list position includes the header views of the pull-to-refresh list, so with one
        // header a tap at position 3 reads results index 2.
        if (MyApplication.getInstance().getUser_2() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            //资源详情
            startActivity(new Intent(getActivity(), Activity_ResourceDetail_New.class)
                    // 位置向前偏移
                    .putExtra("rid",
                            results.get(position - searchResultList.getRefreshableView().getHeaderViewsCount()).getShiChangZiYuanId()));
        }
    }

    /**
     * Must be called before the fragment attaches, because onAttach turns this fragment into the
     * listener.
     */
    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Reads rows straight from fragment.results, so notifyDataSetChanged must follow any change to
     * that list.
     */
    private static class SearchAdapter extends BaseAdapter {
        LayoutInflater inflater;

        FragmentFirstSearch_bak_pulllistview fragment;

        @Override
        public Object getItem(int position) {
            return getResourceAt(position);
        }

        @Override
        public int getCount() {
            CLog.d("SearchFragment", fragment.results.size() + "");
            return fragment.results.size();
        }

        public MarketResours getResourceAt(int position) {
            return fragment.results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SearchViewHolder holder;

            // Child views are inflated and looked up only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                holder = new SearchViewHolder();
                convertView = inflater.inflate(
                        R.layout.item_resource_2, null);
                holder.tagImage = (SimpleTagImageView)convertView.findViewById(R.id.iv_resource_img);
                holder.gradeView = (TextView) convertView.findViewById(R.id.tv_grade);
                holder.stageView = (TextView) convertView.findViewById(R.id.tv_xueduan);
                holder.subjectView = (TextView) convertView.findViewById(R.id.tv_xueke);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_plus);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.downloadCountView = (TextView) convertView.findViewById(R.id.tv_down);
                holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_zan);
                holder.dateView = (TextView) convertView.findViewById(R.id.tv_sub_title);
                convertView.setTag(holder);
            } else {
                holder = (SearchViewHolder) convertView.getTag();
            }

            holder.gradeView.setText(Dictionary.getGradeName(fragment.results.get(position).getNianJi())+"");

            // Joins the stage and grade names and removes every "全部", so a row whose names hold
            // nothing else ends up empty and its label is hidden.
            String stagePlusGrade = (Dictionary.getStageName(fragment.results.get(position).getXueDuan()) + Dictionary.getGradeName(fragment.results.get(position).getNianJi())).replaceAll("全部", "");

            holder.stageView.setText(stagePlusGrade);

            if (TextUtil.isEmpty(stagePlusGrade)) {
                holder.stageView.setVisibility(View.GONE);
            } else {
                holder.stageView.setVisibility(View.VISIBLE);
            }

            holder.subjectView.setText(Dictionary.subjectNameFromIndexText(fragment.results.get(position).getXueKe()+""));

            holder.priceView.setText("￥" + fragment.results.get(position).getJiaGe());
            // A price above zero is formatted and shown on the price background; zero or less
            // shows "免费" on the free background.
            if (fragment.results.get(position).getJiaGe().floatValue() > 0) {
                holder.priceView.setText("￥" + DecimalFormatUtil.format(fragment.results.get(position).getJiaGe().floatValue()));

                // setBackground exists from Jelly Bean on; older releases use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    holder.priceView.setBackground(fragment.priceBackground);
                else
                    holder.priceView.setBackgroundDrawable(fragment.priceBackground);
            } else {
                holder.priceView.setText("免费");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    holder.priceView.setBackground(fragment.freeBackground);
                else
                    holder.priceView.setBackgroundDrawable(fragment.freeBackground);
            }

            // Resource type codes 1 to 5 each pick a tag label; the shown branches set none for
            // other codes.
            if (fragment.results.get(position).getZiYuanLeiXing() == 1) {
                holder.tagImage.setTagText("教案");
            } else if (fragment.results.get(position).getZiYuanLeiXing() == 2) {
                holder.tagImage.setTagText("视频");
            } else if (fragment.results.get(position).getZiYuanLeiXing() == 3) {
                holder.tagImage.setTagText("试题");
            } else if (fragment.results.get(position).getZiYuanLeiXing() == 4) {
                holder.tagImage.setTagText("试卷");
            } else if (fragment.results.get(position).getZiYuanLeiXing() == 5) {
                holder.tagImage.setTagText("学习单");
            }

            holder.dateView.setText(DateTimeFormatUtil.format(fragment.results.get(position).getChuangJianShiJian()));
            holder.commentCountView.setText("(" + fragment.results.get(position).getPingLunShu() + ")");
            holder.titleView.setText(fragment.results.get(position).getZiYuanBiaoTi() + "");
            holder.downloadCountView.setText("(" + fragment.results.get(position).getXiaZaiShu() + ")");
            holder.likeCountView.setText("(" + fragment.results.get(position).getZanShu() + ")");

            // Rows with an image path load it through Picasso at 150 by 150 with a placeholder,
            // while rows without one cancel any pending load on the recycled view, so an earlier
            // row's image cannot land there.
            if (fragment.results.get(position).getZiYuanTuPian() != null) {
                Picasso.with(fragment.getActivity().getApplicationContext())
                        .load(URLHelper.getFullUrl(fragment.results.get(position).getZiYuanTuPian()))
                        .resize(150, 150)
                        .error(R.drawable.drawrable_image_empty)
                        .placeholder(R.drawable.drawrable_image_empty)
                        .into(holder.tagImage);
            } else {
                Picasso.with(fragment.getActivity().getApplicationContext()).cancelRequest(holder.tagImage);
                holder.tagImage.setImageResource(R.drawable.drawrable_image_empty);
            }

            return convertView;
        }

    }

    /**
     * Caches the child views of one row so a recycled row does not search for them again.
     */
    private static class SearchViewHolder {
        SimpleTagImageView tagImage;
        TextView gradeView;
        TextView stageView;
        TextView subjectView;
        TextView priceView;
        TextView commentCountView;
        TextView titleView;
        TextView downloadCountView;
        TextView likeCountView;
        TextView dateView;
    }

    /**
     * All effects of the callbacks go through the fragment field and stop once onDetach sets it to
     * null.
     */
    static class SearchMCacheRequest extends MCacheRequest<BaseEntity<MarketResours>> {

        FragmentFirstSearch_bak_pulllistview fragment;

        public SearchMCacheRequest(FragmentFirstSearch_bak_pulllistview fragment) {
            this.fragment = fragment;
        }

        @Override
        public BaseEntity<MarketResours> processOriginDataFromServer(JsonData jsonData) {
            // Parses the raw JSON as MarketResourceResult, which the callbacks then read as a
            // BaseEntity.
            return JSON.parseObject(jsonData.toString(), MarketResourceResult.class);
        }

        @Override
        public void onRequestSuccess(BaseEntity<MarketResours> result) {
            if (fragment != null) {
                fragment.loading = false;
                // Only code "1" counts as success; any other code shows the server message and
                // reports FAILED.
                if (result.getCode().equals("1")) {
                    // Page 1 replaces the list and later pages append to it.
                    if (fragment.currentPage == 1) {
                        fragment.results.clear();
                    }

                    fragment.results.addAll(result.getList());

                    // Emptiness is judged on the whole list, so an empty page 2 after a full page
                    // 1 still reports NOTEMPTY and, being shorter than 10, sets allLoaded.
                    if (!fragment.results.isEmpty()) {

                        fragment.adapter.notifyDataSetChanged();

                        fragment.listener.onSearchResult(SearchResultCode.NOTEMPTY);

                        // a short page means there is nothing more to load
                        if (result.getList().size() < 10) {
                            // For example, a page 3 with 7 items sets this, and the next pull-up
                            // only ends the refresh.
                            fragment.allLoaded = true;
                        }

                        // onRefreshComplete is called on every path so the pull indicator stops.
                        fragment.searchResultList.onRefreshComplete();
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                        fragment.listener.onSearchResult(SearchResultCode.EMPTY);

                        SuperToastManager.makeToast(fragment.getActivity(), "没有找到相关资源", 1).show();
                        fragment.searchResultList.onRefreshComplete();
                    }
                } else {
                    SuperToastManager.makeToast(fragment.getActivity(), result.getMessage(), 1).show();
                    fragment.listener.onSearchResult(SearchResultCode.FAILED);
                    fragment.searchResultList.onRefreshComplete();
                }
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
            if (fragment != null) {
                fragment.loading = false;
                // Undoes the increment from onPullUpToRefresh so the next pull-up requests the
                // same page again: a failed page 3 drops back to 2 and the retry raises it to 3,
                // while page 1 is never lowered.
                if (fragment.currentPage > 1) {
                    fragment.currentPage--;
                }
                fragment.searchResultList.onRefreshComplete();

                fragment.listener.onSearchResult(SearchResultCode.ERROR);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts at page 1 and clears the end flag so that pull-up can page again.
        currentPage = 1;

        allLoaded = false;

        requestParams.put("dangQianYeMa", currentPage);

        loadData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        CLog.d("SearchFragment","currentPage="+currentPage);
        // Once allLoaded is set, pull-up only stops the indicator and sends no request.
        if (allLoaded) {
            searchResultList.onRefreshComplete();
        } else {
            currentPage++;

            requestParams.put("dangQianYeMa", currentPage);

            loadData();
        }
    }

    /**
     * NOTEMPTY and EMPTY follow a successful response, FAILED follows a response with another
     * code, and ERROR follows a failed request.
     */
    public enum SearchResultCode {
        EMPTY, NOTEMPTY, ERROR, FAILED
    }

    /**
     * Implemented by the parent fragment, which receives one result code for each finished
     * request.
     */
    public interface OnFragmentInteractionListener {
        void onSearchResult(SearchResultCode resultCode);
    }

    private void loadData() {
        // Skips the call while a request is in flight, so overlapping pulls send only one request;
        // the request callbacks clear the flag.
        if (!loading) {
            loading = true;
            model.getMarketResourceList(requestParams, searchRequest);
        }
    }
}
