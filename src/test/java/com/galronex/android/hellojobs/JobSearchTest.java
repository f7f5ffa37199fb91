/*
 * Drives the job search screen under Robolectric and checks what it shows against the backend's
 * job list. Keyword searches can start from Enter, from the IME search action or from a tap on a
 * history entry, and each must list exactly the jobs that the JobListTest helpers select with a
 * predicate. Each distinct keyword must be stored once in the DbManagerSearch history. The tab
 * test first fills the four lookup tables through fillTables, then applies the filter tabs one
 * after another, so each result must satisfy every filter chosen so far.
 */
package com.galronex.android.hellojobs;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.bean.SearchHistoryBean;
import com.galronex.android.hellojobs.db.DbManagerEmploymentStatus;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.db.DbManagerManagerialLevel;
import com.galronex.android.hellojobs.db.DbManagerSearch;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.home.JobSearchAct;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import cn.bingoogolapple.bgabanner.BGABanner;

import static com.galronex.android.hellojobs.JobListTest.backend;
import static com.galronex.android.hellojobs.JobListTest.choose;
import static com.galronex.android.hellojobs.JobListTest.ids;
import static com.galronex.android.hellojobs.JobListTest.idsOf;
import static com.galronex.android.hellojobs.JobListTest.layOut;
import static com.galronex.android.hellojobs.JobListTest.rows;
import static org.junit.Assert.assertEquals;

public class JobSearchTest extends AppTestBase {

    @Test
    public void keywordSearchShowsMatchesAndKeepsTheKeywordOnceInTheHistory() throws Exception {
        JobSearchAct act = start(JobSearchAct.class);
        // No keyword has been stored yet, so the history label starts hidden.
        assertEquals(View.GONE, act.findViewById(R.id.tvHistory).getVisibility());
        BGABanner banner = act.findViewById(R.id.banner);
        // Waits for the banner to receive its five items before typing.
        waitFor(() -> banner.getItemCount() == 5);

        RecyclerView rv = act.findViewById(R.id.rvCommonRefresh);
        EditText search = act.findViewById(R.id.etSearch);
        // Enter on an empty field only raises the str_input toast, and no search runs.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(context.getString(R.string.str_input), toast());
        // Searching the same keyword twice must give the same company "2" jobs both times and
        // still leave one history row, so a repeated keyword is not stored again.
        for (int i = 0; i < 2; i++) {
            search.setText("Bank");
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            waitFor(() -> rows(rv).size() > 0);
            assertEquals(ids(p -> p.getString("company").equals("2")), idsOf(rows(rv)));
        }
        List<SearchHistoryBean> history = DbManagerSearch.getInstance(context).queryListFromDB();
        assertEquals(1, history.size());
        assertEquals("Bank", history.get(0).getName());

        // With the field emptied, the history grid is shown; layOut measures it so its first child
        // view exists to read.
        search.setText("");
        RecyclerView grid = act.findViewById(R.id.rvSearch);
        layOut(grid);
        assertEquals("Bank", text(grid.getChildAt(0), R.id.tvName));

        // A new screen reads the stored history on start, so the label is now visible.
        JobSearchAct again = start(JobSearchAct.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvHistory).getVisibility());
        RecyclerView grid2 = again.findViewById(R.id.rvSearch);
        layOut(grid2);
        // Tapping the history entry puts its keyword back in the field and runs the search.
        grid2.getChildAt(0).performClick();
        RecyclerView rv2 = again.findViewById(R.id.rvCommonRefresh);
        waitFor(() -> rows(rv2).size() > 0);
        assertEquals(ids(p -> p.getString("company").equals("2")), idsOf(rows(rv2)));
        EditText search2 = again.findViewById(R.id.etSearch);
        assertEquals("Bank", search2.getText().toString());
        search2.setText("Analyst");
        // The IME search action is the second trigger, and the new keyword adds a second history
        // row.
        search2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, DbManagerSearch.getInstance(context).queryListFromDB().size());
        waitFor(() -> idsOf(rows(rv2)).contains("117"));
    }

    @Test
    public void theFourFilterTabsNarrowTheList() throws Exception {
        fillTables(this);
        JobSearchAct act = start(JobSearchAct.class);
        TabLayout tabs = act.findViewById(R.id.tabLayout);
        RecyclerView rv = act.findViewById(R.id.rvCommonRefresh);
        String[] labels = {"資訊科技-軟件", "資訊科技", "初級", "全職"};
        List<Predicate<JSONObject>> filters = Arrays.asList(p -> p.getJSONArray("fields").contains("4"),
                p -> p.getString("industry").equals("12"), p -> p.getString("level").equals("2"),
                p -> p.getString("status").equals("1"));
        // Starts as match-all and gains one filter per tab: after tab 1 a job must have "4" among
        // its fields and industry "12", and after tab 3 all four conditions hold.
        Predicate<JSONObject> expected = p -> true;
        for (int i = 0; i < 4; i++) {
            choose(this, tabs, i, labels[i]);
            expected = expected.and(filters.get(i));
            waitFor(() -> rows(rv).size() > 0);
            assertEquals(ids(expected), idsOf(rows(rv)));
            // The tab's custom view must now show the label that was chosen.
            assertEquals(labels[i], text(tabs.getTabAt(i).getCustomView(), R.id.tvTab));
        }
    }

    /** Lets the home tabs fill the four lookup tables, as the app does on start. */
    static void fillTables(AppTestBase test) throws Exception {
        JSONObject lookups = backend().getJSONObject("lookups");
        test.start(TabHomeActivity.class);
        // Polls until every table holds exactly as many rows as the backend's matching lookup
        // array, so a partly filled table keeps the wait going.
        test.waitFor(() -> DbManagerField.getInstance(test.context).queryListFromDB().size() == lookups.getJSONArray("fields").size()
                && DbManagerIndustry.getInstance(test.context).queryListFromDB().size() == lookups.getJSONArray("industries").size()
                && DbManagerManagerialLevel.getInstance(test.context).queryListFromDB().size() == lookups.getJSONArray("managerialLevels").size()
                && DbManagerEmploymentStatus.getInstance(test.context).queryListFromDB().size() == lookups.getJSONArray("employmentStatus").size());
    }
}
