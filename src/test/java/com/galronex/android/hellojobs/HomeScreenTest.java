/*
 * Drives the home tab of TabHomeActivity under Robolectric and checks which screen each control
 * launches and with what extras. Each test starts the activity, clicks a view or a row found
 * through row, then reads the intent that the click queued with next. row and layOut give the home
 * RecyclerView a fixed size so its view holders exist before they are looked up by adapter
 * position. The first test also reads the id lists the backend records and waits for both keys
 * before checking their sizes and entries.
 */
package com.galronex.android.hellojobs;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.galronex.android.hellojobs.bean.MenuBean;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.home.JobListAct;
import com.galronex.android.hellojobs.ui.home.JobSearchAct;
import com.galronex.android.hellojobs.ui.login.LoginAct;
import com.galronex.android.hellojobs.ui.mine.MessageListAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTestBase {

    @Test
    public void homeOpensTheJobListsAndSearchAndReportsTheIdLists() throws Exception {
        TabHomeActivity tabs = start(TabHomeActivity.class);
        // Finds the fragment hosted in main_container and asserts that its own toolbar is not
        // shown on the home tab.
        assertFalse(tabs.getSupportFragmentManager().findFragmentById(R.id.main_container).getView()
                .findViewById(R.id.znzToolBar).isShown());
        // Keys pair by index with the three shortcut views in row 0; "graduarted" is spelled as
        // JobListTest also passes it to JobListAct.
        String[] keys = {"fulltime", "parttime", "graduarted"};
        int[] ids = {R.id.tvMenu1, R.id.tvMenu2, R.id.tvMenu3};
        for (int i = 0; i < ids.length; i++) {
            // row lays the list out again on each pass, so the header holder is fetched fresh
            // after every click.
            row(tabs, 0).findViewById(ids[i]).performClick();
            Intent list = next(tabs);
            assertEquals(JobListAct.class.getName(), list.getComponent().getClassName());
            assertEquals(keys[i], list.getStringExtra("key"));
        }

        // Row 2 holds a menu grid with its own RecyclerView, which needs a separate layout pass
        // before its holders exist.
        RecyclerView grid = row(tabs, 2).findViewById(R.id.rvMenu);
        layOut(grid);
        // Grid position 8 is expected to be the IT entry, whose bean id is a comma-separated list
        // of five ids that the list screen searches by.
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent search = next(tabs);
        assertEquals(JobListAct.class.getName(), search.getComponent().getClassName());
        assertEquals("search", search.getStringExtra("key"));
        MenuBean it = (MenuBean) search.getSerializableExtra("bean");
        assertEquals(context.getString(R.string.str_it), it.getName());
        assertEquals("4,6,46,29,2", it.getId());

        tabs.findViewById(R.id.llSearchJob).performClick();
        assertEquals(JobSearchAct.class.getName(), next(tabs).getComponent().getClassName());

        // The wait polls the reported map inside the server's monitor until lists under both keys
        // "1" and "2" have arrived.
        Map<String, JSONArray> reported = serverIdLists();
        waitFor(() -> {
            synchronized (server) {
                return reported.containsKey("1") && reported.containsKey("2");
            }
        });
        // Key "1" holds 58 ids with "4" at index 3, and key "2" holds 64 ids starting with "-1";
        // 64 is also the industry row count that HomeTabsTest checks.
        assertEquals(58, reported.get("1").size());
        assertEquals("4", reported.get("1").getString(3));
        assertEquals(64, reported.get("2").size());
        assertEquals("-1", reported.get("2").getString(0));
    }

    @Test
    public void messagesAskForLoginFirst() throws Exception {
        TabHomeActivity tabs = start(TabHomeActivity.class);
        tabs.findViewById(R.id.llMessage).performClick();
        // Logged out, the messages button queues LoginAct instead of the message list.
        assertEquals(LoginAct.class.getName(), next(tabs).getComponent().getClassName());

        logIn();
        // A new activity is started after logIn, so the click is handled by a screen created in
        // the logged-in state.
        tabs = start(TabHomeActivity.class);
        tabs.findViewById(R.id.llMessage).performClick();
        assertEquals(MessageListAct.class.getName(), next(tabs).getComponent().getClassName());
    }

    @Test
    public void theLanguageSwitchRestartsTheTabsInTheOtherLanguage() throws Exception {
        TabHomeActivity tabs = start(TabHomeActivity.class);
        tabs.findViewById(R.id.llChangeLang).performClick();
        Intent restart = next(tabs);
        assertEquals(TabHomeActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must carry FLAG_ACTIVITY_CLEAR_TOP, tested by masking it out of the intent's
        // flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Each click flips the stored language: false after the first click, true after the
        // second.
        assertFalse(data().isEnglish());
        TabHomeActivity chinese = start(TabHomeActivity.class, restart);
        // string builds the expected label from a context set to the given locale, so the check
        // does not depend on the runner's own locale.
        assertEquals(string(Locale.SIMPLIFIED_CHINESE, R.string.str_jobkind), text(row(chinese, 1), R.id.tvSection));

        chinese.findViewById(R.id.llChangeLang).performClick();
        assertTrue(data().isEnglish());
        TabHomeActivity english = start(TabHomeActivity.class, next(chinese));
        assertEquals(string(Locale.ENGLISH, R.string.str_jobkind), text(row(english, 1), R.id.tvSection));
    }

    @Test
    public void theSectionPopupsOpenJobListsFromFetchedOrLocalTables() throws Exception {
        TabHomeActivity tabs = start(TabHomeActivity.class);
        waitFor(() -> !DbManagerIndustry.getInstance(context).queryListFromDB().isEmpty()
                && !DbManagerField.getInstance(context).queryListFromDB().isEmpty());
        // Emptying the field table makes the field popup fetch its rows, while the industry popup
        // below reads the local table.
        DbManagerField.getInstance(context).deleteListRromDB(null);

        row(tabs, 1).performClick();
        Intent fields = pickInPopup(tabs, 3);
        assertEquals("fieldType", fields.getStringExtra("key"));
        // Row 3 of the fetched field list is expected to carry field id "4".
        assertEquals("4", fields.getStringExtra("fieldid"));

        row(tabs, 3).performClick();
        Intent industries = pickInPopup(tabs, 1);
        assertEquals("industryType", industries.getStringExtra("key"));
        assertEquals(DbManagerIndustry.getInstance(context).queryListFromDB().get(1).getIndustryId(),
                industries.getStringExtra("industryid"));

        // a failed fetch of the fields closes the progress dialog
        progressClosesWhenTheFetchFails(row(tabs, 1));
    }

    /**
     * Waits for the latest popup the application shadow recorded to be showing, lays out its list,
     * clicks the row at position, and asserts that the click opened JobListAct and dismissed the
     * popup. The one-slot array lets the lambda hand back the popup it found.
     */
    private Intent pickInPopup(TabHomeActivity tabs, int position) throws Exception {
        PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        RecyclerView list = popup[0].getContentView().findViewById(R.id.rvJobKind);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = next(tabs);
        assertEquals(JobListAct.class.getName(), intent.getComponent().getClassName());
        assertFalse(popup[0].isShowing());
        return intent;
    }

    /** The home list's row at this adapter position (0 the header, 1..4 sections and grids). */
    private View row(TabHomeActivity tabs, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the
        // 4000-pixel height keeps rows 0 to 4 in range.
        RecyclerView home = tabs.findViewById(R.id.rvHome);
        layOut(home);
        return home.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Measuring with EXACTLY specs and laying out at 1080 by 4000 makes RecyclerView bind holders
     * without a real window.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private String string(Locale locale, int id) {
        // Copies the current configuration before setting the locale, so the context's own
        // resources stay unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getString(id);
    }

    private Map<String, JSONArray> serverIdLists() throws Exception {
        // Returns the backend state named "idLists", used here as a map from list key to the array
        // of ids the app sent.
        return backendState("idLists");
    }
}
