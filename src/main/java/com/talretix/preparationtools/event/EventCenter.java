package com.talretix.preparationtools.event;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus: registers, unregisters and posts on EventBus's default bus, so that
 * subscribers registered here and those registered on EventBus.getDefault() get the same events.
 */
public class EventCenter {

    private static final EventCenter instance = new EventCenter();

    public static EventCenter getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
