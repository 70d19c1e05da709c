/*
 * Receives attachment actions from the catalog tree adapter and routes each one to the fragment or
 * to another screen. One action hands the URL and name to openOrDownload, one opens the URL with a
 * generic view intent, and one opens the image preview screen for a single URL.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.net.Uri;

import com.talretix.preparationtools.adapter.SimpleTreeAdapter;

import java.util.ArrayList;

class ActivityXueXiDan_Fragment5_Native_UI$3 implements SimpleTreeAdapter.OnFuJianActionListener {
    final ActivityXueXiDan_Fragment5_Native_UI outerUi;

    ActivityXueXiDan_Fragment5_Native_UI$3(ActivityXueXiDan_Fragment5_Native_UI xueXiDan_Fragment5_Native_UI) {
        this.outerUi = xueXiDan_Fragment5_Native_UI;
    }

    @Override
    public void onFuJianRename(String fujianUrl, String fujianMC) {
        // Opens the attachment if it is already stored, otherwise downloads it first;
        // openOrDownload does the directory check.
        this.outerUi.openOrDownload(fujianUrl, fujianMC);
    }

    @Override
    public void onFuJianPreview(String fujianUrl) {
        Uri uri = Uri.parse(fujianUrl);
        // The system picks a handler for the parsed URL; startActivity throws
        // ActivityNotFoundException when nothing can view it.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.outerUi.startActivity(intent);
    }

    @Override
    public void onFuJianDelete(String imageUrl) {
        // Builds the same one-image preview intent as the fragment's cover tap, starting at
        // position 0.
        Intent intent = new Intent();
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(imageUrl);
        intent.putStringArrayListExtra("ImageUrl", arrayList);
        intent.putExtra("CurrentPosition", 0);
        intent.setClass(this.outerUi.getActivity(), Activity_ImageReview.class);
        intent.setFlags(268435456);
        this.outerUi.getActivity().startActivity(intent);
    }
}
