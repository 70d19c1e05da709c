package com.talretix.preparationtools.easemob;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.db.UserDao;
import com.talretix.preparationtools.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The profiles behind chat names: the logged-in user's nickname for chat, and the stored profiles
 * of contacts.
 */
public class UserProfileManager {
    private final DemoHXSDKHelper helper;
    private volatile boolean contactInfoSynced;

    UserProfileManager(DemoHXSDKHelper helper) {
        this.helper = helper;
    }

    /** Gives chat the app user's nickname. */
    public void loadCurrentUserInfo() {
        if (MyApplication.getInstance().getUser_2() != null) {
            EMChatManager.getInstance().updateCurrentUserNick(MyApplication.getInstance().getUser_2().getNiCheng());
        }
    }

    /** Hands on the stored profiles of these contacts. */
    public void fetchContactInfos(List<String> usernames, EMValueCallBack<List<User>> callBack) {
        Map<String, User> stored = new UserDao(helper.getAppContext()).getContactList();
        List<User> users = new ArrayList<User>();
        for (String username : usernames) {
            if (stored.containsKey(username)) {
                users.add(stored.get(username));
            }
        }
        callBack.onSuccess(users);
    }

    public boolean isContactInfoSynced() {
        return contactInfoSynced;
    }

    public void setContactInfoSynced(boolean synced) {
        contactInfoSynced = synced;
    }
}
