/*
 * Handles the video-detail reply for Activity_ShowVideo, and each branch below finishes that
 * activity. When code is "1" it parses the body into ShowResource and reads the first resource's
 * url field as a JSON array of MyVideo. It then opens the first segment's URL in an external video
 * player. An empty list or missing segments show a failure toast instead. A code other than "1"
 * toasts the server's message, a JSON error toasts a parse error, and a failed request toasts a
 * network error.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.MyVideo;
import com.talretix.preparationtools.entity.ShowResource;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import in.srain.cube.util.CLog;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class Activity_ShowVideo$1 extends JsonHttpResponseHandler
{
    final Activity_ShowVideo activity;

    Activity_ShowVideo$1(Activity_ShowVideo video)
    {
        activity = video;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        super.onSuccess(statusCode, headers, response);
        System.out.println("kanakn = " + response.toString());
        Log.i("test", "teset ------ " + response.toString());
        try
        {
            // getString throws JSONException when "code" is absent, sending control to the catch
            // block.
            if (response.getString("code").equals("1"))
            {
                ShowResource showResource = JSON.parseObject(response.toString(), ShowResource.class);
                if (showResource.getList().isEmpty())
                {
                    SuperToastManager.makeToast(this.activity, "获取资源失败", 0).show();
                    this.activity.finish();
                }
                else
                {
                    // The url field holds JSON array text; a value such as
                    // [{"segment":[{"url":"v.mp4"}]}] yields one MyVideo whose first segment URL,
                    // v.mp4, is the one opened.
                    List videos = JSON.parseArray(showResource.getList().get(0).getUrl(), MyVideo.class);
                    // Conditions run left to right, so each later call touches only a non-null,
                    // non-empty value; any failed check toasts, finishes and returns.
                    if (videos == null || videos.isEmpty() || ((MyVideo)videos.get(0)).getSegment() == null || ((MyVideo)videos.get(0)).getSegment().isEmpty())
                    {
                        SuperToastManager.makeToast(this.activity, "获取资源失败", 0).show();
                        this.activity.finish();
                        return;
                    }
                    System.out.println("kankan video = " + ((MyVideo)videos.get(0)).getSegment().get(0).getUrl());
                    Uri uri = Uri.parse(((MyVideo)videos.get(0)).getSegment().get(0).getUrl());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setDataAndType(uri, "video/*");
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
            }
            else
            {
                CLog.d(this.activity.simpleName, "获取失败");
                SuperToastManager.makeToast(this.activity, response.getString("message")).show();
                this.activity.finish();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            CLog.d(this.activity.simpleName, "获取失败");
            SuperToastManager.makeToast(this.activity, "解析出错").show();
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
    {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        CLog.d(this.activity.simpleName, "获取失败");
        SuperToastManager.makeToast(this.activity, "网络异常").show();
        this.activity.finish();
    }
}
