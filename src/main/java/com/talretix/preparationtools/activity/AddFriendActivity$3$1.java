/*
 * Callback for a user search started from the search box: it parses the response into a
 * SouSuoYongHuResult, replaces the activity's users list with the result, and refreshes the list
 * view. Both outcomes dismiss the progress dialog and re-enable the text view that fired the
 * search.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.SouSuoYongHuResult;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class AddFriendActivity$3$1 extends MCacheRequest<SouSuoYongHuResult> {
    final AddFriendActivity$3 listener;
    /**
     * The editor that fired the search action; it is re-enabled on both success and failure.
     */
    final TextView textView;

    AddFriendActivity$3$1(AddFriendActivity$3 listener, TextView textView) {
        super();
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public SouSuoYongHuResult processOriginDataFromServer(JsonData jsonData) {
        return JSON.parseObject(jsonData.toString(), SouSuoYongHuResult.class);
    }

    @Override
    public void onRequestSuccess(SouSuoYongHuResult souSuoYongHuResult) {
        listener.activity.dialogHelper.dismissProgress();
        textView.setEnabled(true);
        if (souSuoYongHuResult.getCode().equals("1")) {
            // Each successful search replaces the previous results rather than adding to them.
            listener.activity.users.clear();
            listener.activity.users.addAll(souSuoYongHuResult.getList());
            // An empty result still notifies the adapter so that old rows disappear, and then
            // shows a short toast.
            if (listener.activity.users.isEmpty()) {
                listener.activity.adapter.notifyDataSetChanged();
                SuperToastManager.makeToast(listener.activity, "没有找到用户", Toast.LENGTH_SHORT).show();
            } else {
                // Non-empty results hide the empty placeholder and show the list.
                listener.activity.emptyLayout.setVisibility(View.GONE);
                listener.activity.listView.setVisibility(View.VISIBLE);
                listener.activity.adapter.notifyDataSetChanged();
            }
        } else {
            SuperToastManager.makeToast(listener.activity, souSuoYongHuResult.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFail(FailData failData) {
        textView.setEnabled(true);
        super.onRequestFail(failData);
        listener.activity.dialogHelper.dismissProgress();
    }
}
