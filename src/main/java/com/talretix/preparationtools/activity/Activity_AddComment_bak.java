/*
 * Screen where a user writes a text comment and star ratings for one resource, then posts them.
 * initData builds a shared params map from the intent and the logged-in user, and wires the three
 * detail rating bars so each change recomputes their average into the main bar. It then starts
 * loadPurchaseState, whose asynchronous answer sets purchased and shows or hides the detail rows.
 * comment() checks the text, adds it to the same map along with the four ratings when purchased is
 * true, and sends it through the model. If comment() runs before that answer arrives, purchased is
 * still false and no ratings are sent.
 */
package com.talretix.preparationtools.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.ShiFouGouMaiZiYuanResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dip2PxUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Activity_AddComment_bak extends BaseActivity {


    /**
     * Mirrors the main bar. It is written by the main bar's own listener and by each detail
     * listener as the mean of the three detail values.
     */
    float averageRating;
    /**
     * Last values seen by the detail listeners; each starts at 0 and counts as 0 in the mean until
     * its bar first changes.
     */
    float rating2Value;
    float rating3Value;
    float rating4Value;
    /**
     * Set only from the purchase response; it stays false when there is no user, the request
     * fails, or the flag is neither 0 nor 1.
     */
    boolean purchased;//是否购买
    PreparationModel2 model;
    /**
     * Built once in initData and reused by comment(), so a later post overwrites the content and
     * rating keys in place rather than starting from an empty map.
     */
    Map<String,Object> params;
    String resourceId;
    /**
     * Filled by ButterKnife.inject in initViews; these fields are null before that call.
     */
    @InjectView(R.id. rl_back)       RelativeLayout backLayout;
    @InjectView(R.id.btn_right)      Button rightButton;
    @InjectView(R.id.rb_rate)      RatingBar ratingBar;
    @InjectView(R.id.et_comment)      EditText commentEdit;
    @InjectView(R.id.tv_fenshu)      TextView scoreText;
    @InjectView(R.id.linearLayout1)       RelativeLayout layout1;
    @InjectView(R.id.linearLayout2)       RelativeLayout layout2;
    @InjectView(R.id.linearLayout3)       RelativeLayout layout3;
    @InjectView(R.id.linearLayout4)       RelativeLayout layout4;
    @InjectView(R.id.rb_rate2)      RatingBar ratingBar2;
    @InjectView(R.id.rb_rate3)      RatingBar ratingBar3;
    @InjectView(R.id.rb_rate4)      RatingBar ratingBar4;
    @InjectView(R.id.tv_fenshu2)      TextView scoreText2;
    @InjectView(R.id.tv_fenshu3)      TextView scoreText3;
    @InjectView(R.id.tv_fenshu4)      TextView scoreText4;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {
        // The layout must be set before inject, because inject looks the views up in it and throws
        // on any missing id.
        setContentView(R.layout.activity_add_comment);
        ButterKnife.inject(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        rightButton.setText("发表");

        model =new PreparationModel2(1);
        params=new HashMap<>();
        // resourceId keeps the same extra so loadPurchaseState can send it.
        params.put("shiChangZiYuanId",getIntent().getStringExtra("shiChangZiYuanId"));
        resourceId=getIntent().getStringExtra("shiChangZiYuanId");
        // Without a logged-in user the yongHuId key is simply left out of the map.
        if(MyApplication.getInstance().getUser_2()!=null) params.put("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("ziYuanLeiXing",getIntent().getIntExtra("ziYuanLeiXing",0));
        // Type 5 shows the detail rows and raises the text box to 150dp; the purchase response can
        // still hide the rows afterwards.
        if(getIntent().getIntExtra("ziYuanLeiXing",0) == 5) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            layout4.setVisibility(View.VISIBLE);
            commentEdit.setHeight(Dip2PxUtil.dip2px(this,150));
        }

        // As an indicator the main bar ignores touch, so its value comes only from the detail
        // listeners and loadPurchaseState.
        ratingBar.setIsIndicator(true);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                averageRating = rating;
                scoreText.setText("" + rating);
            }
        });
        // The overall rating is the average of the three detailed ratings
        ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // Same as the other two detail listeners: store this value, average all three, round
            // through DecimalFormatUtil.format, then parse back to float so the main bar and its
            // label agree. For example, with the other two still at 0, a 5 here gives 5/3 before
            // rounding.
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rating2Value = rating;
                scoreText2.setText("" +  DecimalFormatUtil.format(rating2Value));
                averageRating = (rating2Value + rating3Value + rating4Value) / (3.0f);
                averageRating = Float.parseFloat( DecimalFormatUtil.format(averageRating));
                CLog.d(simpleName,"(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2Value + "+" + rating3Value + "+" + rating4Value + ") / (3.0f) = " + averageRating);
                scoreText.setText("" + DecimalFormatUtil.format(averageRating));
                // Setting the main bar fires its own listener, which writes averageRating again
                // and replaces scoreText with the unformatted rating.
                ratingBar.setRating(averageRating);
            }
        });
        ratingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rating3Value = rating;
                scoreText3.setText("" + DecimalFormatUtil.format(rating3Value));
                averageRating = (rating2Value + rating3Value + rating4Value) / (3.0f);
                averageRating = Float.parseFloat( DecimalFormatUtil.format(averageRating));
                CLog.d(simpleName,"(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2Value + "+" + rating3Value + "+" + rating4Value + ") / (3.0f) = " + averageRating);
                scoreText.setText("" + DecimalFormatUtil.format(averageRating));
                ratingBar.setRating(averageRating);
            }
        });
        ratingBar4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rating4Value = rating;
                scoreText4.setText("" + DecimalFormatUtil.format(rating4Value));
                averageRating = (rating2Value + rating3Value + rating4Value) / (3.0f);
                averageRating = Float.parseFloat( DecimalFormatUtil.format(averageRating));
                CLog.d(simpleName,"(rating2 + rating3 + rating4) / (3.0f)  = (" + rating2Value + "+" + rating3Value + "+" + rating4Value + ") / (3.0f) = " + averageRating);
                scoreText.setText("" +  DecimalFormatUtil.format(averageRating));
                ratingBar.setRating(averageRating);
            }
        });
        // Runs after all listeners are attached, so the 5-star defaults set on a purchase response
        // pass through them and fill in averageRating and the labels.
        loadPurchaseState();
    }

    /**
     * Finishes without calling setResult, so the caller receives the default cancelled result.
     */
    @OnClick(R.id. rl_back)
    public  void  back(){
        finish();
    }

    @OnClick(R.id.btn_right)
    public  void   comment(){
        // Empty text stops here with a toast. Whitespace-only text still passes, since isEmpty
        // checks length only.
        if(TextUtils.isEmpty(commentEdit.getText().toString())){
            SuperToastManager.makeToast(Activity_AddComment_bak.this, "请输入你的评论", 1).show();
            return;
        }
        // The button stays disabled for a fixed 3 seconds, however long the request takes, so taps
        // within that window cannot post again.
        rightButton.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rightButton.setEnabled(true);
            }
        },3000);

        final DialogHelper helper=new DialogHelper(Activity_AddComment_bak.this);
        helper.createMessageDialog("正在发表评论",false);
        helper.showProgress();
        // The main bar's value is read back from the view, so the average shown there is what gets
        // sent, not averageRating directly.
        float value=ratingBar.getRating();
        float value2=ratingBar2.getRating();
        float value3=ratingBar3.getRating();
        float value4=ratingBar4.getRating();
        params.put("neiRong", commentEdit.getText().toString());
        // When not purchased, only the text, user, resource and type keys are sent.
        if(purchased) {
            params.put("zongPingLun", value);
            params.put("neiRongFengFuPingLun", value2);
            params.put("jieGouQinXiPingLun",value3);
            params.put("yiLiJiePingLun",value4);
        }
        // processOriginDataFromServer parses the reply into a BaseEntity, which onRequestSuccess
        // then passes to handleResult.
        model.commentOnResource(params, new MCacheRequest(){
            @Override
            public void onRequestSuccess(Object data) {
               handleResult((BaseEntity) data);
            }

            @Override
            public Object processOriginDataFromServer(JsonData jsonData) {
                return parseEntity(jsonData);
            }

            public BaseEntity parseEntity(JsonData jsonData){
                return   JSON.parseObject(jsonData.toString(),BaseEntity.class);
            }

            @Override
            public void onRequestFail(FailData failData) {
                // The failure toast appears 1.1 seconds after the progress dialog closes.
                helper.dismissProgress();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SuperToastManager.makeToast(Activity_AddComment_bak.this, "评论失败", 1).show();
                    }
                },1100);
            }

            public void handleResult(BaseEntity entity){
                helper.dismissProgress();
                // A code of "1" means success. Any other code shows the server's message and
                // leaves the screen open for another try.
                if(entity.getCode().equals("1")){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SuperToastManager.makeToast(Activity_AddComment_bak.this, "评论成功", 1).show();
                        }
                    },1100);
                    // RESULT_OK is set now, before the delayed finish at 1.2 seconds, which lands
                    // just after the success toast at 1.1 seconds.
                    setResult(RESULT_OK);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                          finish();
                        }
                    },1200);
                }else{
                    SuperToastManager.makeToast(Activity_AddComment_bak.this,entity.getMessage(),1).show();
                }
            }
        });
    }

   // Detailed ratings are only shown and sent when the user has bought the resource
   private void  loadPurchaseState(){
       // With no logged-in user no request is made, and the detail rows keep the visibility
       // initData gave them.
       if(MyApplication.getInstance().getUser_2()!=null) {
           RequestParams params = new RequestParams();
           params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
           params.put("shiChangZiYuanId", resourceId);
           MyApplication.httpClient.post("http://203.0.113.1:8080/marketGateway/shiFouGouMaiZiYuan", params,
                   new JsonHttpResponseHandler() {
                       @Override
                       public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                           super.onSuccess(statusCode, headers, response);
                           CLog.d(simpleName,response.toString());
                           ShiFouGouMaiZiYuanResult result=JSON.parseObject(response.toString(), ShiFouGouMaiZiYuanResult.class);
                           // Only the first list entry's flag is read. A flag of 0 hides the four
                           // rows and clears purchased; a flag of 1 shows them, sets purchased and
                           // starts every bar at 5. Tracing the 1 case: the main bar gets 5, then
                           // the detail listeners give (5+0+0)/3, then (5+5+0)/3, and finally
                           // (5+5+5)/3 = 5, so averageRating ends at 5.
                           if (result.getCode().equals("1")) {
                               int value=result.getList().get(0).getShiFouGouMaiBiaoZhi();
                               if(value==0) {
                                   purchased=false;
                                   layout1.setVisibility(View.GONE);
                                   layout2.setVisibility(View.GONE);
                                   layout3.setVisibility(View.GONE);
                                   layout4.setVisibility(View.GONE);
                               }else if(value==1) {
                                   layout1.setVisibility(View.VISIBLE);
                                   layout2.setVisibility(View.VISIBLE);
                                   layout3.setVisibility(View.VISIBLE);
                                   layout4.setVisibility(View.VISIBLE);
                                   purchased = true;
                                   ratingBar.setRating(5f);
                                   ratingBar2.setRating(5f);
                                   ratingBar3.setRating(5f);
                                   ratingBar4.setRating(5f);
                               }
                           }
                       }

                       // Failures are only passed to the superclass; purchased keeps its value and
                       // the rows stay as they were.
                       @Override
                       public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                           super.onFailure(statusCode, headers, throwable, errorResponse);
                       }
                   });

       }

   }
}
