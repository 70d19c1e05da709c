package com.talretix.preparationtools.utils;

import org.apache.http.client.CookieStore;

/**
 * 文件上传回掉
 */
public abstract class FileUploadCallBack {

    /**
     * 成功
     */
    public void onSuccess(CookieStore cookieStore, String response) {

    }

    /**
     * 响应
     */
    public void onResponse(String response) {
    }

    /**
     * 失败: the server answered with another status than 200
     */
    public void onFailed(int statusCode) {
    }

    /**
     * 错误
     */
    public void onError(int statusCode, Exception e) {

    }

    /**
     * 进度信息
     */
    public void onProgress(int num) {
    }
}
