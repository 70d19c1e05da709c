/*
 * Click listener on the source text that opens Activity_ResourceDetail_New for the parsed result's
 * market resource id. It shows a toast instead when that id is null or the resource is marked as
 * taken down.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.utils.SuperToastManager;

class ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler$1 implements View.OnClickListener {
	final ResourceDetailfoJiaoAnResult result;
	final ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler handler;

	ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler$1(
			ActivityJiaoAn_Fragment1_New$JiaoAnJsonHttpResponseHandler handler,
			final ResourceDetailfoJiaoAnResult result) {
		this.handler = handler;
		this.result = result;
	}

	@Override
	public void onClick(final View view) {
		// info is read from the fragment at click time, so a later response changes the outcome;
		// only getShiFouXiaJia equal to 0 lets the screen open.
		if (handler.fragment.info.getShiFouXiaJia() == 0) {
			if (result.getShiChangZiYuanId() == null) {
				SuperToastManager.makeToast(handler.fragment.getActivity(), "资源不存在").show();
			} else {
				handler.fragment.startActivity(new Intent(handler.fragment.getActivity(),
						Activity_ResourceDetail_New.class)
						.putExtra("rid", result.getShiChangZiYuanId())
						.putExtra("ziYuanLeiXing",
								handler.fragment.info.getLeiXing()));
			}
		} else
			SuperToastManager.makeToast(handler.fragment.getActivity(), "该资源已下架").show();
	}
}
