/*
 * Handles the search key on the keyboard. An empty query shows a toast. Otherwise the typed text
 * becomes the keyword, the price, subject, stage, grade, type and source filters are cleared,
 * paging restarts at page one and the list is put into its refreshing state. Both branches return
 * true, marking the action as consumed.
 */
package com.talretix.preparationtools.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SuperToastManager;

class Activity_MyResource$3 implements TextView.OnEditorActionListener {
    final Activity_MyResource activity;

    Activity_MyResource$3(Activity_MyResource activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean v = false;
        // A hardware Enter key also triggers search; event may be null for a plain IME action,
        // hence the check before reading its key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                SuperToastManager.makeToast(activity, "请输入资源名", 1).show();
                v = true;
            } else {
                KeyBoardUtils.hideKeyboard(activity);
                activity.keyword = activity.searchEdit.getText().toString();
                // 筛选项重置
                activity.emptyPages = 0;
                activity.pageIndex = 1;
                activity.priceMin = null;
                activity.priceMax = null;
                activity.subjectId = null;
                activity.stageId = null;
                activity.gradeId = null;
                activity.typeId = null;
                activity.sourceId = null;
                activity.listView.setRefreshing();
                // The box is emptied only after its text has been copied into keyword, so the
                // query then lives only in that field.
                activity.searchEdit.setText(null);
                v = true;
            }
        }
        return v;
    }
}
