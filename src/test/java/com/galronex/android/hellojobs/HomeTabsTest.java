/*
 * Covers TabHomeActivity's bottom tabs and the work it starts on launch: switching to news, the
 * login gate on the mine tab, the four lookup tables filled in both languages, a lost session, the
 * news refresh event and the double back press that exits. shown finds the visible tab by skipping
 * hidden fragments, because more than one fragment can sit in main_container at once. Waits poll
 * for results that the activity produces after start.
 */
package com.galronex.android.hellojobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.galronex.android.hellojobs.bean.EmploymentStatusBean;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.bean.ManagerialLevelBean;
import com.galronex.android.hellojobs.db.DbManagerEmploymentStatus;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.db.DbManagerManagerialLevel;
import com.galronex.android.hellojobs.event.EventRefresh;
import com.galronex.android.hellojobs.event.EventTags;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.galronex.android.hellojobs.ui.login.LoginAct;
import com.galronex.android.hellojobs.ui.news.NewsFrag;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabsTest extends AppTestBase {

    @Test
    public void theNewsTabShowsNewsAndTheMineTabAsksForLogin() throws Exception {
        TabHomeActivity tabs = start(TabHomeActivity.class);
        tabs.findViewById(R.id.radioButton2).performClick();
        // Polls until NewsFrag is the visible fragment in the container.
        waitFor(() -> shown(tabs) instanceof NewsFrag);

        tabs.findViewById(R.id.radioButton3).performClick();
        assertEquals(LoginAct.class.getName(), next(tabs).getComponent().getClassName());
        // Tapping mine while logged out opens login and leaves the news button checked and
        // NewsFrag shown.
        assertTrue(((RadioButton) tabs.findViewById(R.id.radioButton2)).isChecked());
        assertTrue(shown(tabs) instanceof NewsFrag);

        // Launch also stores the splash image URL; the test waits for it, then checks that no
        // dialog appeared and the activity stays open.
        waitFor(() -> data().readTempData("SPLASH_IMG_URL").endsWith("/img/splash-1.png"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(tabs.isFinishing());
    }

    @Test
    public void theLookupTablesKeepBothLanguagesOfEachId() throws Exception {
        start(TabHomeActivity.class);
        // The tables are filled after launch, so the test waits until all four have rows.
        waitFor(() -> !DbManagerIndustry.getInstance(context).queryListFromDB().isEmpty()
                && !DbManagerField.getInstance(context).queryListFromDB().isEmpty()
                && !DbManagerEmploymentStatus.getInstance(context).queryListFromDB().isEmpty()
                && !DbManagerManagerialLevel.getInstance(context).queryListFromDB().isEmpty());
        // 64 industries; each bean below keeps the Chinese and English text of the same id.
        assertEquals(64, DbManagerIndustry.getInstance(context).queryListFromDB().size());
        IndustryBean industry = DbManagerIndustry.getInstance(context).queryBeanFromDB("35");
        assertEquals("零售", industry.getIndustryDescCHN());
        assertEquals("Retail", industry.getIndustryDescENU());
        FieldBean field = DbManagerField.getInstance(context).queryBeanFromDB("4");
        assertEquals("資訊科技-軟件", field.getFieldDescCHN());
        assertEquals("IT - Software", field.getFieldDescENU());
        EmploymentStatusBean status = DbManagerEmploymentStatus.getInstance(context).queryBeanFromDB("2");
        assertEquals("兼職", status.getTextValueCHN());
        assertEquals("Part Time", status.getTextValueENU());
        ManagerialLevelBean level = DbManagerManagerialLevel.getInstance(context).queryBeanFromDB("1");
        assertEquals("畢業生", level.getTextValueCHN());
        assertEquals("Fresh Graduated", level.getTextValueENU());
    }

    @Test
    public void aLostSessionLogsOutAndTheNewsEventOpensTheNewsTab() throws Exception {
        logIn();
        // The restarted server is expected to reject the saved login, so launching the tabs must
        // log out and send the user to login.
        server.stop();
        startServer();
        TabHomeActivity lost = start(TabHomeActivity.class);
        Intent login = next(lost);
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        // The login intent carries isToken true, the stored login is cleared and the home activity
        // finishes.
        assertTrue(login.getBooleanExtra("isToken", false));
        assertFalse(data().isLogin());
        assertTrue(lost.isFinishing());
        // Robolectric records started intents in shared instrumentation, so clearing them here
        // keeps the login intent out of the final null check on tabs.
        shadowOf(lost).clearNextStartedActivities();

        TabHomeActivity tabs = start(TabHomeActivity.class);
        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_NEWS));
        // Posting REFRESH_NEWS on the default bus checks the news button at once; the fragment
        // switch itself is polled.
        assertTrue(((RadioButton) tabs.findViewById(R.id.radioButton2)).isChecked());
        waitFor(() -> shown(tabs) instanceof NewsFrag);

        // logged out, the browse that a job page records is refused and opens no login screen
        JobBean job = new JobBean();
        job.setCompPositionId("108");
        job.setCompanyId("2");
        // Runs Rx IO work on the calling thread so the job page's loads finish inside the wait;
        // the reset in finally restores the schedulers for later tests.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            JobDetialAct page = start(JobDetialAct.class, new Intent(context, JobDetialAct.class).putExtra("jobBean", job));
            waitFor(() -> !text(page.getWindow().getDecorView(), R.id.tvTitle).isEmpty());
        } finally {
            RxJavaHooks.reset();
        }
        // The refused browse record must neither start a login screen nor finish the home tabs.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        assertFalse(tabs.isFinishing());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() throws Exception {
        TabHomeActivity tabs = start(TabHomeActivity.class);
        tabs.onBackPressed();
        // The first back press only shows the exit toast; the second, right after it, finishes the
        // activity.
        assertEquals(context.getString(R.string.str_exit), toast());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }

    /**
     * Returns the first fragment in main_container that is not hidden, or null if there is none.
     */
    private static Fragment shown(TabHomeActivity tabs) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
