package com.talretix.easemob.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

/**
 * The app's link to the chat SDK: set up once by the application, it keeps the chat id and
 * password, whether contacts, groups and the blacklist have been synced since the login, and the
 * new-message notifier. There is one instance, made by the application.
 */
public abstract class HXSDKHelper {

    public interface OnGetContactListener {
        void onSuccess();
    }

    public interface OnGetGroupListener {
        void onSuccess();
    }

    private static final String PREFS = "hx_account";
    private static HXSDKHelper me;

    protected Context appContext;
    private HXNotifier notifier;
    private volatile boolean contactsSynced;
    private volatile boolean groupsSynced;
    private volatile boolean blackListSynced;

    protected HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    public void onInit(Context context) {
        appContext = context;
        EMChat.getInstance().init(context);
        notifier = new HXNotifier(this);
    }

    public Context getAppContext() {
        return appContext;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    /** Whether the app is in front, so that a new message needs no status-bar notice. */
    protected boolean isAppInForeground() {
        return false;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().isConnected();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getHXId() {
        return prefs().getString("hxid", null);
    }

    public void setHXId(String hxId) {
        prefs().edit().putString("hxid", hxId).commit();
    }

    public String getPassword() {
        return prefs().getString("password", null);
    }

    public void setPassword(String password) {
        prefs().edit().putString("password", password).commit();
    }

    /** Logs out of chat and forgets the password and what was synced. */
    public void logout(boolean unbind, EMCallBack callBack) {
        setPassword(null);
        contactsSynced = false;
        groupsSynced = false;
        blackListSynced = false;
        EMChatManager.getInstance().logout(callBack);
    }

    public boolean isContactsSynced() {
        return contactsSynced;
    }

    public void setContactsSynced(boolean synced) {
        contactsSynced = synced;
    }

    public boolean isGroupsSynced() {
        return groupsSynced;
    }

    public void setGroupsSynced(boolean synced) {
        groupsSynced = synced;
    }

    public boolean isBlackListSynced() {
        return blackListSynced;
    }

    public void setBlackListSynced(boolean synced) {
        blackListSynced = synced;
    }

    /** Announces that contacts and groups are in step with the chat service; no screen of the app waits for it. */
    public void notifySyncCompleted() {
    }

    /** Fetches the contact names on a worker thread and marks the contacts synced. */
    public void fetchContactList(final OnGetContactListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMContactManager.getInstance().getContactUserNames();
                    setContactsSynced(true);
                    listener.onSuccess();
                } catch (EaseMobException e) {
                    setContactsSynced(false);
                }
            }
        }).start();
    }

    /** Fetches the groups on a worker thread and marks the groups synced. */
    public void fetchGroupList(final OnGetGroupListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroupManager.getInstance().getGroupsFromServer();
                    setGroupsSynced(true);
                    listener.onSuccess();
                } catch (EaseMobException e) {
                    setGroupsSynced(false);
                }
            }
        }).start();
    }

    /** Fetches the logged-in user's blacklist on a worker thread. */
    public void fetchBlackList(final EMValueCallBack<List<String>> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isLoggedIn()) {
                    callBack.onError(EMChatManager.ERROR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                callBack.onSuccess(EMContactManager.getInstance().getBlackListUsernames());
            }
        }).start();
    }
}
