/*
 * Shows the paged comment list for one market resource in a pull-to-refresh list and lets the user
 * reply to any comment. The resource id comes in through the fragment arguments; onActivityCreated
 * wires the list and loads page 1, then pull-down reloads page 1 and pull-up fetches the next page
 * through loadComments. loadComments posts to a gateway and either replaces or extends the shared
 * comments list that MyAdapter reads. Each comment row nests a ReplayAdapter that draws its
 * replies as colored text segments. Replying goes through showReplyDialog, which fills the shared
 * replyParams map, sends it through PreparationModel2 and then reloads page 1.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.Comment;
import com.talretix.preparationtools.entity.CommentList;
import com.talretix.preparationtools.entity.ReplyList;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.linkbuilder.Link;
import com.talretix.preparationtools.utils.linkbuilder.LinkBuilder;
import com.talretix.preparationtools.view.ScrollViewWithListView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own refresh listener, so both pull directions of the list land in
 * onPullDownToRefresh and onPullUpToRefresh below.
 */
public class ActivityResourceDetail_Fragment_2 extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener,PullToRefreshBase.OnRefreshListener2<ListView>
{

    // Bound by ActivityResourceDetail_Fragment_2$$ViewInjector
    PullToRefreshListView listView;
    ProgressBar progressBar;


    /**
     * Argument key for the resource id that loadComments sends as shiChangZiYuanId.
     */
    private static final String ARG_PARAM1 = "rid";
    private static final String ARG_PARAM2 = "param2";

    private String resourceId;
    private String secondArg;

    /**
     * Holds the host activity from onAttach until onDetach; the cast in onAttach forces the host
     * to implement the interface.
     */
    private OnFragment2InteractionListener listener;



