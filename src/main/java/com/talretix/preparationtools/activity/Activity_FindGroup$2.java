/*
 * Runs a group search when the keyboard's search action fires, or shows a toast asking for input
 * if the field is empty.
 */
package com.talretix.preparationtools.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talretix.preparationtools.utils.SuperToastManager;

class Activity_FindGroup$2 implements TextView.OnEditorActionListener
{
    final Activity_FindGroup group;

    Activity_FindGroup$2(final Activity_FindGroup group) {
        super();
        this.group = group;
    }
    
    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // 3 为键盘的搜索键
        if (actionId == 3) {
            this.group.searchKeyword = this.group.searchEdit.getText().toString();
            // Only a non-empty keyword starts the network call; a field holding just spaces still
            // counts as non-empty and is sent.
            if (!this.group.searchKeyword.isEmpty()) {
                this.group.getDataForNet();
            }
            else {
                SuperToastManager.makeToast(this.group, "请输入搜索内容", 0).show();
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search starts.
        return false;
    }
}
