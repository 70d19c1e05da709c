/*
 * Reports progress and completion of one attachment download back to the fragment. Progress goes
 * to the fragment's uiHandler as message 1 and completion as message 2, so dialog updates run on
 * the handler's looper rather than on the download thread. Both callbacks check uiHandler first
 * because onDestroy sets it to null, which makes late progress and finish calls do nothing.
 */
package com.talretix.preparationtools.activity;

import com.talretix.preparationtools.utils.FileUtils;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.download.DownLoadListener;

import in.srain.cube.util.CLog;

class ActivityXueXiDan_Fragment5_Native_UI$4 implements DownLoadListener {
    final ActivityXueXiDan_Fragment5_Native_UI outerUi;
    /**
     * Target path of this download, used only to delete the file after a failure or cancel;
     * opening uses the fragment's filePath instead.
     */
    final String localPath;

    ActivityXueXiDan_Fragment5_Native_UI$4(ActivityXueXiDan_Fragment5_Native_UI xueXiDan_Fragment5_Native_UI, String string) {
        this.outerUi = xueXiDan_Fragment5_Native_UI;
        this.localPath = string;
    }

    @Override
    public void onStart() {
        // The progress dialog is shown by openOrDownload before the task starts.
    }

    @Override
    public void onProgress(int progress) {
        CLog.d(this.outerUi.TAG, "\u4e0b\u8f7d\u8fdb\u5ea6" + progress);
        if (this.outerUi.uiHandler != null) {
            this.outerUi.uiHandler.sendMessage(this.outerUi.uiHandler.obtainMessage(1, progress, 0));
        }
    }

    @Override
    public void onFinish(boolean success, int reason) {
        if (this.outerUi.uiHandler != null) {
            this.outerUi.uiHandler.sendEmptyMessage(2);
            // Reason 3 also removes the local file, reasons 2 and 4 only show a toast, and any
            // other reason opens the fragment's filePath.
            if (reason == 3) {
                SuperToastManager.makeToast(this.outerUi.getActivity(), "\u4e0b\u8f7d\u5931\u8d25", 1).show();
                FileUtils.deleteRecursively(this.localPath);
            } else if (reason == 2) {
                SuperToastManager.makeToast(this.outerUi.getActivity(), "\u4e0b\u8f7d\u94fe\u63a5\u9519\u8bef", 1).show();
            } else if (reason == 4) {
                SuperToastManager.makeToast(this.outerUi.getActivity(), "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3", 1).show();
            } else {
                // filePath is read at finish time, so it is the path of the latest openOrDownload
                // call, which may differ from localPath if another attachment was requested
                // meanwhile.
                this.outerUi.openFile(this.outerUi.filePath);
            }
        }
    }

    public void onCancelled() {
        CLog.d(this.outerUi.TAG, "\u4e0b\u8f7d" + this.localPath + "\u8fdb\u5ea6\u5df2\u53d6\u6d88");
        // Runs without the uiHandler check, so it deletes the file even after the fragment is
        // destroyed.
        FileUtils.deleteRecursively(this.localPath);
    }
}
