/*
 * Title click handler that one recycled row keeps across binds, with getView setting the current
 * FuJianInfo before each bind. Types 1 through 5 call onFuJianRename with the resource path and a
 * name built from the title, a dot and the extension. Type 6 calls onFuJianPreview with the
 * external link URL instead. A null info, a null listener, type 0 or any other type does nothing.
 */
package com.talretix.preparationtools.adapter;

import android.view.View;

import com.talretix.preparationtools.entity.FuJianInfo;

final class FujianAdapter$OnFujianClickListener implements View.OnClickListener {

	/**
	 * FujianAdapter.getView sets this on every bind; until the first bind it is null and clicks do
	 * nothing.
	 */
	public FuJianInfo info;
	public SimpleTreeAdapter.OnFuJianActionListener listener;

	public FujianAdapter$OnFujianClickListener(SimpleTreeAdapter.OnFuJianActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if ((this.info != null) && (this.info.getLeiXing() != 0)) {
			if (this.info.getLeiXing() == 1) {
				if (this.listener != null){
					SimpleTreeAdapter.OnFuJianActionListener actionListener = this.listener;
					String path = this.info.getZiYuanLuJing();
					// For example, title "lesson" with extension "pdf" gives the name
					// "lesson.pdf".
					actionListener.onFuJianRename(path, this.info.getBiaoTi() + "." + this.info.getTuoZhanMing());
				}

			} else if (this.info.getLeiXing() == 2) {
				if (this.listener != null) {
					SimpleTreeAdapter.OnFuJianActionListener actionListener = this.listener;
					String path = this.info.getZiYuanLuJing();
					actionListener.onFuJianRename(path, this.info.getBiaoTi() + "." + this.info.getTuoZhanMing());
				}

			} else if (this.info.getLeiXing() == 3) {
				if (this.listener != null){
					SimpleTreeAdapter.OnFuJianActionListener actionListener = this.listener;
					String path = this.info.getZiYuanLuJing();
					actionListener.onFuJianRename(path, this.info.getBiaoTi() + "." + this.info.getTuoZhanMing());
				}

			} else if (this.info.getLeiXing() == 4) {
				if (this.listener != null){
					SimpleTreeAdapter.OnFuJianActionListener actionListener = this.listener;
					String path = this.info.getZiYuanLuJing();
					actionListener.onFuJianRename(path, this.info.getBiaoTi() + "." + this.info.getTuoZhanMing());
				}

			} else if (this.info.getLeiXing() == 5) {
				if (this.listener != null){
					SimpleTreeAdapter.OnFuJianActionListener actionListener = this.listener;
					String path = this.info.getZiYuanLuJing();
					actionListener.onFuJianRename(path, this.info.getBiaoTi() + "." + this.info.getTuoZhanMing());
				}

			} else if (this.info.getLeiXing() == 6) {
				if (this.listener != null){
					SimpleTreeAdapter.OnFuJianActionListener actionListener = this.listener;
					// Type 6 uses the external link, not the resource path that the other types
					// use.
					String url = this.info.getWaiBuLianJieUrl();
					actionListener.onFuJianPreview(url);
				}

			}
		}
	}
}