    /**
     * Factory that stores both values in the arguments Bundle, so onCreate can read them back
     * after the system re-creates the fragment.
     */
    public static ActivityResourceDetail_Fragment_2 newInstance(String param1, String param2)
    {
        ActivityResourceDetail_Fragment_2 fragment = new ActivityResourceDetail_Fragment_2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivityResourceDetail_Fragment_2()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public no-arg constructor is used without newInstance;
        // resourceId then stays null and is sent as such.
        if (getArguments() != null)
        {
            resourceId = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    private  View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The final false lets the fragment manager attach the view to the container instead of
        // the inflater.
        rootView = inflater.inflate(R.layout.fragment_resource_detail_2, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics is paired: started here and ended in onPause under the same
        // class-name key.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The list, model and adapter are built before the list view is wired, because the
        // adapter's getCount reads comments and the first load appends to it.
        comments = new ArrayList<>();
        model = new PreparationModel2(1);
        adapter = new MyAdapter(getActivity());
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        // BOTH enables pull-down (reload page 1) and pull-up (next page) on the same list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        // The spinner stays up until the first response, successful or failed, hides it.
        progressBar.setVisibility(View.VISIBLE);
        // page is still 1 here, so the first request replaces rather than extends the empty list.
        loadComments(page);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            listener = (OnFragment2InteractionListener) activity;
        }
        catch (ClassCastException e)
        {
            // Re-thrown with a message naming the host activity, so a host without the interface
            // fails right away at attach time.
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    /**
     * Page number of the last requested page, starting at 1; loadComments reads this field, not
     * its own parameter, to decide whether to clear the list.
     */
    int page =1;

    @Override
    public void onLastItemVisible()
    {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting noMoreCount together with page means the end-of-list messages start over after
        // each full reload.
        page =1;
        noMoreCount =0;
        loadComments(page);
    }

    /**
     * Counts responses that returned fewer than 10 items; it only grows in loadComments and is
     * cleared by any reload of page 1.
     */
    int noMoreCount =0;

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The messages cycle by remainder: a count of 3 shows the first text, 4 the second, 5 the
        // third and resets to 0, so the cycle starts again once more short pages arrive.
        if(noMoreCount>=3)
        {
            if(noMoreCount%3==0)
            {
                SuperToastManager.makeToast(getActivity(),"没有了,不要再拉了",Toast.LENGTH_LONG).show();
            }
            else if(noMoreCount%3==1)
            {
                SuperToastManager.makeToast(getActivity(),"真的没有了,不要再拉了",Toast.LENGTH_LONG).show();
            }
            else if(noMoreCount%3==2)
            {
                noMoreCount =0;
                SuperToastManager.makeToast(getActivity(),"都说没有了,再拉也出不来...",Toast.LENGTH_LONG).show();
            }
        }
        // The next page is requested whatever the count, so the message only comes as an extra on
        // top of the request.
        page++;
        loadComments(page);
    }

    public interface OnFragment2InteractionListener
    {
    }

    MyAdapter adapter;
    PreparationModel2 model;
    List<CommentList> comments;
    /**
     * Reads the fragment's comments field directly, so replacing or clearing that list only shows
     * after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter
    {
        Context context;
        public MyAdapter(Context context)
        {
            super();
            this.context = context;
        }

        @Override
        public int getCount()
        {
            // Guards the window before onActivityCreated has created the list.
            return comments == null?0:comments.size();
        }


        public CommentList getComment(int position)
        {
            return comments.get(position);
        }
        @Override
        public Object getItem(int position)
        {
            return getComment(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            MyHolder myHolder;
            // Views are looked up once per inflated row and kept in a MyHolder tag, so a recycled
            // row reuses both its views and its nested replies adapter.
            if (convertView == null)
            {
                myHolder = new MyHolder();
                convertView = View.inflate(context, R.layout.comment_list_item, null);
                myHolder.content = (TextView) convertView.findViewById(R.id.comment_content);
                myHolder.nickname = (TextView) convertView.findViewById(R.id.comment_nickname);
                myHolder.time = (TextView) convertView.findViewById(R.id.comment_time);
                myHolder.avatar = (ImageView) convertView.findViewById(R.id.comment_avatar);
                myHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb);
                myHolder.replyButton = (TextView) convertView.findViewById(R.id.reply);
                myHolder.repliesView = (ScrollViewWithListView) convertView.findViewById(R.id.lv_list);
                myHolder.repliesAdapter = new ReplayAdapter();
                myHolder.repliesView.setAdapter(myHolder.repliesAdapter);
                convertView.setTag(myHolder);
            } else
            {
                myHolder = (MyHolder) convertView.getTag();
            }
            // Replies may be null or empty; in both cases the nested list is removed from the
            // layout, not just hidden.
            if(getComment(position).getHuiFu() == null || getComment(position).getHuiFu().size() ==0)
            {
                myHolder.repliesView.setVisibility(View.GONE);
            }
            else {
                myHolder.repliesView.setVisibility(View.VISIBLE);
            }
            // Called even for a null reply list so a recycled row drops the replies of the comment
            // it showed before.
            myHolder.repliesAdapter.setReplies(getComment(position).getHuiFu());
            myHolder.content.setText(comments.get(position).getPingLunNeiRong());
            myHolder.nickname.setText(comments.get(position).getNiCheng());
            myHolder.time.setText(DateTimeFormatUtil.format(comments.get(position).getPingLunShiJian()));
            Picasso.with(context).load(URLHelper.getFullUrl(comments.get(position).getTouXiang())).placeholder(R.drawable.chat_default_icon).error(R.drawable.chat_default_icon).into(myHolder.avatar);

            // INVISIBLE rather than GONE keeps the rating bar's space, so rows with and without a
            // score stay aligned.
            if (comments.get(position).getZongPingFen() == null)
            {
                myHolder.ratingBar.setVisibility(View.INVISIBLE);
            } else
            {
                myHolder.ratingBar.setVisibility(View.VISIBLE);
                myHolder.ratingBar.setRating(DecimalFormatUtil.toFloat(comments.get(position).getZongPingFen()));
            }


            // Listeners are re-attached on every bind so they capture the current position, not
            // the one from the row's earlier use.
            myHolder.avatar.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    startActivity(new Intent(getActivity(), Activity_AddFriendDetail.class).putExtra("haoyouId",getComment(position).getPingLunRenId()));
                }
            });

            myHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The current user is passed as the replier and the comment's author as the
                    // one replied to, matching the parameter order of showReplyDialog.
                    showReplyDialog(position,getComment(position).getPingLunId(), MyApplication.getInstance().getUser_2().getYongHuId(),getComment(position).getPingLunRenId());
                }
            });
            return convertView;
        }
    }


    /**
     * Writes the three ids into the shared replyParams map before the dialog opens; the text is
     * only added once the user confirms, so the map keeps the last reply's values between calls.
     */
    public void showReplyDialog(final int position, String pingLunId, String pingLunRenId, String beiPingLunRenId)
    {
//        pingLunId       评论ID
//        pingLunRenId    评论人ID（　　一般：　　回复人ID）
//        beiPingLunRenId  被评论人ID（　　一般：　　被回复人ID）
//        neiRong         评论内容
        replyParams.put("pingLunId",pingLunId);
        replyParams.put("pingLunRenId",pingLunRenId);
        replyParams.put("beiPingLunRenId",beiPingLunRenId);
        DialogHelper.showReplyDialog(getActivity(), new DialogHelper.OnReplayResultListener() {
            @Override
            public void onReplayResult(String reply) {
                // An empty entry shows a prompt and sends nothing, leaving the dialog's outcome to
                // DialogHelper.
                if(TextUtils.isEmpty(reply))
                {
                    SuperToastManager.makeToast(getActivity(), "请输入回复内容", Toast.LENGTH_LONG).show();
                }
                else
                {
                    replyParams.put("neiRong",reply);
                    // The model runs the request; processOriginDataFromServer turns the raw JSON
                    // into a BaseEntity, which onRequestSuccess then hands to handleReplyResult.
                    model.replyComment(replyParams, new MCacheRequest() {
                        @Override
                        public void onRequestSuccess(Object data) {

                            handleReplyResult((BaseEntity)data);
                        }

                        @Override
                        public Object processOriginDataFromServer(JsonData response) {
                            return parseEntity(response);

                        }

                        private void handleReplyResult(BaseEntity baseEntity) {
                            // Server code "1" means success; any other code shows the failure
                            // toast, but both paths reload page 1.
                            if(baseEntity.getCode().equals("1"))
                            {
                                SuperToastManager.makeToast(getActivity(), "回复成功", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                SuperToastManager.makeToast(getActivity(), "回复失败", Toast.LENGTH_LONG).show();
                            }
                            reloadFirstPage(position);
                        }

                        @Override
                        public void onRequestFail(FailData failData) {
                            // On a failed request only the base handling runs, so neither a toast
                            // nor a reload follows.
                            super.onRequestFail(failData);
                        }

                        public BaseEntity parseEntity(JsonData response)
                        {
                            // Parses the full response text with fastjson; only the code field is
                            // read afterwards.
                            return JSON.parseObject(response.toString(), BaseEntity.class);
                        }
                    });
                }
            }
        });
    }

    /**
     * One map shared by all replies, created with the fragment.
     */
    final Map<String, String> replyParams = new HashMap<String, String>();

    /**
     * The position argument is not read; the whole list is rebuilt from page 1 so new replies
     * appear under their comment.
     */
    private void reloadFirstPage(int position) {
        page =1;
        noMoreCount =0;
        loadComments(page);

    }


    /**
     * Public entry point for the host to reload from page 1 with the end-of-list counter cleared.
     */
    public void refresh() {
        page = 1;
        noMoreCount = 0;
        loadComments(page);
    }

    private void loadComments(int page)
    {
        // Fixed page size of 10, which is also the threshold used below to detect a short, likely
        // final page.
        RequestParams params = new RequestParams();
        params.put("shiChangZiYuanId", resourceId);
        params.put("dangQianYeMa", page);
        params.put("meiYeShuLiang", 10);

        MyApplication.httpClient.post("http://203.0.113.10:8080/marketGateway/huoQuShiChangZiYuanPingLunLieBiao", params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Spinner and refresh indicator are stopped before parsing, so they end even when
                // the body is not usable.
                progressBar.setVisibility(View.GONE);
                listView.onRefreshComplete();
                try {
                    System.out.println("kankan comment list = " + response.toString());
                    // getString throws JSONException when the code key is absent, which the catch
                    // below handles; any code other than "1" leaves the list untouched.
                    if (response.getString("code").equals("1")) {
                            Comment entity = JSON.parseObject(response.toString(), Comment.class);
                            // Example: a page with 7 comments raises noMoreCount by one; a full
                            // page of 10 leaves it as is.
                            if(entity.getList().size()< 10){
                                noMoreCount++;
                            }
                            // Reads the field, so a reload sets page to 1 before the call and a
                            // response for it replaces the old rows instead of adding to them.
                            if(ActivityResourceDetail_Fragment_2.this.page ==1){
                                comments.clear();
                            }
                            // Later pages are appended in arrival order after the existing rows.
                            comments.addAll(entity.getList());
                            adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressBar.setVisibility(View.GONE);
                listView.onRefreshComplete();
                // A failed later page is asked for again on the next pull-up.
                if (ActivityResourceDetail_Fragment_2.this.page > 1) {
                    // Example: a failed request for page 3 sets page back to 2, so the next
                    // pull-up asks for 3 again; page 1 never drops below 1.
                    ActivityResourceDetail_Fragment_2.this.page--;
                }

            }
        });

    }


    /**
     * Caches one comment row's views plus its own nested replies adapter, stored as the row's tag.
     */
    class MyHolder
    {
        TextView nickname;
        TextView time;
        ImageView avatar;
        RatingBar ratingBar;
        TextView replyButton;
        TextView content;
        ScrollViewWithListView repliesView;
        ReplayAdapter repliesAdapter;
    }
    class ReplayHolder
    {
        TextView content;
    }


    class ReplayAdapter extends BaseAdapter
    {
        /**
         * Owns its copy of the replies, so the comment entity's list is never changed by this
         * adapter.
         */
        List<ReplyList> replies = new ArrayList<>();

        /**
         * Read from the fragment's resources when the adapter is built, which MyAdapter does in
         * getView while the fragment is attached.
         */
        String  defaultText = getResources().getString(R.string.reply_defalt);
        public void setReplies(List<ReplyList> list)
        {
            // Clearing first means each call fully replaces the shown replies.
            replies.clear();
            // A comment without replies may carry no list at all
            if (list != null)
            {
                replies.addAll(list);
            }
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return replies.size();
        }

        public ReplyList getReply(int position)
        {
            return replies.get(position);
        }
        @Override
        public Object getItem(int position) {
            return getReply(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ReplayHolder holder = null;
            if(convertView == null)
            {
                holder = new ReplayHolder();
                // Inflated with the fragment's activity as context, so rows are only created while
                // the fragment is attached.
                convertView = View.inflate(getActivity(),R.layout.reply_list_item,null);
                holder.content = (TextView) convertView.findViewById(R.id.reply_content);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ReplayHolder) convertView.getTag();
            }
            // Builds the full line as replier name, the reply word, the name replied to, a colon,
            // then the reply text; the links below color parts of this same string.
            holder.content.setText(getReply(position).getPingLunRenNiCheng()+"回复"+
                    getReply(position).getBeiPingLunRenNiCheng()+"："+
                    getReply(position).getHuiFuNeiRong()
            );


            // Each Link matches a piece of the text set above: both names in blue, the reply word
            // darker grey, colon and content lighter grey.
            List<Link> links = new ArrayList<>();
            Link link = new Link(getReply(position).getPingLunRenNiCheng());
            link.setTextColor(Color.parseColor("#48AACD"));
            link.setHighlightAlpha(0.4f);
            link.setUnderlined(false);
            link.setClickListener(new Link.OnClickListener()
            {
                @Override
                public void onClick(String clickedText)
                {
                }
            });

            Link link1 = new Link("回复");
            link1.setUnderlined(false);
            link1.setTextColor(Color.parseColor("#565656"));

            Link link2 = new Link(getReply(position).getBeiPingLunRenNiCheng());
            link2.setTextColor(Color.parseColor("#48AACD"));
            link2.setHighlightAlpha(0.4f);
            link2.setUnderlined(false);
            link2.setClickListener(new Link.OnClickListener()
            {
                @Override
                public void onClick(String clickedText)
                {
                }
            });


            Link link3 = new Link("：");
            link3.setUnderlined(false);
            link3.setTextColor(Color.parseColor("#888888"));

            Link link4 = new Link(getReply(position).getHuiFuNeiRong());
            link4.setTextColor(Color.parseColor("#888888"));
            link4.setHighlightAlpha(0.4f);
            link4.setUnderlined(false);
            link4.setClickListener(new Link.OnClickListener()
            {
                @Override
                public void onClick(String clickedText)
                {
                }
            });

            links.add(link);
            links.add(link1);
            links.add(link2);
            links.add(link3);
            links.add(link4);
            // The links are applied to holder.content after its text is set, because they style
            // text already in the view.
            LinkBuilder.on(holder.content)
                    .addLinks(links)
                    .build();
            return convertView;
        }
    }
}
