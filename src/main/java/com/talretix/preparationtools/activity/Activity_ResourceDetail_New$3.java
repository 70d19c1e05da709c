/*
 * Shared click listener for both the resource menu dialog and the share dialog; initData sets it
 * on ziYuanDialog and takeOffDialog. Each click first loads the share content from marketList and
 * then dispatches on the clicked view id. The cases get or buy the resource, open the share
 * dialog, take the resource off the shelf, report it, share it to a chosen channel, or record a
 * share on the server. Ids that match no case only update the share content.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.ApplicationUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.WechatUtil;

class Activity_ResourceDetail_New$3 implements DialogHelper.OnClickListener {
  final Activity_ResourceDetail_New activity;

  Activity_ResourceDetail_New$3(Activity_ResourceDetail_New activity) {
  this.activity = activity;
}

  @Override public void onClick(View v) {
     // If the detail has not loaded, marketList is null and all four values stay null when passed
     // to setShareContent.
     String title=null;
        String content=null;
        String imgUrl=null;
        String targetUrl=null;
        if(activity.marketList!=null){
        	title = activity.marketList.getZiYuanBiaoTi();
            content = activity.marketList.getZiYuanMiaoShu();
            imgUrl = activity.marketList.getZiYuanTuPian();
            // A loaded resource without an image falls back to a fixed image URL, so its share
            // still carries a picture.
            if(imgUrl==null)
                imgUrl = "http://ww2.sinaimg.cn/square/8fe93ea4gw1evstx3mmldj2028028a9x.jpg";
            targetUrl = activity.marketList.getFenXiangUrl();
        }
        activity.shareUtil.setShareContent(title,
                content, targetUrl, imgUrl,
                ApplicationUtil.getAppName(activity));
        switch(v.getId()){
            // Same purchase decision as Activity_ResourceDetail_New$2, except that a bought
            // resource goes straight to a confirm dialog; a null or empty list counts as not
            // bought.
            case R.id.rl_ziyuanxiangqingdaolecanshu_getResource:
                // 如果是点击的获取
                if (activity.detailInfo != null && !ListUtil.isListEmpty(activity.detailInfo.getList())
                        && activity.detailInfo
                        .getList().get(0).getShiFouGouMaiGuo() != null
                        && activity.detailInfo
                        .getList().get(0).getShiFouGouMaiGuo()
                        .equals("1")) {
                    // 要下载的教案，如过是已经购买过的
                    DialogHelper.showConfirmDialog(activity, "", "确认获取?", "取消", "确认", new Activity_ResourceDetail_New$3$2(this));
                } else if ((activity.price > 0)) {
                    // Example: price 10 with balance "4.5" gives 4.5 < 10, so the recharge dialog
                    // asks for the difference; a null balance goes to the direct-payment dialog.
                    if (activity.balance != null
                            && Float.parseFloat(activity.balance) < activity.price) {
                    	activity.payWithBalance = false;
                    	activity.showPurchaseDialog(activity.price + "", true);
                    } else {
                    	activity.payWithBalance = true;
                    	activity.showPurchaseDialog(activity.price + "", false);
                    }
                } else {
                	activity.payWithBalance = false;
                	activity.showPurchaseDialog(activity.price + "",
                            true);
                }
                break;

            case R.id.ll_menu_share:
                // The share dialog is shown through takeOffDialog, whose clicks come back into
                // this same listener.
                activity.takeOffDialog.showShareDialog();
                break;

            case R.id.rl_ziyuanxiangqingdaolecanshu_takeoff:
                // While the activity is finishing, no dialog is shown.
                if (!activity.isFinishing()) {
                    DialogHelper.showConfirmDialog(activity, "", "下架资源？",
                            "取消", "确认", new Activity_ResourceDetail_New$3$1(this));
                }
                break;

            case R.id.rl_dialog_ziyuanxiangqingdaolecanshu_tousu:
                // The report screen receives the resource id under the extra shiChangZiYuanId.
                activity.startActivity(new Intent(activity,
                        Activity_Tousu.class).putExtra("shiChangZiYuanId",
                        activity.resourceId));
                break;

            case R.id.ll_share_qq:
                activity.shareUtil.shareViaQq();
                break;

            case R.id.rl_diszfxshare_share_wechat:
                // Argument 0 is used here and 1 for rl_diszfxshare_share_friends; only this case
                // checks the installation before sharing.
                if (WechatUtil.isWechatInstalled(activity)) {
                	activity.shareUtil.shareViaWechat(0);
                } else {
                    SuperToastManager.makeToast(activity, "您还未安装微信", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ll_share_weibo:
                activity.shareUtil.shareViaSinaWeibo();
                break;

            case R.id.ll_share_qzone:
                activity.shareUtil.shareViaQzone();
                break;

            case R.id.rl_diszfxshare_share_friends:
                activity.shareUtil.shareViaWechat(1);
                break;

            // Unlike the channel cases, this one records the share on the server through share(),
            // whose callback shows the result.
            case R.id.rl_diszfxshare_share:
            	activity.share();
                break;
        }
  }

}
