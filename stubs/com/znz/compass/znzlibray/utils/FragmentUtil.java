// Stands in for the maker's library (znzlibray): fragment switching helpers.
package com.znz.compass.znzlibray.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {
    // The fragment currently shown.
    public Fragment mContent;

    // Hides the shown fragment and adds or shows the target.
    public void switchContent(Fragment to, int containerId, FragmentManager fragmentManager) {
        if (mContent == to) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mContent != null) {
            transaction.hide(mContent);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to);
        }
        transaction.commit();
        mContent = to;
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }
}
