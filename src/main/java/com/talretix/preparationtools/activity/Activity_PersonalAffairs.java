/*
 * Shows one user's published resources in a pull-to-refresh list, under a header whose nickname,
 * signature and avatar come from the launching Intent. initViews inflates the layout and header,
 * and initData wires the list and sends the first page request through loadData. The model
 * receives the user id, the current page and the shared request object. The request's callbacks
 * first check that they belong to the activity's current request, then replace or extend affairs,
 * re-sort it and refresh AffairAdapter, which reads that same list. The shared state is page,
 * loading, emptyCount and request: pull-down resets them and swaps in a new request, while pull-up
 * advances page.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.PersonalArrairInfo;
import com.talretix.preparationtools.entity.PersonalArrairResultInfo;
import com.talretix.preparationtools.model.datamodel.PersonalAffairModle;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshBase.Mode;
import com.talretix.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import net.wujingchao.android.view.SimpleTagImageView;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

//个人事務
public class Activity_PersonalAffairs extends BaseActivity implements
        OnRefreshListener2 {
    /**
     * Bound by ButterKnife.inject in initViews after setContentView; a click on rl_left is routed
     * to back().
     */
    @InjectView(R.id.rl_left)
    RelativeLayout leftLayout;
    @InjectView(R.id.tv_center)
    TextView centerTitle;

    /**
     * The inner ListView holds headerView as its first row, so the row positions it reports are
     * offset by the header count.
     */
    @InjectView(R.id.lv_list)
    PullToRefreshListView listView;
    /**
     * Inflated by hand in initViews and added as a list header in initData, so initViews has to
     * run before initData.
     */
    View headerView;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Read from the "userid" extra in initData, sent with every page request, and passed to the
     * friend detail screen when the avatar is tapped.
     */
    String userId;

    /**
     * True from the moment a page request is sent until its success or failure callback runs for
     * the current request.
     */
    boolean loading = false;

    /**
     * 1-based page number: page 1 replaces the list and higher pages append to it.
     */
    int page = 1;
    /**
     * Items shown by the adapter, sorted newest first after each successful load.
     */
    ArrayList<PersonalArrairInfo> affairs;
    PersonalAffairModle model;
    AffairAdapter adapter;
    /**
     * The live request. Callbacks act only when they are this object, so replacing it makes
     * replies to older requests do nothing.
     */
    GeRenDongTaiMCacheRequest request;

    TextView nickName, signature;
    ImageView avatar;
    @InjectView(R.id.tv_empty)
    TextView emptyView;

    /**
     * Counts successful loads that returned no items and picks the toast in onPullUpToRefresh;
     * pull-down resets it to 0.
     */
    int emptyCount = 0;

    /**
     * Only the header avatar is given this listener (in initViews), so only its id is handled; it
     * opens the friend detail screen for userId under the "haoyouId" extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_avatar:
                startActivity(new Intent(Activity_PersonalAffairs.this,
                        Activity_AddFriendDetail.class).putExtra(
                        "haoyouId", userId));
                break;
            default:

                break;
        }
    }

    @OnClick(R.id.rl_left)
    public void back() {
        finish();
    }


    @Override
    public void initData() {
        CLog.d(simpleName, "initView");
        adapter = new AffairAdapter(this);
        affairs = new ArrayList<PersonalArrairInfo>();
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // The header is a list row, so the positions given to the click listener include it, which
        // is why onItemClick subtracts getHeaderViewsCount.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Clicks on the header row do nothing. Example: with one header, list position 3
                // maps to affairs index 2.
                if (position >= listView.getRefreshableView().getHeaderViewsCount()) {
                    // A deletion flag of 1 shows a taken-down toast instead of opening the detail;
                    // the row's clickable flag is set, then reset by a main-thread Handler after
                    // 3000 ms.
                    if (adapter.getAffair(
                            position - listView.getRefreshableView()
                                    .getHeaderViewsCount()).getZiYuanShanChuBiaoZhi() == 1) {
                        view.setClickable(true);
                        SuperToastManager.makeToast(Activity_PersonalAffairs.this,
                                "该资源已下架", 0).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setClickable(false);
                            }
                        }, 3000);
                    } else {
                        // Other items open the detail screen with the resource id as "rid", its
                        // type as "ziYuanLeiXing" and the whole item as "resourceInfo".
                        startActivity(
                                new Intent(Activity_PersonalAffairs.this,
                                        Activity_ResourceDetail_New.class)
                                        .putExtra(
                                                "rid",
                                                adapter.getAffair(
                                                        position
                                                                - listView
                                                                .getRefreshableView()
                                                                .getHeaderViewsCount())
                                                        .getShiChangZiYuanId()
                                        )
                                        .putExtra(
                                                "ziYuanLeiXing",
                                                adapter.getAffair(
                                                        position
                                                                - listView
                                                                .getRefreshableView()
                                                                .getHeaderViewsCount())
                                                        .getZiYuanLeiXing()
                                        )
                                        .putExtra(
                                                "resourceInfo",
                                                adapter.getAffair(
                                                        position
                                                                - listView
                                                                .getRefreshableView()
                                                                .getHeaderViewsCount())
                                        )
                        );
                    }
                }
            }

        });
        // One model serves every page request, while the request object is replaced on each
        // pull-down.
        model = new PersonalAffairModle(10);
        userId = getIntent().getStringExtra("userid");
        centerTitle.setText("发布记录");
        // Header texts and avatar come straight from Intent extras, not from loaded data; the app
        // placeholder shows while the avatar loads and on error.
        nickName.setText(getIntent().getStringExtra("NiCheng"));
        signature.setText(getIntent().getStringExtra("signature"));
        Picasso.with(getApplicationContext()).load(URLHelper.getFullUrl(getIntent().getStringExtra("avatar"))).placeholder(MyApplication.getInstance().getAvatarPlaceHolder()).error(MyApplication.getInstance().getAvatarPlaceHolder()).into(avatar);
        request = new GeRenDongTaiMCacheRequest(this);
        // On this first call loading is still false, so a page 1 request is always sent.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the field cleared, every pending callback fails its request == this check, so no
        // views are touched after destroy.
        request = null;
    }

    /**
     * Only one request runs at a time. The flag is cleared in both onFail and handleResult, so a
     * pull-up made while a page is still loading sends nothing.
     */
    private void loadData() {
        if (!loading) {
            loading = true;
            model.getPersonalDynamics(userId, page, request);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_personal_affairs);
        headerView = getLayoutInflater().inflate(
                R.layout.header_activity_person_dongtai, null);
        // Binds the injected fields and the rl_left handler against the content view just set; the
        // header's views are looked up by hand below because the header is not part of that view.
        ButterKnife.inject(this);
        nickName = (TextView) headerView.findViewById(R.id.tv_nickname);
        signature = (TextView) headerView.findViewById(R.id.tv_signature);
        avatar = (ImageView) headerView.findViewById(R.id.imageview_avatar);
        // Avatar clicks go through the activity's onClick.
        avatar.setOnClickListener(this);
    }

    /**
     * Caches a row's child views so each inflated row is searched only once; getView stores the
     * holder as the row's tag.
     */
    static final class ViewHolder {
        TextView date, tagText, extra, title, category, price, subject, grade,
                likeCount, commentCount, downloadCount, createTime;
        SimpleTagImageView cover;

        public ViewHolder(View parent, Activity context) {
            this.date = (TextView) parent.findViewById(R.id.tv_date);
            this.tagText = (TextView) parent.findViewById(R.id.tag_text);
            this.extra = (TextView) parent.findViewById(R.id.tv_extra);
            this.title = (TextView) parent.findViewById(R.id.tv_descrip);
            this.cover = (SimpleTagImageView) parent
                    .findViewById(R.id.simpletagimageview_cover);
            this.subject = (TextView) parent.findViewById(R.id.tv_subject);
            this.grade = (TextView) parent.findViewById(R.id.tv_grade);
            this.category = (TextView) parent.findViewById(R.id.tv_category);
            this.likeCount = (TextView) parent.findViewById(R.id.tv_me_likes);
            this.commentCount = (TextView) parent
                    .findViewById(R.id.tv_me_comments);
            this.downloadCount = (TextView) parent.findViewById(R.id.tv_download_num);
            this.price = (TextView) parent.findViewById(R.id.tv_resource_price);
            this.createTime = (TextView) parent.findViewById(R.id.tv_create_time);
        }
    }

    /**
     * Reads items directly from the activity's affairs list, so changes made by the request
     * callback show after notifyDataSetChanged.
     */
    final class AffairAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Activity_PersonalAffairs activity;

        public AffairAdapter(Activity_PersonalAffairs activity) {
            this.activity = activity;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Zero while there is no activity or no list yet.
            return activity == null || activity.affairs == null ? 0
                    : activity.affairs.size();
        }

        public PersonalArrairInfo getAffair(int position) {
            // Takes a data index, not a list row: callers subtract the header count first.
            return activity == null ? null : activity.affairs.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getAffair(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (activity == null) {
                return null;
            }
            ViewHolder holder;

            // A new row and holder are made only when no recycled row is passed in; otherwise the
            // tagged holder is reused and the setters below overwrite what the row showed before.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_ac_greendao,
                        null);
                holder = new ViewHolder(convertView, activity);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String chuangjianshijian = activity.affairs.get(position)
                    .getChuangJianShiJian();
            // Creation time is parsed as yyyy-MM-dd HH:mm:ss and shown as zero-padded MM-dd.
            // Calendar months start at 0, hence the +1, so month index 8 becomes 9 and shows as
            // "09". A string that does not parse is logged and the date text stays as it was.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(chuangjianshijian);
                //获取Calendar实例
                Calendar cal = Calendar.getInstance();
                //使用给定的 Date 设置此 Calendar 的时间
                cal.setTime(date);
                int month = cal.get(Calendar.MONTH) + 1;
                String mm = month < 10 ? "0" + month + "" : month + "";
                String day = cal.get(Calendar.DAY_OF_MONTH) < 10
                        ? "0" + cal.get(Calendar.DAY_OF_MONTH) : cal.get(Calendar.DAY_OF_MONTH) + "";
                holder.date.setText(mm + "-" + day);
            } catch (ParseException e) {

                e.printStackTrace();
            }
            // Resource types 0 to 5 each get a tag label. Any other type clears the tag text.
            if (activity.affairs.get(position).getZiYuanLeiXing() == 0) {
                holder.cover.setTagText("资源");
            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 1) {
                holder.cover.setTagText("教案");
            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 2) {
                holder.cover.setTagText("视频");
            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 3) {
                holder.cover.setTagText("试题");
            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 4) {
                holder.cover.setTagText("试卷");
            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 5) {
                holder.cover.setTagText("学习单");
            } else {
                holder.cover.setTagText("");
            }
            // The title is set only when non-empty and is parsed as HTML, so markup shows as
            // styled text.
            if (!TextUtil.isEmpty(activity.affairs.get(position).getZiYuanBiaoTi())) {
                holder.title
                        .setText(Html.fromHtml(activity.affairs.get(position)
                                .getZiYuanBiaoTi()));
            }
            // A price above zero shows with the yuan sign on green; zero or less shows the free
            // label on red.
            if (activity.affairs.get(position).getJiaGe().floatValue() > 0) {
                holder.price.setText("￥"
                        + DecimalFormatUtil.format(activity.affairs.get(position).getJiaGe().floatValue()));
                holder.price.setBackgroundColor(Activity_PersonalAffairs.this.getResources().getColor(
                        R.color.green6CD24A));

            } else {
                holder.price.setText("免费");
                holder.price.setBackgroundColor(Activity_PersonalAffairs.this.getResources().getColor(
                        R.color.redE2522A));

            }
            // 0 means no type placeholder: types 1 to 5 pick one below, and type 0 or any other
            // type keeps 0.
            int defaultCover = 0;
            // Stage name plus grade name with "全部" removed; when both are empty, the subject view
            // is hidden.
            String subjectGradeName = Dictionary.stageNameFromIndex(activity.affairs.get(position)
                    .getXueDuan())
                    + Dictionary.gradeNameFromIndex(activity.affairs.get(position)
                    .getNianJi()).replaceAll("全部", "");
            holder.subject.setText(subjectGradeName);
            if (TextUtil.isEmpty(subjectGradeName)) {
                holder.subject.setVisibility(View.GONE);
            } else {
                holder.subject.setVisibility(View.VISIBLE);
            }
            // This view gets the grade name with "全部" kept, unlike the combined text above.
            holder.grade.setText(""
                    + Dictionary.gradeNameFromIndex(activity.affairs.get(position)
                    .getNianJi()));

            // The subject code is turned into a string before the name lookup.
            holder.category.setText(""
                    + Dictionary.getSubjectNames(""
                    + activity.affairs.get(position).getXueKe()));

            holder.commentCount.setText("评论("
                    + activity.affairs.get(position).getPingLunShu() + ")");
            holder.downloadCount.setText("下载("
                    + activity.affairs.get(position).getXiaZaiShu() + ")");

            // Full creation time through DateTimeFormatUtil, separate from the MM-dd label above.
            holder.createTime.setText(DateTimeFormatUtil.format(activity.affairs
                    .get(position).getChuangJianShiJian()));

            holder.likeCount.setText("赞("
                    + activity.affairs.get(position).getZanShu() + ")");
            if (activity.affairs.get(position).getZiYuanLeiXing() == 1) {
                defaultCover = R.drawable.jiaoan_placeholder_new;
            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 2) {
                defaultCover = R.drawable.shipin_placeholder_new;

            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 3) {
                defaultCover = R.drawable.shiti_placeholder_new;

            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 4) {
                defaultCover = R.drawable.shijuan_placeholder_new;

            } else if (activity.affairs.get(position).getZiYuanLeiXing() == 5) {
                defaultCover = R.drawable.xuexidan_placeholder_new;

            }
            // With an image path, Picasso loads it resized to 100 by 100, using the type
            // placeholder while loading and on error when there is one. Without a path, any
            // pending load into this recycled cover is cancelled first so a late image from an
            // earlier item cannot land on it, then the placeholder or no image is shown.
            if (activity.affairs.get(position).getZiYuanTuPian() != null) {
                RequestCreator creator = Picasso.with(Activity_PersonalAffairs.this.getApplicationContext()).load(URLHelper.getFullUrl(activity.affairs.get(position).getZiYuanTuPian())).resize(100, 100);
                if (defaultCover != 0) {
                    creator.placeholder(defaultCover).error(defaultCover);
                }
                creator.into(holder.cover);
            } else {
                Picasso.with(Activity_PersonalAffairs.this.getApplicationContext()).cancelRequest(holder.cover);
                if (defaultCover != 0) {
                    holder.cover.setImageResource(defaultCover);
                } else {
                    holder.cover.setImageDrawable(null);
                }
            }

            return convertView;
        }

    }

    /**
     * Starts over from page 1 with a new request object, so the old request's reply fails the
     * request == this check. loading is forced false so loadData sends even if the old request
     * never returned.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        emptyCount = 0;
        page = 1;
        request = new GeRenDongTaiMCacheRequest(this);
        loading = false;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The toasts start only after three empty pages. Counts 3, 4 and 5 give the three messages
        // in turn, and at 5 the count goes back to 0, so three more empty pages are needed before
        // the next toast. The page is advanced and requested only when no load is running.
        if (emptyCount >= 3) {
            if (emptyCount % 3 == 0) {
                SuperToastManager.makeToast(this, "没有了,不要再拉了",
                        1).show();
            } else if (emptyCount % 3 == 1) {
                SuperToastManager.makeToast(this, "真的没有了,不要再拉了",
                        1).show();

            } else if (emptyCount % 3 == 2) {
                emptyCount = 0;
                SuperToastManager.makeToast(this, "都说没有了,再拉也出不来...",
                        1).show();
            }
        }
        if (!loading) {
            page++;
            loadData();
        }
    }

    /**
     * Callback object for page requests. It reaches the activity through a SoftReference, so a
     * reply that arrives after the activity is gone finds null and does nothing.
     */
    static final class GeRenDongTaiMCacheRequest extends MCacheRequest<PersonalArrairResultInfo> {
        private SoftReference<Activity_PersonalAffairs> activityRef;

        public GeRenDongTaiMCacheRequest(Activity_PersonalAffairs activity) {
            activityRef = new SoftReference<Activity_PersonalAffairs>(activity);
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
            // Only the current request changes state. On failure the page steps back, but never
            // below 1, so the next pull-up asks for the same page again: if page 3 fails, page
            // returns to 2 and the next pull-up sends 3 again.
            if (activityRef.get() != null && activityRef.get().request == this) {
                activityRef.get().loading = false;
                if (activityRef.get().page > 1) {
                    activityRef.get().page--;
                }
                activityRef.get().listView.onRefreshComplete();
                activityRef.get().progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRequestSuccess(PersonalArrairResultInfo t) {
            if (activityRef.get() != null && activityRef.get().request == this) {
                activityRef.get().loading = false;
                // An empty page counts toward the pull-up toasts, including page 1, and the page
                // number is not stepped back.
                if (t.getList().isEmpty()) {
                    activityRef.get().emptyCount++;
                }
                // Page 1 replaces the list; any other page appends to it.
                if (activityRef.get().page == 1) {
                    CLog.d("Activity_PersonalAffairs", "mDatas ==null --->" + (activityRef.get().affairs == null));
                    activityRef.get().affairs.clear();
                }
                activityRef.get().listView.onRefreshComplete();
                activityRef.get().affairs.addAll(t.getList());
                // The whole list is re-sorted after every page, newest first, by comparing the
                // creation-time strings. With the yyyy-MM-dd HH:mm:ss layout, string order matches
                // time order.
                Collections.sort(activityRef.get().affairs,
                        new Comparator<PersonalArrairInfo>() {
                            public int compare(PersonalArrairInfo lhs,
                                               PersonalArrairInfo rhs) {
                                return compareByCreateTime(lhs, rhs);
                            }

                            public int compareByCreateTime(
                                    PersonalArrairInfo lhs, PersonalArrairInfo rhs) {
                                return rhs.getChuangJianShiJian().compareTo(
                                        lhs.getChuangJianShiJian());
                            }
                        });
                activityRef.get().adapter.notifyDataSetChanged();
                activityRef.get().progressBar.setVisibility(View.GONE);
                // The empty view depends on the merged list, so an empty later page leaves the
                // rows already loaded in view.
                if (ListUtil.isListEmpty(activityRef.get().affairs)) {
                    activityRef.get().emptyView.setVisibility(View.VISIBLE);
                } else {
                    activityRef.get().emptyView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public PersonalArrairResultInfo processOriginDataFromServer(JsonData jsonData) {
            // Turns the server's JSON text into the result type with fastjson.
            PersonalArrairResultInfo info = JSON.parseObject(jsonData.toString(),
                    PersonalArrairResultInfo.class);
            return info;
        }

        @Override
        public PersonalArrairResultInfo processRawDataFromCache(JsonData jsonData) {
            // Cached data goes through the base class conversion unchanged.
            PersonalArrairResultInfo result = super.processRawDataFromCache(jsonData);
            return result;
        }
    }
}
