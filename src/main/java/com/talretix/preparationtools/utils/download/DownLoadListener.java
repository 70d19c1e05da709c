/*
 * Callback contract for a download: start, integer progress updates, then completion with a
 * success flag and an id.
 */
package com.talretix.preparationtools.utils.download;

public interface DownLoadListener {

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 执行中
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 下载结束
     */
    void onFinish(boolean isSuccess, int id);

}
