/*
 * Receives callbacks for downloads whose local name is taken from the URL, which come from the
 * openDocument bridge call. It forwards each percent to the fragment's handler as message 1. When
 * the download ends it closes the dialog and either reports an error or opens localPath. Nothing
 * is sent after onDestroy has nulled the handler.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.download.DownLoadListener;

import in.srain.cube.util.CLog;

class ActivityShiTi_Fragment3$2 implements DownLoadListener {
	final ActivityShiTi_Fragment3 fragment;

	ActivityShiTi_Fragment3$2(com.talretix.preparationtools.activity.ActivityShiTi_Fragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish(boolean success, int cause) {
		if (fragment.handler == null) {
			return;
		}
		fragment.handler.sendEmptyMessage(2);
		// Only causes 2, 3 and 4 count as errors here; every other cause, 0 included, leads to
		// opening the file.
		if (cause == 3)
			SuperToastManager.makeToast(fragment.getActivity(), "下载失败", 1)
					.show();
        else if (cause == 2) {
            SuperToastManager.makeToast(fragment.getActivity(), "下载链接错误",
                    1).show();
        } else if (cause == 4) {
            SuperToastManager.makeToast(fragment.getActivity(), "存储空间不足",
                    1).show();
        }else {
			fragment.openFile(fragment.localPath);
		}

	}

	@Override
	public void onProgress(int percent) {
		CLog.d(fragment.tag, "下载进度" + percent);
		if (fragment.handler == null) {
			return;
		}
		// arg1 carries the percent, which the handler passes straight to setProgress.
		fragment.handler.sendMessage(fragment.handler.obtainMessage(1,
				percent, 0));
	}
}
