/*
 * Adapts an async HTTP response into the list callback. A successful reply is parsed as a JSON
 * object. When its code is "1", the "list" field is parsed into an array and passed to onSuccess.
 * Any other code only shows the reply's message as a toast, so the callback gets neither call.
 * Transport failures and parse errors report the HTTP status through onError.
 */
package com.talretix.easemob.url;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class APPFINAL$2 extends AsyncHttpResponseHandler {
    final APPFINAL$HttpCallBackList callback;
    final Context                   context;

    APPFINAL$2(APPFINAL$HttpCallBackList callback, Context context){
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody){
        JSONObject resultObject = null;

        // If the body or its "list" field is not valid JSON, the error is printed and the
        // callback gets the HTTP status.
        try{
            resultObject = new JSONObject(new String(responseBody));
        }catch(JSONException e){
            e.printStackTrace();
            callback.onError(statusCode);
            return;
        }

        // optString turns a numeric code into text, so both 1 and "1" pass this check.
        if(TextUtils.equals(resultObject.optString("code"), "1")){

            JSONArray resultArray = null;
            try{
                resultArray = new JSONArray(resultObject.optString("list"));
            }catch(JSONException e){
                e.printStackTrace();
                callback.onError(statusCode);
                return;
            }
            callback.onSuccess(resultArray);
        }else{

            Toast.makeText(context, resultObject.optString("message"), Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error){
        callback.onError(statusCode);
    }
}
