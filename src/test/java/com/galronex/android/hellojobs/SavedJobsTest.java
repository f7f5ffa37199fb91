/*
 * Checks the job tab screen against a logged-in user. The helper favourite saves jobs through the
 * save button on JobDetialAct. openTab then starts JobTabAct with a "type" extra, and the tests
 * check which page opens, the order of the favourites rows, tapping and deleting a row, the match
 * list against a filter over the position data, and that returning to earlier pages shows their
 * lists without repeated rows. list finds a page's RecyclerView through its fragment arguments.
 * rows, ids, idsOf and layOut are shared with JobListTest.
 */
package com.galronex.android.hellojobs;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.galronex.android.hellojobs.ui.home.JobTabAct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galronex.android.hellojobs.JobListTest.ids;
import static com.galronex.android.hellojobs.JobListTest.idsOf;
import static com.galronex.android.hellojobs.JobListTest.layOut;
import static com.galronex.android.hellojobs.JobListTest.rows;
import static org.junit.Assert.assertEquals;

public class SavedJobsTest extends AppTestBase {

    @Test
    public void favouritesTabListsSavedJobsSortsThemAndDeletesOne() throws Exception {
        logIn();
        // Jobs are saved in this order, 116 and then 106. The first listing below puts the later
        // save first, and the reversed listing puts 116 first.
        favourite("116", "4");
        favourite("106", "2");
        JobTabAct act = openTab("2");
        // Type "2" must open the pager on index 2, the page looked up as 收藏.
        assertEquals(2, ((ViewPager) act.findViewById(R.id.vpJobTab)).getCurrentItem());
        RecyclerView favourites = list(act, "收藏");
        // Rows arrive after the page loads, so the test polls with waitFor instead of reading the
        // adapter at once.
        waitFor(() -> rows(favourites).size() == 2);
        assertEquals(Arrays.asList("106", "116"), order(favourites));

        ((ViewGroup) act.findViewById(R.id.znzToolBar)).getChildAt(2).performClick();
        // After the toolbar's third child is clicked, the list reloads, and the same two rows must
        // come back in the opposite order.
        waitFor(() -> rows(favourites).size() == 2);
        assertEquals(Arrays.asList("116", "106"), order(favourites));

        // Lays the list out so that findViewHolderForAdapterPosition finds a holder for position
        // 0; before a layout pass it can return null.
        layOut(favourites);
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llContainer).performClick();
        // Tapping the row's container must start the detail screen with that row's JobBean, here
        // position 116.
        assertEquals("116", ((JobBean) next(act).getSerializableExtra("jobBean")).getCompPositionId());
        // Deleting row 0 (116) must leave only 106. Reopening the tab then checks that the
        // deletion outlasts the screen.
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llDelete).performClick();
        waitFor(() -> rows(favourites).size() == 1);
        assertEquals("106", rows(favourites).get(0).getCompPositionId());
        RecyclerView reopened = list(openTab("2"), "收藏");
        waitFor(() -> rows(reopened).size() > 0);
        assertEquals(Arrays.asList("106"), order(reopened));
    }

    @Test
    public void theTypeSelectsTheTabAndTheMatchedTabShowsTheMatchBoxPositions() throws Exception {
        logIn();
        // Types 0 to 3 must each select the same index in both the pager and the tab strip; only
        // type 0 also checks its list.
        for (int type = 0; type < 4; type++) {
            JobTabAct act = openTab(String.valueOf(type));
            assertEquals(type, ((ViewPager) act.findViewById(R.id.vpJobTab)).getCurrentItem());
            assertEquals(type, ((TabLayout) act.findViewById(R.id.tlJobTab)).getSelectedTabPosition());
            if (type == 0) {
                RecyclerView matched = list(act, "match");
                waitFor(() -> rows(matched).size() > 0);
                // ids() builds the expected ids from the position data. A position fits when its
                // fields include "4" or its industry is "6", and its first exp value is at most 3.
                assertEquals(ids(p -> (p.getJSONArray("fields").contains("4") || p.getString("industry").equals("6"))
                        && p.getJSONArray("exp").getIntValue(0) <= 3), idsOf(rows(matched)));
            }
        }
    }

    @Test
    public void switchingTabsShowsEachListOnce() throws Exception {
        logIn();
        favourite("116", "4");
        favourite("106", "2");
        JobTabAct act = openTab("0");
        // Type 0 opens on the match page; the 浏览 page must also hold two rows before the switching
        // starts.
        waitFor(() -> rows(list(act, "match")).size() > 0 && rows(list(act, "浏览")).size() == 2);
        ViewPager pager = act.findViewById(R.id.vpJobTab);
        // Jumps without animation to page 2, then 3, then back to 1. The test expects the match
        // and 浏览 adapters to report a change again after the return.
        pager.setCurrentItem(2, false);
        waitFor(() -> rows(list(act, "收藏")).size() == 2);
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(1, false);
        // The lists are looked up again after the switching, since the pages may now hold new
        // views.
        RecyclerView[] pages = {list(act, "match"), list(act, "浏览")};
        // A flag array lets the anonymous observers record a change, while page stays effectively
        // final for capture.
        boolean[] answered = new boolean[2];
        for (int i = 0; i < pages.length; i++) {
            int page = i;
            pages[i].getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    answered[page] = true;
                }
            });
        }
        waitFor(() -> answered[0] && answered[1]);
        // Compares the count idsOf gives for the match rows with the row count, and expects
        // exactly two 浏览 rows. A reload that appended the same rows a second time fails here.
        assertEquals(idsOf(rows(pages[0])).size(), rows(pages[0]).size());
        assertEquals(2, rows(pages[1]).size());
    }

    private JobTabAct openTab(String type) {
        return start(JobTabAct.class, new Intent(context, JobTabAct.class).putExtra("type", type));
    }

    private void favourite(String positionId, String companyId) throws Exception {
        JobBean job = new JobBean();
        job.setCompPositionId(positionId);
        job.setCompanyId(companyId);
        // The filled-in title shows the details have loaded, so the save tap waits for it. The
        // last wait ends once tvShouCang's text equals str_shoucang.
        JobDetialAct page = start(JobDetialAct.class, new Intent(context, JobDetialAct.class).putExtra("jobBean", job));
        TextView title = page.findViewById(R.id.tvTitle);
        waitFor(() -> title.getText().length() > 0);
        page.findViewById(R.id.tvShouCang).performClick();
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.tvShouCang).equals(context.getString(R.string.str_shoucang)));
    }

    private static List<String> order(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        // Collects position ids in the order rows() reads them from the adapter.
        for (JobBean row : rows(rv)) {
            ids.add(row.getCompPositionId());
        }
        return ids;
    }

    /** The list of JobTabAct's page (a page name, or "match"). */
    static RecyclerView list(JobTabAct act, String page) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped, so getString is never called on null
            // arguments.
            if (f.getArguments() == null) {
                continue;
            }
            // A page matches on its "page" argument or its "type" argument; "match" is found
            // through the type.
            if (page.equals(f.getArguments().getString("page")) || page.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rvCommonRefresh);
            }
        }
        // Gives null when no fragment carries the name, so the caller's first use of the result
        // throws.
        return null;
    }
}
