/*
 * Tests JobListAct against the backend fixture: the list shown for each launch key, the filter
 * tabs and their popups, keyword search and opening a job. Expected results come from ids, which
 * parses backend.json beside BackendServer, copies each position's company industry onto it and
 * keeps the ids that pass a predicate. idsOf turns the adapter's rows into the same kind of sorted
 * set, so the two compare regardless of row order. The static helpers are also used by the other
 * screen tests.
 */
package com.galronex.android.hellojobs;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.backend.BackendServer;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.bean.MenuBean;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.galronex.android.hellojobs.ui.home.JobListAct;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobListTest extends AppTestBase {

    @Test
    public void fullTimeShortcutListsFullTimeJobsNarrowsByFilterAndKeywordAndOpensAJob() throws Exception {
        JobListAct act = start(JobListAct.class, new Intent(context, JobListAct.class).putExtra("key", "fulltime"));
        RecyclerView rv = act.findViewById(R.id.rvCommonRefresh);
        waitFor(() -> rows(rv).size() > 0);
        // Full time means status "1" in the fixture, and tab 3 shows that status label.
        assertEquals(ids(p -> p.getString("status").equals("1")), idsOf(rows(rv)));
        TabLayout tabs = act.findViewById(R.id.tabLayout);
        assertEquals("全職", text(tabs.getTabAt(3).getCustomView(), R.id.tvTab));

        // Tab 0 filters by field; the expected set adds field "4" to status "1".
        choose(this, tabs, 0, "資訊科技-軟件");
        waitFor(() -> rows(rv).size() > 0);
        assertEquals("資訊科技-軟件", text(tabs.getTabAt(0).getCustomView(), R.id.tvTab));
        Set<String> itJobs = ids(p -> p.getString("status").equals("1") && p.getJSONArray("fields").contains("4"));
        assertEquals(itJobs, idsOf(rows(rv)));

        EditText search = act.findViewById(R.id.etSearch);
        search.setText("Analyst");
        // Enter in the search box runs the keyword search, and only position 117 matches.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(rv).size() == 1);
        assertEquals("117", rows(rv).get(0).getCompPositionId());

        // Gives the list a fixed size so holder 0 exists for the click.
        layOut(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent job = next(act);
        assertEquals(JobDetialAct.class.getName(), job.getComponent().getClassName());
        assertEquals("117", ((JobBean) job.getSerializableExtra("jobBean")).getCompPositionId());

        // Emptying the text restores the filtered list with no key press, so the screen reacts to
        // the text change itself.
        search.setText("");
        waitFor(() -> rows(rv).size() > 1);
        assertEquals(itJobs, idsOf(rows(rv)));

        search.setText("Analyst");
        // The IME search action runs the same search as Enter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(rv).size() == 1);
    }

    @Test
    public void theKeyPicksTheList() throws Exception {
        MenuBean hotels = new MenuBean("Hotels", 0, "2", "49,50");
        // With key search, the bean's id list "49,50" limits the list to those industries; without
        // a bean every position is listed.
        assertList(new Intent().putExtra("key", "search").putExtra("bean", hotels),
                p -> p.getString("industry").matches("49|50"));
        assertList(new Intent().putExtra("key", "search"), p -> true);
        assertList(new Intent().putExtra("key", "parttime"), p -> p.getString("status").equals("2"));
        assertList(new Intent().putExtra("key", "graduarted"), p -> p.getString("level").equals("1"));
        // fieldid takes a comma list and matches positions having any of those fields;
        // industryType applies its industry and field lists together.
        assertList(new Intent().putExtra("key", "fieldType").putExtra("fieldid", "4,46"),
                p -> p.getJSONArray("fields").contains("4") || p.getJSONArray("fields").contains("46"));
        assertList(new Intent().putExtra("key", "industryType").putExtra("industryid", "49,50").putExtra("fieldid", "38,47"),
                p -> p.getString("industry").matches("49|50") && (p.getJSONArray("fields").contains("38") || p.getJSONArray("fields").contains("47")));
        // An intent with no key lists every position.
        assertList(new Intent(), p -> true);
    }

    @Test
    public void eachFilterTabFetchesItsChoicesWhileTheLocalTableIsEmpty() throws Exception {
        // The search key starts unfiltered, so tabs 1 to 3 add industry "6", level "2" and status
        // "2" in turn.
        JobListAct act = start(JobListAct.class, new Intent(context, JobListAct.class).putExtra("key", "search"));
        RecyclerView rv = act.findViewById(R.id.rvCommonRefresh);
        TabLayout tabs = act.findViewById(R.id.tabLayout);
        String[] labels = {"銀行", "初級", "兼職"};
        List<Predicate<JSONObject>> filters = Arrays.asList(p -> p.getString("industry").equals("6"),
                p -> p.getString("level").equals("2"), p -> p.getString("status").equals("2"));
        Predicate<JSONObject> expected = p -> true;
        for (int i = 0; i < 3; i++) {
            choose(this, tabs, i + 1, labels[i]);
            // expected grows with and, so each check needs every earlier choice still applied.
            expected = expected.and(filters.get(i));
            waitFor(() -> rows(rv).size() > 0);
            assertEquals(ids(expected), idsOf(rows(rv)));
            assertEquals(labels[i], text(tabs.getTabAt(i + 1).getCustomView(), R.id.tvTab));
        }

        // a failed fetch of the choices closes the progress dialog
        progressClosesWhenTheFetchFails((View) tabs.getTabAt(0).getCustomView().getParent());
    }

    @Test
    public void theGraduateListKeepsItsLevelUnderAFilter() throws Exception {
        // The graduate key fixes level "1", and choosing full time on tab 3 must add status "1"
        // without dropping it.
        JobListAct act = start(JobListAct.class, new Intent(context, JobListAct.class).putExtra("key", "graduarted"));
        RecyclerView rv = act.findViewById(R.id.rvCommonRefresh);
        waitFor(() -> rows(rv).size() > 0);
        choose(this, act.findViewById(R.id.tabLayout), 3, "全職");
        waitFor(() -> rows(rv).size() > 0);
        assertEquals(ids(p -> p.getString("level").equals("1") && p.getString("status").equals("1")), idsOf(rows(rv)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theEnglishFilterTabsFitTheirTabs() throws Exception {
        TabLayout tabs = start(JobListAct.class, new Intent(context, JobListAct.class).putExtra("key", "search"))
                .findViewById(R.id.tabLayout);
        // Idles the main looper so pending layout has run before the bounds are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ViewGroup label = (ViewGroup) tabs.getTabAt(i).getCustomView();
            assertTrue(label.getChildAt(0).getLeft() >= 0 && label.getChildAt(1).getRight() <= label.getWidth());
        }
    }

    /**
     * The intent's URI is the assertion message, so a failure names the case that broke.
     */
    private void assertList(Intent intent, Predicate<JSONObject> expected) throws Exception {
        JobListAct act = start(JobListAct.class, intent.setClass(context, JobListAct.class));
        RecyclerView rv = act.findViewById(R.id.rvCommonRefresh);
        waitFor(() -> rows(rv).size() > 0);
        assertEquals(intent.toUri(0), ids(expected), idsOf(rows(rv)));
    }

    /** The list in the popup on show, or null. */
    static RecyclerView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().findViewById(R.id.rvJobKind) : null;
    }

    /** Opens the popup of a filter tab and taps the row with the label. */
    static void choose(AppTestBase test, TabLayout tabs, int tab, String label) throws Exception {
        ((View) tabs.getTabAt(tab).getCustomView().getParent()).performClick();
        // The popup may appear only after its choices are fetched, so it is polled.
        test.waitFor(() -> popupList() != null);
        pick(popupList(), label);
    }

    /**
     * Lays the view out at 1080 by 1920 with EXACTLY specs so RecyclerView binds holders without a
     * window.
     */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Scrolls to each position before laying out, because only holders inside the laid-out window
     * exist; clicks the first row whose tvContent equals the label and fails if no row matches.
     */
    static void pick(RecyclerView list, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layOut(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (label.equals(text(row, R.id.tvContent))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @SuppressWarnings("unchecked")
    static List<JobBean> rows(RecyclerView rv) {
        // Reads the adapter's data list, so rows reflects everything loaded, not only the rows
        // laid out.
        return ((BaseQuickAdapter<JobBean, ?>) rv.getAdapter()).getData();
    }

    static Set<String> idsOf(List<JobBean> rows) {
        // A TreeSet makes the comparison order-free and drops duplicate ids.
        Set<String> ids = new TreeSet<>();
        for (JobBean row : rows) {
            ids.add(row.getCompPositionId());
        }
        return ids;
    }

    static Set<String> ids(Predicate<JSONObject> filter) throws Exception {
        Set<String> ids = new TreeSet<>();
        JSONObject data = backend();
        for (Object o : data.getJSONArray("positions")) {
            JSONObject p = (JSONObject) o;
            // Positions store only a company id, so the company's industry is copied on for
            // predicates that test "industry"; backend parses the file anew on each call.
            for (Object c : data.getJSONArray("companies")) {
                if (((JSONObject) c).getString("id").equals(p.getString("company"))) {
                    p.put("industry", ((JSONObject) c).getString("industry"));
                }
            }
            if (filter.test(p)) {
                ids.add(p.getString("id"));
            }
        }
        return ids;
    }

    static JSONObject backend() throws Exception {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.json")) {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // resource as one token.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
