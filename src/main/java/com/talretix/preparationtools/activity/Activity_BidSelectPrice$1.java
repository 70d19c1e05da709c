/*
 * Handles the keyboard action on the search box: an empty box shows a toast and consumes the
 * event. Otherwise its text becomes the keyword, paging restarts at page 1 in replace mode, and
 * ten resources are requested.
 */
package com.talretix.preparationtools.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talretix.preparationtools.utils.SuperToastManager;

class Activity_BidSelectPrice$1 implements TextView.OnEditorActionListener {
    final Activity_BidSelectPrice activity;

    Activity_BidSelectPrice$1(Activity_BidSelectPrice activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Any other action skips the search and returns false, so
        // the default handling still runs.
        if (actionId == 6) {
            if (TextUtils.isEmpty(this.activity.searchEdit.getText().toString())) {
                SuperToastManager.makeToast(this.activity, "请输入资源名", 1).show();
                return true;
            }
            this.activity.keyword = this.activity.searchEdit.getText().toString();
            this.activity.refreshType = 0;
            this.activity.pageNo = 1;
            Activity_BidSelectPrice.requestResources(this.activity, this.activity.pageNo, 10, this.activity.keyword);
        }
        return false;
    }
}
