// Stands in for the Umeng push SDK (not available here): logs what it is asked and answers success.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable(IUmengCallback callback) {
        Log.i(TAG, "enable");
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        Log.i(TAG, "disable");
        callback.onSuccess();
    }

    public void addAlias(String alias, String type) {
        Log.i(TAG, "addAlias " + alias + " " + type);
    }

    public void deleteAlias(String alias, String type) {
        Log.i(TAG, "deleteAlias " + alias + " " + type);
    }
}
