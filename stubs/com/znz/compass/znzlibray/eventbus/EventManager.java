// Stands in for the maker's library (znzlibray): EventBus registration shorthand.
package com.znz.compass.znzlibray.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventManager {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
