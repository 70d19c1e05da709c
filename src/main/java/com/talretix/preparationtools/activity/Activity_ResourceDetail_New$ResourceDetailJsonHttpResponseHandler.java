/*
 * Handles the detail request that getMarketResourcesDetail posts, triggered from initData and
 * refreshDetail. On success it clears detailLoading, hides the spinner and parses the whole
 * response into detailInfo with fastjson. When the list has an entry, it copies the first item
 * into marketList and fills the header, price button, tab counters and first fragment. Code "-3"
 * shows a toast and closes the screen, and any other code shows a toast and disables the menu,
 * praise and comment views. The handler writes straight into activity fields that later clicks
 * read.
 */
package com.talretix.preparationtools.activity;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MarketResDetailInfo;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;

import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_ResourceDetail_New$ResourceDetailJsonHttpResponseHandler extends
			JsonHttpResponseHandler {
  /**
   * initData passes the same activity as owner and activity, so the code below reads detailInfo
   * and calls finish through either one.
   */
  final Activity_ResourceDetail_New owner;

  Activity_ResourceDetail_New activity;

  public Activity_ResourceDetail_New$ResourceDetailJsonHttpResponseHandler(Activity_ResourceDetail_New owner,
  Activity_ResourceDetail_New activity) {
  this.owner = owner;
  this.activity = activity;
}

  @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
     super.onSuccess(statusCode, headers, response);
         // With no activity, nothing is updated.
         if (activity != null) {
         	activity.detailLoading = false;
         	activity.loadingDialog.dismissProgress();
            activity.loadingDialog.dismissProgress();
                try {
                    CLog.d("Activity_ResourceDetail_New",response.toString());
                    // The code is read with getString, so a missing code key throws JSONException,
                    // which is only printed; the spinner is already hidden, but the views stay
                    // unfilled.
                    if (response.getString("code").equals("1")) {
                    	// detailInfo is replaced on every load, including the reload after a
                    	// comment, so huoQu and the menu read the newest purchase flags.
                    	activity.detailInfo = JSON.parseObject(
                                response.toString(), MarketResDetailInfo.class);
                        // With an empty list, marketList and the header keep their earlier values.
                        if (!activity.detailInfo.getList().isEmpty()) {
                            activity.marketList = activity.detailInfo.getList()
                                    .get(0);
                            // The image loads only when a path is present; otherwise the type
                            // placeholder from initData4 stays. Exceptions thrown while building
                            // the Picasso request are caught and ignored.
                            if (!TextUtil.isEmpty(activity.marketList
                                    .getZiYuanTuPian())) {
                                try{
                                    Picasso.with(activity.getApplicationContext())
                                        .load(URLHelper 
                                                .getFullUrl(activity.marketList
                                                        .getZiYuanTuPian()))
                                        .placeholder(activity.placeholderDrawable)
                                        .error(activity.placeholderDrawable)
                                        .into(activity.imgResource);
                                }catch(Exception e){
                                    
                                }
                            }
                            activity.tvTitle.setText(activity.marketList
                                    .getZiYuanBiaoTi());
                            activity.tvSubject.setText(Dictionary
                                    .getSubjectName(activity.marketList
                                            .getXueKe()));
                            // The stage and grade names are joined and every "全部" is removed; if
                            // both names were "全部", the result would be empty and tvStage would be
                            // hidden.
                            String stage = Dictionary
                                    .getStageName(activity.marketList
                                            .getXueDuan())
                                    + Dictionary.getGradeName(activity.marketList
                                            .getNianJi());
                            stage = stage.replaceAll("全部", "");
                            activity.tvStage.setText(stage);
                            // Nothing in this handler makes tvStage visible again on a later
                            // reload.
                            if (TextUtil.isEmpty(stage)) {
                                activity.tvStage
                                        .setVisibility(View.GONE);
                            }
                            activity.tvType
                                    .setText(Dictionary
                                            .getResourceTypeName(activity.marketList
                                                    .getZiYuanLeiXing()));
                            activity.tvGrade
                                    .setText(Dictionary.getGradeName(activity.marketList
                                            .getNianJi()));
                            // The same average score feeds both the formatted text with its score
                            // suffix and the rating bar.
                            activity.tvScore.setText(DecimalFormatUtil
                                    .format(activity.marketList
                                            .getPingJunPingFen())
                                    + "分");
                            activity.ratingBar
                                    .setRating(DecimalFormatUtil
                                            .toFloat(activity.marketList
                                                    .getPingJunPingFen()));

                            // price feeds the paid or free styling below and later the purchase
                            // decision in huoQu and the menu.
                            activity.price = activity.marketList
                                    .getZiYuanJiaGe();
                            int paddingLeft = activity.getResources()
                                    .getDimensionPixelOffset(
                                            R.dimen.margin_5);
                            int paddingTop = activity.getResources()
                                    .getDimensionPixelOffset(
                                            R.dimen.margin_2);
                            // A paid resource shows "￥" with the formatted price, no background
                            // and no left padding; a free one shows the bordered button with
                            // padding on all four sides.
                            if (activity.price > 0) {
                                activity.tvGetButton.setText("￥" + DecimalFormatUtil.format(activity.price));
                                activity.tvGetButton.setBackgroundResource(0);
                                activity.tvGetButton.setPadding(0, paddingTop,
                                        paddingLeft, paddingTop);
                            } else {
                            	activity.tvGetButton
                                        .setBackgroundResource(R.drawable.show_doucment_cach_get_bg);
                                activity.tvGetButton
                                        .setPadding(paddingLeft,
                                                paddingTop, paddingLeft,
                                                paddingTop);
                            }
                            // The tab labels show the server counts; praiseCount and commentCount
                            // are reset to match, so later local increments start from these
                            // values.
                            activity.radioButtonTwo.setText("评论("
                                    + activity.marketList.getPingLunShu()
                                    + ")");
                            activity.radioButtonThree.setText("赞("
                                    + activity.marketList.getZanShu() + ")");

                            activity.praiseCount = activity.marketList.getZanShu();

                            // This requires fragmentOne to have already been created by the
                            // adapter's getItem(0).
                            activity.fragmentOne.setMarketList(activity.marketList);

                            activity.commentCount = activity.marketList
                                    .getPingLunShu();

                            activity.price = activity.marketList
                                    .getZiYuanJiaGe();

                            if (activity.marketList
                                    .getShiFouShiWoDeShiChangZiYuan() != null
                                    && activity.marketList
                                            .getShiFouShiWoDeShiChangZiYuan()
                                            .equals("0")) {
                                
                            }
                            // If getShiFouHuoQuGuo is "0" and getShiFouGouMaiGuo is "1", the
                            // button switches to "获取" in the bordered style. Any other non-null
                            // getShiFouHuoQuGuo value sets "查看", which makes huoQu open
                            // Activity_MyResource_Temp_Parent. A null value keeps the price or
                            // free style set above.
                            if (activity.marketList.getShiFouHuoQuGuo() != null) {
                                if (activity.marketList.getShiFouHuoQuGuo()
                                        .equals("0")) {
                                    // 要下载的教案，如过是已经购买过的
                                    if(!ListUtil.isListEmpty(owner.detailInfo.getList())){
                                        if(owner.detailInfo.getList().get(0)
                                                .getShiFouGouMaiGuo()!=null)
                                        if(owner.detailInfo.getList().get(0)
                                                .getShiFouGouMaiGuo()
                                                .equals("1")){
                                        	activity.tvGetButton
                                            .setBackgroundResource(R.drawable.show_doucment_cach_get_bg);
                                        	activity.tvGetButton
                                                    .setTextColor(activity
                                                            .getResources()
                                                            .getColor(
                                                                    R.color.login_code_color_valid));
                                        	activity.tvGetButton.setText("获取");
                                        	activity.tvGetButton
                                                    .setClickable(true);
                                            activity.tvGetButton
                                                    .setPadding(paddingLeft,
                                                            paddingTop, paddingLeft,
                                                            paddingTop);
                                        }
                                    }                                
                                } else {
                                    activity.tvGetButton.setText("查看");
                                    activity.tvGetButton
                                            .setPadding(paddingLeft, paddingTop,
                                                    paddingLeft, paddingTop);
                                }
                            }
                        }
                        
                        // 资源已下架时提示并关闭界面
                        if (!activity.detailInfo.getList().isEmpty()) {
                            Log.i("test shi fou xia jia", activity.detailInfo.getList().get(0).getShiFouXiaJia() == 1? "yes":"no");
                            // This check runs after the views are filled, so a resource with
                            // getShiFouXiaJia equal to 1 closes the screen right after the toast.
                            if(activity.detailInfo.getList().get(0).getShiFouXiaJia() == 1){
                                SuperToastManager.makeToast(activity, "该资源已下架").show();
                                activity.finish();
                            }
                        }
                    } else if (response.getString("code").equals("-3")) {
                        SuperToastManager.makeToast(activity,
                                response.getString("message")).show();
                        owner.finish();
                    } else {
                        SuperToastManager.makeToast(activity,
                                response.getString("message")).show();
                        // On any other code, the menu, praise and comment views stop reacting to
                        // clicks, while the back and get views stay active.
                        activity.rlPopup.setClickable(false);
                        activity.llZan.setClickable(false);
                        activity.llComment.setClickable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
  }

  /**
   * On failure only the loading flag and the spinner are reset; no message is shown and the views
   * keep their earlier contents.
   */
  @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
     super.onFailure(statusCode, headers, throwable, errorResponse);
         if (activity != null) {
         	activity.detailLoading = false;
            activity.loadingDialog.dismissProgress();
        }
  }

}
