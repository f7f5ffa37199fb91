// Stands in for the maker's library (znzlibray): base of the EventBus events, carrying a flag.
package com.znz.compass.znzlibray.eventbus;

public class BaseEvent {
    private int flag;

    public BaseEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
