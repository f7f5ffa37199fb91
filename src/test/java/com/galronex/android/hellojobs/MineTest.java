/*
 * Tests the Mine tab of the home screen for a logged-in user. Each openMine call starts a new home
 * screen and selects the tab, so reopening reads settings back from stored data and from the
 * server. The push switch is mirrored in the Message flag, in the backend's messageStates map and
 * in the PushAgent log. The rows, menus and banner each start a specific screen, and logout must
 * be confirmed in a dialog. For each test, IO requests run at once on the calling thread, and the
 * default RxJava hooks are restored afterwards.
 */
package com.galronex.android.hellojobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.ui.home.JobTabAct;
import com.galronex.android.hellojobs.ui.mine.AboutUsAct;
import com.galronex.android.hellojobs.ui.mine.MessageDetialAct;
import com.galronex.android.hellojobs.ui.mine.MessageListAct;
import com.galronex.android.hellojobs.ui.mine.MineFrag;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {
    /**
     * Set by each openMine call; menu and the tests read the next started activity from it.
     */
    private TabHomeActivity tabs;

    /** Requests run in the order the app makes them, so a setting sent is stored before it is read back. */
    @Before
    public void requestsInOrder() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void requestsOnIoThreads() {
        // Restores the default hooks so later tests use IO threads again.
        RxJavaHooks.reset();
    }

    /**
     * Selecting the tab adds its fragment asynchronously, so this polls until a visible MineFrag
     * is found.
     */
    private MineFrag openMine() throws Exception {
        tabs = start(TabHomeActivity.class);
        tabs.findViewById(R.id.radioButton3).performClick();
        MineFrag[] mine = new MineFrag[1];
        waitFor(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFrag && f.isVisible()) {
                    mine[0] = (MineFrag) f;
                }
            }
            return mine[0] != null;
        });
        return mine[0];
    }

    /**
     * Counts only the LinearLayout children of the group, so the index skips any other views
     * between rows: 0 is the push row, and 1 to 4 are the rows tapped in the tests below.
     */
    private static View row(MineFrag mine, int index) {
        List<View> rows = new ArrayList<>();
        ViewGroup group = mine.getView().findViewById(R.id.commonRowGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof LinearLayout) {
                rows.add(group.getChildAt(i));
            }
        }
        return rows.get(index);
    }

    /**
     * The push switch is the last child of the first row.
     */
    private static Switch pushSwitch(MineFrag mine) {
        ViewGroup row = (ViewGroup) row(mine, 0);
        return (Switch) row.getChildAt(row.getChildCount() - 1);
    }

    /**
     * Taps the first view in the dialog that findViewsWithText matches for the given text.
     */
    private static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Reads the text view at the given index inside the dialog's layout; these tests read the
     * message at index 1.
     */
    private static String message(Dialog dialog, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) root.getChildAt(index)).getText().toString();
    }

    /**
     * Idles the main looper after the click so that any work the click queued has run before the
     * next activity is read.
     */
    private Intent menu(MineFrag mine, int id) throws Exception {
        mine.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(tabs);
    }

    @Test
    public void thePushSwitchMutesPushAndIsSentAndReadBackFromTheServer() throws Exception {
        logIn();
        MineFrag mine = openMine();
        // The switch starts unchecked, and checking it mutes push: the Message flag becomes true,
        // the server stores "0" and PushAgent logs "disable".
        assertFalse(pushSwitch(mine).isChecked());
        pushSwitch(mine).performClick();
        assertTrue(data().readBooleanTempData("Message"));
        assertEquals("0", serverMessageState());
        assertEquals("disable", lastPushCall());

        // A new tab reads the setting back, so the switch shows checked; unchecking it stores "1"
        // and logs "enable".
        mine = openMine();
        assertTrue(pushSwitch(mine).isChecked());
        pushSwitch(mine).performClick();
        assertFalse(data().readBooleanTempData("Message"));
        assertEquals("1", serverMessageState());
        assertEquals("enable", lastPushCall());

        // A third opening must read the enabled state back as unchecked.
        assertFalse(pushSwitch(openMine()).isChecked());
    }

    private String serverMessageState() throws Exception {
        // Reads the backend's per-user message state while holding the server's lock.
        synchronized (server) {
            return this.<Map<String, String>>backendState("messageStates").get(data().readTempData("userId"));
        }
    }

    private static String lastPushCall() {
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("PushAgent");
        // Returns the message of the newest PushAgent log line, or null if none was logged.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1).msg;
    }

    @Test
    public void theRowsMenusAndBannerOfTheMineTab() throws Exception {
        logIn();
        MineFrag mine = openMine();
        BGABanner banner = mine.getView().findViewById(R.id.banner);
        // The banner has two items, and the first opens message detail with id "4".
        waitFor(() -> banner.getItemCount() == 2);
        banner.getItemImageView(0).performClick();
        Intent tip = next(tabs);
        assertEquals(MessageDetialAct.class.getName(), tip.getComponent().getClassName());
        assertEquals("4", tip.getStringExtra("id"));

        // Row 1 first asks with the str_tiao message, and confirming opens the web page.
        row(mine, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.str_tiao), message(dialog, 1));
        tap(dialog, context.getString(R.string.str_queding));
        Intent web = next(tabs);
        assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.careers.example/", web.getStringExtra("url"));
        assertEquals(context.getString(R.string.str_manage_info), web.getStringExtra("title"));

        // Row 2 opens the job list with type "1", and row 3 opens the about screen.
        row(mine, 2).performClick();
        Intent browsed = next(tabs);
        assertEquals(JobTabAct.class.getName(), browsed.getComponent().getClassName());
        assertEquals("1", browsed.getStringExtra("type"));
        row(mine, 3).performClick();
        assertEquals(AboutUsAct.class.getName(), next(tabs).getComponent().getClassName());

        assertEquals(MessageListAct.class.getName(), menu(mine, R.id.tvMenu1).getComponent().getClassName());
        // Menus 2 to 4 open the job list with these types, in the same order.
        int[] menus = {R.id.tvMenu2, R.id.tvMenu3, R.id.tvMenu4};
        String[] types = {"3", "2", "0"};
        for (int i = 0; i < menus.length; i++) {
            Intent jobs = menu(mine, menus[i]);
            assertEquals(JobTabAct.class.getName(), jobs.getComponent().getClassName());
            assertEquals(types[i], jobs.getStringExtra("type"));
        }
    }

    /**
     * Native graphics on a 360dp-wide screen give real text measurement, so each menu label must
     * fit on one line.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theEnglishMenuLabelsKeepToOneLine() throws Exception {
        logIn();
        MineFrag mine = openMine();
        // Idles so a layout pass runs and each label has a text layout whose lines can be counted.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.tvMenu1, R.id.tvMenu2, R.id.tvMenu3, R.id.tvMenu4}) {
            assertEquals(1, ((TextView) mine.getView().findViewById(id)).getLayout().getLineCount());
        }
    }

    @Test
    public void logoutAsksFirstThenClearsTheSessionAndRestartsTheHomeTabs() throws Exception {
        logIn();
        MineFrag mine = openMine();
        row(mine, 4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.str_logout), message(dialog, 1));
        // Cancel closes the dialog and keeps the session.
        tap(dialog, context.getString(R.string.str_quxiao));
        assertFalse(dialog.isShowing());
        assertTrue(data().isLogin());

        row(mine, 4).performClick();
        // Confirming clears the session fields and restarts the home tabs in a new, cleared task.
        tap(ShadowDialog.getLatestDialog(), context.getString(R.string.str_queding));
        assertFalse(data().isLogin());
        assertEquals("", data().readTempData("userId"));
        assertEquals("", data().readTempData("token_znz"));
        Intent home = next(tabs);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, home.getFlags() & clear);
        assertTrue(tabs.isFinishing());
    }
}
