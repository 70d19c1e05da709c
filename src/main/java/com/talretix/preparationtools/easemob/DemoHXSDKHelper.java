/*
 * Extends HXSDKHelper with an in-memory contact list backed by UserDao. It also tracks the
 * activities that are open and owns a single profile manager created on first use. Contacts are
 * loaded from the database on first access and written back whenever profiles are merged in.
 * logout clears the cached list, so the next read after logging in reloads it.
 */
package com.talretix.preparationtools.easemob;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.talretix.easemob.controller.HXSDKHelper;
import com.talretix.preparationtools.db.UserDao;
import com.talretix.preparationtools.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's chat helper: adds to HXSDKHelper the contact list (kept in memory and in UserDao),
 * the activities in front, and the user-profile manager.
 */
public class DemoHXSDKHelper extends HXSDKHelper {
    private Map<String, User> contactList;
    private final List<Activity> activityList = new ArrayList<Activity>();
    private UserProfileManager userProfileManager;

    public synchronized Map<String, User> getContactList() {
        if (contactList == null) {
            // With no app context, an empty map is cached instead, and it is kept until
            // setContactList or logout.
            contactList = appContext == null ? new HashMap<String, User>() : new UserDao(appContext).getContactList();
        }
        return contactList;
    }

    public synchronized void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    /** Puts the fetched profiles into the contact list and the database. */
    public synchronized void saveContactProfiles(List<User> users) {
        Map<String, User> contacts = getContactList();
        for (User user : users) {
            contacts.put(user.getUsername(), user);
        }
        // The whole merged map is written, so the table is rewritten to match memory.
        new UserDao(appContext).saveContactList(new ArrayList<User>(contacts.values()));
    }

    public UserProfileManager getUserProfileManager() {
        // The check is not synchronized, so concurrent first calls could each build a manager.
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager(this);
        }
        return userProfileManager;
    }

    public void addActivity(Activity activity) {
        synchronized (activityList) {
            if (!activityList.contains(activity)) {
                // New activities go to the front. An activity already in the list is not added
                // twice.
                activityList.add(0, activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activityList) {
            activityList.remove(activity);
        }
    }

    @Override
    protected boolean isAppInForeground() {
        synchronized (activityList) {
            // The app counts as in the foreground while any activity is registered. Activities
            // must call removeActivity when they go, or this stays true.
            return !activityList.isEmpty();
        }
    }

    @Override
    public void logout(boolean unbind, EMCallBack callBack) {
        synchronized (this) {
            // Nulling the list makes getContactList load it from the database again on its next
            // call.
            contactList = null;
        }
        getUserProfileManager().setContactInfoSynced(false);
        super.logout(unbind, callBack);
    }
}
