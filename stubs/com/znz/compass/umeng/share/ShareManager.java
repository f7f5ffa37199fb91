// Stands in for the maker's share module (znz umeng share): shares a web page as an
// ACTION_SEND text intent to the chosen app.
package com.znz.compass.umeng.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareManager {
    private static ShareManager instance;

    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void shareWeb(Activity activity, ShareBean bean, SHARE_MEDIA media) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(media.getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, bean.getTitle() + " " + bean.getUrl());
        activity.startActivity(intent);
    }
}
