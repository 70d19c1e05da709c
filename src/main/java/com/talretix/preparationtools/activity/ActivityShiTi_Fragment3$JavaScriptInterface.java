/*
 * Exposes bridge methods to page scripts. An image tap opens the image viewer with the full URL
 * list. A document link stores its URL in documentUrl and hands it to the fragment's
 * openOrDownload. The record link opens the browse-record screen. No method returns a value; each
 * one acts through the fragment.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

/**
 * js交互接口
 * 
 */
class ActivityShiTi_Fragment3$JavaScriptInterface {
    final ActivityShiTi_Fragment3 fragment;

    ActivityShiTi_Fragment3$JavaScriptInterface(com.talretix.preparationtools.activity.ActivityShiTi_Fragment3 fragment) {
        this.fragment = fragment;
    }

    /**
     * 打开图片
     * 
     * @param url
     * @param position
     * @param allUrls
     */
    @JavascriptInterface
    public void openImage(String url, int position, String allUrls) {
        // Taps before onPageFinished sets pageLoaded are ignored.
        if (fragment.pageLoaded) {
            // allUrls is the comma-terminated list built by the injected script, and split drops
            // the trailing empty entry, so "a.png,b.png," yields two URLs.
            String[] urls = allUrls.split(",");
            ArrayList<String> urlList = new ArrayList<>();
            for (String str : urls) {
                urlList.add(str);
            }

            Intent intent = new Intent();
            intent.putStringArrayListExtra("ImageUrl",
                    urlList);
            intent.putExtra("CurrentPosition", position);
            intent.setClass(fragment.getActivity(),
                    Activity_ImageReview.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivity().startActivity(intent);
        }

    }

    /**
     * 打开试题
     */
    @JavascriptInterface
    public void openDocument(String url) {
        fragment.documentUrl = url;
        fragment.openOrDownload(fragment.documentUrl);
    }

    @JavascriptInterface
    public void openD(String url, String fileName) {
        fragment.documentUrl = url;
        fragment.openOrDownload(fragment.documentUrl, fileName);

    }

    /**
     * 打开浏览记录
     */
    @JavascriptInterface
    public void openBrowseRecord() {
        Handler handler = new Handler();
        handler.post(new ActivityShiTi_Fragment3$JavaScriptInterface$1(this));

    }
}
