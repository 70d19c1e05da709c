/*
 * Click handler that opens Activity_Fujian_Shiping and passes the row's FuJianInfo id under the
 * extra key "xueXiDanMuLuFuJianId". FujianAdapter sets it on the delete button of type-2 rows.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.activity.Activity_Fujian_Shiping;
import com.talretix.preparationtools.entity.FuJianInfo;

class FujianAdapter$1 implements View.OnClickListener {
	final FujianAdapter adapter;
	final FuJianInfo info;

	FujianAdapter$1(FujianAdapter adapter, FuJianInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		// The intent starts from the adapter's context, so that context must be able to launch an
		// activity.
		this.adapter.context.startActivity(new Intent(this.adapter.context, Activity_Fujian_Shiping.class)
				.putExtra("xueXiDanMuLuFuJianId", this.info.getFuJianId()));
	}
}
