/*
 * Download listener for downloadByUrl, behaving the same as the one for named downloads. Progress
 * reaches the fragment's handler as message 1, and finish dismisses the dialog, then toasts an
 * error or opens the file.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.download.DownLoadListener;

import in.srain.cube.util.CLog;

class ActivityShiJuan_Fragment4$3 implements DownLoadListener {
	final ActivityShiJuan_Fragment4 fragment;

	ActivityShiJuan_Fragment4$3(ActivityShiJuan_Fragment4 fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onStart() {}
	@Override
	public void onFinish(boolean flag, int code) {
		if (this.fragment.handler == null) {
			return;
		}
		// Message 2 dismisses and resets the progress dialog whatever the outcome.
		this.fragment.handler.sendEmptyMessage(2);
		if (code == 3) {
			SuperToastManager.makeToast(this.fragment.getActivity(), "下载失败", 1).show();
		}
		else if (code == 2) {
			SuperToastManager.makeToast(this.fragment.getActivity(), "下载链接错误", 1).show();
		}
		else if (code == 4) {
			SuperToastManager.makeToast(this.fragment.getActivity(), "存储空间不足", 1).show();
		}
		else {
			// Codes other than 2, 3 and 4 open localPath, which openDocumentByUrl set before
			// downloading.
			this.fragment.openLocalFile(this.fragment.localPath);
		}
	}
	@Override
	public void onProgress(int progress) {
		CLog.d(this.fragment.tag, "下载进度" + progress);
		if (this.fragment.handler == null) {
			return;
		}
		this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(1, progress, 0));
	}
}
