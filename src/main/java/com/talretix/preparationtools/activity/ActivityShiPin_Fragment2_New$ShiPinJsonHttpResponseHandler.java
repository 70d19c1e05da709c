/*
 * Handles the JSON reply to the video resource detail request and fills the fragment's bound views
 * from it. onSuccess parses the body with fastjson into ResourceDetailResult and trims the friend
 * read records to at most five. On code "1" it takes the first list entry as resourceInfo and
 * writes it into the cover, title, date, dictionary-mapped labels, source, counts, description and
 * tags. Code "-2" marks the session expired and makes the host activity read-only, and any code
 * other than "1" shows the server message. onCreateView passes the same fragment as owner and
 * fragment, and the code reads through either.
 */
package com.talretix.preparationtools.activity;

import android.text.Html;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ResourceDetailResult;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;
import org.json.JSONObject;

final class ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler extends JsonHttpResponseHandler {
    final ActivityShiPin_Fragment2_New owner;
    private ActivityShiPin_Fragment2_New fragment;

    public ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler(ActivityShiPin_Fragment2_New owner, ActivityShiPin_Fragment2_New fragment) {
        super();
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject t) {
        super.onSuccess(statusCode, headers, t);
        try {
            if (this.fragment != null) {
                ResourceDetailResult result = JSON.parseObject(t.toString(), ResourceDetailResult.class);
                // keep at most five friend reading records
                if (result.getHaoYouYiDuJiLuList() != null) {
                    // A list of fewer than six replaces readRecordList outright. With six or more,
                    // for example nine, the current list is cleared and refilled with indexes 0 to
                    // 4.
                    if (result.getHaoYouYiDuJiLuList().size() < 6) {
                        this.fragment.readRecordList = result.getHaoYouYiDuJiLuList();
                    } else {
                        this.fragment.readRecordList.clear();
                        for (int i = 0; i < 5; i++) {
                            this.fragment.readRecordList.add(result.getHaoYouYiDuJiLuList().get(i));
                        }
                    }
                }
                // getCode is compared with equals, so a null code throws and ends in the catch
                // below.
                if (result.getCode().equals("1")) {
                    // Only the first entry is shown; an empty list throws and also ends in the
                    // catch.
                    this.fragment.resourceInfo = result.getList().get(0);
                    // Picasso loads the cover from the full URL built by URLHelper and shows
                    // default_course_cover both while loading and on error.
                    Picasso.with(this.fragment.getActivity().getApplicationContext()).load(URLHelper.getFullUrl(this.fragment.resourceInfo.getZiYuanTuPian())).placeholder(R.drawable.default_course_cover).error(R.drawable.default_course_cover).into(this.fragment.coverImage);
                    // owner and fragment are the same object when created by onCreateView, so this
                    // check and the setText below read the same resourceInfo. An empty or null
                    // title gives empty text; otherwise the title's HTML is rendered.
                    if (TextUtils.isEmpty(this.owner.resourceInfo.getBiaoTi())) {
                        this.fragment.titleView.setText("");
                    } else {
                        this.fragment.titleView.setText(Html.fromHtml(this.fragment.resourceInfo.getBiaoTi()));
                    }
                    this.fragment.timeView.setText(DateTimeFormatUtil.formatDate(this.fragment.resourceInfo.getChuangJianShiJian()));
                    // Stage, grade, subject and type codes from resourceInfo are mapped to display
                    // names through Dictionary, and the "" + prefix turns each result into a
                    // String.
                    this.fragment.stageView.setText("" + Dictionary.stageNameFromIndex(this.fragment.resourceInfo.getXueDuan()));
                    this.fragment.gradeView.setText("" + Dictionary.gradeNameFromIndex(this.fragment.resourceInfo.getNianJi()));
                    this.fragment.subjectView.setText("" + Dictionary.subjectNameFromIndex(this.fragment.resourceInfo.getXueKe()));
                    this.fragment.typeView.setText("" + Dictionary.resourceTypeNameFromIndex(this.fragment.resourceInfo.getLeiXing()));
                    this.fragment.sourceView.setText("来源 : " + this.fragment.resourceInfo.getZiYuanLaiYuan());
                    // The source label becomes clickable only for the two source values checked
                    // here. The listener receives this result so that it can read the market
                    // resource id.
                    if (this.owner.resourceInfo.getZiYuanLaiYuan().equals("获取") || this.owner.resourceInfo.getZiYuanLaiYuan().equals("市场")) {
                        this.owner.sourceView.setOnClickListener(new ActivityShiPin_Fragment2_New$ShiPinJsonHttpResponseHandler$1(this, result));
                    }
                    // Shows the browse count over the send count; for example, 3 and 10 give text
                    // ending in 3/10.
                    this.fragment.viewCountView.setText("阅读:" + this.fragment.resourceInfo.getLiuLanRenShu() + "/" + this.fragment.resourceInfo.getFaSongRenShu());
                    if (TextUtils.isEmpty(this.owner.resourceInfo.getMiaoShu())) {
                        this.fragment.contentView.setText("");
                    } else {
                        this.fragment.contentView.setText(Html.fromHtml(this.fragment.resourceInfo.getMiaoShu()));
                    }
                    // Copies each tag name into an array, in list order, for TagGroup; a null tag
                    // list throws into the catch.
                    String[] mStrs = new String[this.fragment.resourceInfo.getSuoShuBiaoQianList().size()];
                    for (int i2 = 0; i2 < this.fragment.resourceInfo.getSuoShuBiaoQianList().size(); i2++) {
                        mStrs[i2] = this.fragment.resourceInfo.getSuoShuBiaoQianList().get(i2).getBiaoQianMingCheng();
                    }
                    this.fragment.tagGroup.setTags(mStrs);
                } else {
                    // -2 sets sessionExpired, which playVideo and openBrowser both check, and
                    // copies it to the host's readOnly. The cast requires the host activity to be
                    // MyResourceDetails_New.
                    if (result.getCode().equals("-2")) {
                        this.fragment.sessionExpired = true;
                        ((MyResourceDetails_New) this.fragment.getActivity()).readOnly = this.fragment.sessionExpired;
                    }
                    // Every code other than "1", including -2, shows the server's message as a
                    // toast.
                    SuperToastManager.makeToast(this.fragment.getActivity(), result.getMessage(), 0).show();
                }
                // Runs after both branches, so the grid receives the read records even when the
                // code is not "1".
                this.fragment.adapter.setList(this.fragment.readRecordList);
            }
        } catch (Exception e) {
            // Any exception from parsing or filling views ends here. The failure toast is shown
            // only while the fragment is still attached to an activity.
            e.printStackTrace();
            if (this.fragment.getActivity() != null) {
                SuperToastManager.makeToast(this.fragment.getActivity(), "数据加载失败").show();
            }
        }
    }

    /**
     * HTTP or network failures show the same load-failure toast, but only while the fragment is
     * attached.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (this.fragment.getActivity() != null) {
            SuperToastManager.makeToast(this.fragment.getActivity(), "数据加载失败").show();
        }
    }
}
