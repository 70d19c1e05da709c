/*
 * Callback for the resource-list request: server JSON is parsed into a result object, success
 * merges it into the activity's lists, and failure rolls the page back. On code "1", page 1
 * replaces the list and its checked states while later pages append, and checkedStates is then
 * padded to match resources in length. Both paths end the pull-to-refresh and dismiss the progress
 * dialog.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuWoDeZiYuanResult;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

class Activity_Chat_ChooseSource$MyResourceMCacheRequest extends MCacheRequest {

	@Override
	public void onRequestSuccess(Object obj) {
		handleResult((BaseInfo) obj);
	}

	@Override
	public Object processOriginDataFromServer(JsonData data) {
		return parseResult(data);
	}

	public BaseInfo parseResult(JsonData data) {
		// fastjson maps the raw JSON text onto the result class by property name.
		HuoQuWoDeZiYuanResult result = JSONObject.parseObject(
				data.toString(), HuoQuWoDeZiYuanResult.class);
		return result;
	}

	@Override
	public void onRequestFail(FailData data) {
		// Ends the refresh and dismisses the dialog so the list can be pulled again after an
		// error; a failed later page is asked for again on the next pull.
		super.onRequestFail(data);
		// Page 1 is never decremented, so page stays at least 1.
		if (activity.page > 1) {
			activity.page--;
		}
		activity.dialogHelper.dismissProgress();
		activity.listView.onRefreshComplete();
	}

	public void handleResult(BaseInfo result) {
		// The refresh and dialog are closed before the code is checked, so a rejected response
		// still ends the spinner.
		activity.listView.onRefreshComplete();
		activity.dialogHelper.dismissProgress();
		// Any other code shows the server message as a toast and leaves both lists untouched.
		if (result.getCode().equals("1")) {
			if (activity.page == 1) {
				activity.resources.clear();
				activity.checkedStates.clear();
			}
			activity.resources.addAll(((HuoQuWoDeZiYuanResult) result).getList());
			// An empty page bumps emptyCount, which onPullUpToRefresh uses to pick its toast.
			if (((HuoQuWoDeZiYuanResult) result).getList().isEmpty()) {
				activity.emptyCount++;
			}
			// An empty list after a keyword search keeps the body and confirm button shown; only
			// an empty initial load swaps in the empty layout.
			if (ListUtil.isListEmpty(activity.resources)) {
				if (searchFlag == 0) {
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.rightButton.setVisibility(View.GONE);
					activity.bodyLayout.setVisibility(View.GONE);
				} else {
					activity.emptyLayout.setVisibility(View.GONE);
					activity.rightButton.setVisibility(View.VISIBLE);
					activity.bodyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.rightButton.setVisibility(View.VISIBLE);
				activity.bodyLayout.setVisibility(View.VISIBLE);
			}
			// Pads checkedStates with unchecked states up to the length of resources. Example:
			// after page 2, 10 states and 20 resources add 10 states labeled 10 to 19 with a fixed
			// suffix; on page 1 both lists were just cleared, so size starts at 0.
			int size = activity.checkedStates.size();
			for (int i = 0; i < activity.resources.size() - size; i++) {
				Activity_Chat_ChooseSource$State state = new Activity_Chat_ChooseSource$State(i+size + "号位", 0);
				activity.checkedStates.add(state);
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			SuperToastManager.makeToast(activity, result.getMessage(), 1)
					.show();			}
	}

	// 0: initial load, 1: keyword search
	public int searchFlag;
	final Activity_Chat_ChooseSource activity;

	Activity_Chat_ChooseSource$MyResourceMCacheRequest(Activity_Chat_ChooseSource activity) {
		super();
		this.activity = activity;
	}
}
