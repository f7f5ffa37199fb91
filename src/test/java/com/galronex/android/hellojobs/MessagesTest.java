/*
 * Checks the message list in two places: as the news tab of the home screen and as its own screen,
 * each showing the four backend messages in TITLES order. Tapping an entry opens the detail screen
 * with its id, and that screen loads and shows the message. The tab hides the toolbar's back
 * button, while the standalone screen shows it and closes on tap.
 */
package com.galronex.android.hellojobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.mine.MessageDetialAct;
import com.galronex.android.hellojobs.ui.mine.MessageListAct;
import com.galronex.android.hellojobs.ui.news.NewsFrag;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTestBase {
    private static final List<String> TITLES = Arrays.asList("求職小貼士", "系統維護通知", "新職位上架：澳數科技", "歡迎使用HelloJobs");

    /**
     * Polls the fragments until a visible NewsFrag has a view, since the tab's fragment appears
     * asynchronously; the one-element array lets the lambda hand the view out. It then waits for
     * all four items and lays the list out at 1080 by 1920 so that each position has a view
     * holder.
     */
    private RecyclerView list(FragmentActivity activity) throws Exception {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsFrag && f.isVisible()) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        RecyclerView rv = found[0].findViewById(R.id.rvCommonRefresh);
        waitFor(() -> rv.getAdapter().getItemCount() == TITLES.size());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Needs every position laid out, as list does, or the view holder lookup would find nothing.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.tvTitle));
        }
        return titles;
    }

    /**
     * The toolbar's first child is its left navigation button.
     */
    private static View navLeft(View root) {
        return ((ViewGroup) root.findViewById(R.id.znzToolBar)).getChildAt(0);
    }

    @Test
    public void theNewsTabListsTheMessagesAndOpensOne() throws Exception {
        TabHomeActivity tabs = start(TabHomeActivity.class);
        tabs.findViewById(R.id.radioButton2).performClick();
        RecyclerView rv = list(tabs);
        assertEquals(TITLES, titles(rv));
        assertEquals("2024-05-10 10:30:00", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.tvTime));
        // Two parents up from the list is the fragment's root, which holds the toolbar.
        assertEquals(View.GONE, navLeft((View) rv.getParent().getParent()).getVisibility());

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = next(tabs);
        assertEquals(MessageDetialAct.class.getName(), open.getComponent().getClassName());
        // The third message carries id "2" in the intent.
        assertEquals("2", open.getStringExtra("id"));

        MessageDetialAct detail = start(MessageDetialAct.class, open);
        View page = detail.getWindow().getDecorView();
        // The detail screen loads the message after it starts, so this waits until a title
        // appears.
        waitFor(() -> !text(page, R.id.tvTitle).isEmpty());
        assertEquals("新職位上架：澳數科技", text(page, R.id.tvTitle));
        assertEquals("2024-05-10 10:30:00", text(page, R.id.tvTime));
        assertEquals("澳數科技正招聘Android開發工程師及數據分析師。", text(page, R.id.tvContent).trim());
        // The toolbar's second child shows the screen title.
        assertEquals(context.getString(R.string.scr_message_detail),
                ((TextView) ((ViewGroup) page.findViewById(R.id.znzToolBar)).getChildAt(1)).getText().toString());
    }

    @Test
    public void theMessageListScreenShowsTheSameListAndGoesBack() throws Exception {
        MessageListAct screen = start(MessageListAct.class);
        RecyclerView rv = list(screen);
        assertEquals(TITLES, titles(rv));
        View back = navLeft(screen.getWindow().getDecorView());
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // Idles the main looper so the queued finish runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
