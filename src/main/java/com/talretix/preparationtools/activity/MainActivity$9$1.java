/*
 * Profile-fetch callback created by MainActivity$9.loadContacts. On success it stores the returned
 * User profiles through DemoHXSDKHelper and marks contact info as synced.
 */
package com.talretix.preparationtools.activity;

import com.easemob.EMValueCallBack;
import com.talretix.easemob.controller.HXSDKHelper;
import com.talretix.preparationtools.easemob.DemoHXSDKHelper;
import com.talretix.preparationtools.entity.User;

import java.util.List;

class MainActivity$9$1 implements EMValueCallBack {
    final MainActivity$9 contactsCallback;

    MainActivity$9$1(MainActivity$9 contactsCallback) {
        this.contactsCallback = contactsCallback;
    }

    @Override
    public void onSuccess(Object o) {
        this.saveProfiles((List) o);
    }

    /**
     * Errors are ignored, so the contact-info synced flag keeps whatever value it had before.
     */
    @Override
    public void onError(int i, String s) {
    }

    public void saveProfiles(List<User> list) {
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).saveContactProfiles(list);
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().setContactInfoSynced(true);
    }
}
