/*
 * Thumbnail click handler: it turns the file's ZiYuanLuJing path into a full URL with URLHelper
 * and passes that URL to the adapter's onFuJianDelete callback. It does nothing when the adapter
 * has no action listener.
 */
package com.talretix.preparationtools.adapter;

import android.view.View;

import com.talretix.preparationtools.entity.FuJianInfo;
import com.talretix.preparationtools.utils.URLHelper;

class FujianAdapter$2 implements View.OnClickListener {
    final FujianAdapter adapter;
    final FuJianInfo info;

    FujianAdapter$2(FujianAdapter adapter, FuJianInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.actionListener != null) {
            this.adapter.actionListener.onFuJianDelete(URLHelper.getFullUrl(this.info.getZiYuanLuJing()));
        }
    }
}
