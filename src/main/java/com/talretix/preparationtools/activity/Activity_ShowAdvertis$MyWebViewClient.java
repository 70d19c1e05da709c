/*
 * Web client for the advert page. It shows the activity's progress bar when a page starts, and
 * hides it and injects the share-button bindings when the page finishes. It resends form posts
 * without asking and keeps links inside the WebView.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class Activity_ShowAdvertis$MyWebViewClient extends WebViewClient
{
    final Activity_ShowAdvertis activity;

    Activity_ShowAdvertis$MyWebViewClient(Activity_ShowAdvertis advertis)
    {
        activity = advertis;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend)
    {
        resend.sendToTarget();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // Binding waits for page completion because the script looks up elements by id in the
        // loaded document.
        this.activity.bindShareButtons();
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning false lets the WebView load the URL itself instead of handing it to another
        // app.
        return false;
    }
}
