package com.galronex.android.hellojobs.event;

/**
 * EventBus refresh event; the flag (see EventTags) tells the subscribers what to do.
 */
public class EventRefresh<T> {
    private int flag;

    public EventRefresh(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
