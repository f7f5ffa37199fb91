package com.galronex.android.hellojobs.common;

/**
 * App-wide constants.
 */
public class Constants {
    /**
     * Alias types under which the user id is registered for push messages: release builds use
     * PUSH_TYPE, debug builds PUSH_TYPE_TEST.
     */
    public static final String PUSH_TYPE = "HELLOJOBS";
    public static final String PUSH_TYPE_TEST = "HELLOJOBS_TEST";
}
