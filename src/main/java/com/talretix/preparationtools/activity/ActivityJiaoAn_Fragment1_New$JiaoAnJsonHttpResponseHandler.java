/*
 * Handles the response to the fragment's detail request. The JSON is mapped to
 * ResourceDetailfoJiaoAnResult, the browse records are trimmed into the fragment's list, and on
 * code "1" the first info entry is stored on the fragment and shown in its injected views. Code
 * "-2" marks the fragment and its host activity as needing login, and any other code shows the
 * server message. Both fragment fields refer to the same fragment in the shown construction.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.R;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.URLHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Parses the detail response and fills the fragment's views. Every exception inside onSuccess is
 * caught, printed and shown as a failure toast, so a failing step leaves the remaining views
 * unchanged.
 */
final class ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler extends
		JsonHttpResponseHandler {
	private ActivityJiaoAn_Fragment1_New targetFragment;
	final ActivityJiaoAn_Fragment1_New fragment;

	public ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler(
			ActivityJiaoAn_Fragment1_New fragment,
			ActivityJiaoAn_Fragment1_New target) {
		super();
		this.fragment = fragment;
		targetFragment = target;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			if (this.targetFragment == null) {
				return;
			}
			// fastjson maps the JSON onto the result class by property name; absent fields stay
			// null, and later calls on them throw into the catch block.
			ResourceDetailfoJiaoAnResult result = JSON
					.parseObject(response.toString(),
							ResourceDetailfoJiaoAnResult.class);
			// A null list keeps the current records. Fewer than 6 replaces the list. With 6 or
			// more, the list is emptied and refilled with the first five.
			if (result.getHaoYouYiDuJiLuList() != null){
				if (result.getHaoYouYiDuJiLuList().size() < 6) {
					this.targetFragment.browseRecordList = result
							.getHaoYouYiDuJiLuList();
				}else {
					// Clearing reuses the current list object instead of replacing it; with 8
					// incoming records it ends up holding records 0 to 4.
					this.targetFragment.browseRecordList.clear();
					for (int i = 0; i < 5; i++) {
						this.targetFragment.browseRecordList
								.add(result.getHaoYouYiDuJiLuList().get(i));
					}
				}
			}
			Log.i("Activity_Fragment1_New",
					"-------->> = " + this.targetFragment.browseRecordList.size());
			// A null code throws here and lands in the catch block with the failure toast.
			if (result.getCode().equals("1")) {
				// Only the first entry of getList is used; an empty list throws before any view is
				// filled.
				this.targetFragment.info = result
						.getList().get(0);
				// Picasso loads the full image URL asynchronously into imageView, showing the
				// default resource image while loading and on error.
				Picasso
		            	.with(this.targetFragment.getActivity().getApplicationContext())
		            	.load(
		            			URLHelper.getFullUrl(this.targetFragment.info
										.getZiYuanTuPian()))
		            	.placeholder(R.drawable.default_resource_image)
		            	.error(R.drawable.default_resource_image)
		            	.into(this.targetFragment.imageView);
				if (!TextUtils.isEmpty(this.fragment.info.getBiaoTi()))
					this.fragment.titleText.setText(Html.fromHtml(this.fragment.info.getBiaoTi()));
				else
					this.targetFragment.titleText.setText("");
				this.targetFragment.timeText.setText(DateTimeFormatUtil.formatTime(this.targetFragment.info.getChuangJianShiJian()));
				// Index fields go through Dictionary lookups; appending an empty string turns a
				// null name into the text "null" rather than throwing.
				this.targetFragment.xueDuanText.setText(Dictionary.stageNameFromIndex(this.targetFragment.info.getXueDuan()) + "");
				this.targetFragment.nianDuanText.setText(Dictionary.gradeNameFromIndex(this.targetFragment.info.getNianJi()) + "");
				this.targetFragment.xueKeText.setText(Dictionary.subjectNameFromIndex(this.targetFragment.info.getXueKe()) + "");
				this.targetFragment.leiXingText.setText(Dictionary.resourceTypeNameFromIndex(this.targetFragment.info.getLeiXing()) + "");
				this.targetFragment.laiYuanText.setText("来源 : "
						+ this.targetFragment.info.getZiYuanLaiYuan());
				// Only these two source values get the click listener; a null source throws here,
				// after the source text has already been set.
				if (fragment.info.getZiYuanLaiYuan().equals("获取")
						|| fragment.info.getZiYuanLaiYuan().equals("市场")) {
					this.fragment.laiYuanText.setOnClickListener(
							new ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler$1(this, result));
				}
				// For example, getLiuLanRenShu 3 and getFaSongRenShu 10 show as 阅读:3/10.
				this.targetFragment.liuLanText.setText("阅读:"
						+ this.targetFragment.info.getLiuLanRenShu() + "/"
						+ this.targetFragment.info.getFaSongRenShu());
				if (!TextUtils.isEmpty(this.fragment.info
						.getMiaoShu()))
					this.targetFragment.contentText.setText(Html.fromHtml(this.targetFragment.info.getMiaoShu()));
				else
					this.targetFragment.contentText.setText("");
				// Tag names are copied into the array in list order for setTags; a null tag list
				// throws into the catch block.
				String[] tags = new String[this.targetFragment.info
						.getSuoShuBiaoQianList().size()];
				for (int i = 0; i < this.targetFragment.info.getSuoShuBiaoQianList()
						.size(); i++) {
					tags[i] = this.targetFragment.info
							.getSuoShuBiaoQianList().get(i).getBiaoQianMingCheng();
				}
				this.targetFragment.tagGroup.setTags(tags);
			} else {
				// Code -2 sets loginRequired, which blocks openJiaoAn and openBrowser, and copies
				// it to the host's readOnly; the cast throws into the catch block if the host is
				// another activity.
				if (result.getCode().equals("-2")) {
					this.targetFragment.loginRequired = true;
					MyResourceDetails_New activity = (MyResourceDetails_New) this.targetFragment.getActivity();
					activity.readOnly = this.targetFragment.loginRequired;
				}
				SuperToastManager.makeToast(this.targetFragment.getActivity(),
						result.getMessage(),
						0).show();
			}

			// Runs after both branches because assigning a new list object above does not reach
			// the adapter by itself.
			this.targetFragment.gridAdapter.setList(this.targetFragment.browseRecordList);
		} catch (Exception e) {
			e.printStackTrace();
			if (this.fragment.getActivity() != null) {
				SuperToastManager.makeToast(this.fragment.getActivity(), "数据加载失败").show();
			}
		}
	}

	@Override
	public void onFailure(final int statusCode,
			final Header[] headers,
			final Throwable throwable, final JSONObject errorResponse) {
		// A failed request shows a toast and the views stay unfilled.
		super.onFailure(statusCode, headers, throwable, errorResponse);
		if (this.fragment.getActivity() != null) {
			SuperToastManager.makeToast(this.fragment.getActivity(), "数据加载失败").show();
		}

	}


}
