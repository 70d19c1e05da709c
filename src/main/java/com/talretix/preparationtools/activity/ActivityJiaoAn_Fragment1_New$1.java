/*
 * Download callback for one file. Progress and completion are forwarded to the fragment's handler,
 * which drives the progress dialog, and a finished download opens the fragment's current filePath.
 * The path given at construction is the one deleted after failures.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.download.DownLoadListener;

import in.srain.cube.util.CLog;

class ActivityJiaoAn_Fragment1_New$1 implements DownLoadListener {
	
	final ActivityJiaoAn_Fragment1_New fragment;
	final String  filePath;
	
	ActivityJiaoAn_Fragment1_New$1( ActivityJiaoAn_Fragment1_New fragment, final String s)
	{
		this.fragment = fragment;
		this.filePath = s;
	}

	public void onFailed()
	{
		FileUtils.deleteRecursively(filePath);
	}

	@Override
	public void onStart()
	{
		// The progress dialog is shown by the caller before the task starts.
	}

	@Override
	public void onFinish(boolean success, int code)
	{
		// Nothing happens once onDestroy has nulled the handler, so no toast or file open follows
		// destruction.
		if (fragment.handler != null) {
			fragment.handler.sendEmptyMessage(2);
			// Code 3 shows the download-failed toast and deletes the partial file, 2 shows a
			// bad-link toast, 4 an out-of-storage toast; any other code opens the file, without
			// reading success.
			if (code == 3) {
				SuperToastManager.makeToast(fragment.getActivity(), "下载失败",
						1).show();
				FileUtils.deleteRecursively(filePath);
			} else if (code == 2) {
				SuperToastManager.makeToast(fragment.getActivity(),
						"下载链接错误", 1).show();
			} else if (code == 4) {
				SuperToastManager.makeToast(fragment.getActivity(),
						"存储空间不足", 1).show();
			} else{
				fragment.openFile(fragment.filePath);
			}
		}
	}

	@Override
	public void onProgress(int progress)
	{
		CLog.d(fragment.TAG, new StringBuilder().append("下载进度")
				.append(progress).toString());
		if (fragment.handler != null)
			fragment.handler.sendMessage(fragment.handler.obtainMessage(1,
					progress, 0));
	}
}
