/*
 * Gives the message list a screen of its own by placing a new NewsFrag in the flMessageList
 * container. This activity is not a TabHomeActivity, so the fragment keeps its back arrow here.
 */
package com.galronex.android.hellojobs.ui.mine;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.ui.news.NewsFrag;

/**
 * The message list as a screen of its own: it hosts NewsFrag.
 */
public class MessageListAct extends BaseAppActivity {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_message_list};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {
        // replace clears whatever the container already holds before adding the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.flMessageList, new NewsFrag()).commit();
    }

    @Override
    protected void loadDataFromServer() {

    }
}
