/*
 * Tests the job detail and company detail screens against the backend: the fields shown, sharing,
 * the company link, the login gate on apply and favourite, the not-found state and filtering a
 * company's jobs. openJob launches JobDetialAct with a JobBean holding only the position and
 * company ids, so the page loads the rest itself. clickText searches a dialog's view tree depth
 * first and clicks the first TextView whose text equals the label. What a job page records is
 * checked afterwards through the lists in JobTabAct.
 */
package com.galronex.android.hellojobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galronex.android.hellojobs.backend.BackendServer;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.ui.home.CompanyDetialAct;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.galronex.android.hellojobs.ui.home.JobTabAct;
import com.galronex.android.hellojobs.ui.login.LoginAct;

import com.znz.compass.znzlibray.views.imageloder.HttpImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galronex.android.hellojobs.JobListTest.ids;
import static com.galronex.android.hellojobs.JobListTest.idsOf;
import static com.galronex.android.hellojobs.JobListTest.pick;
import static com.galronex.android.hellojobs.JobListTest.popupList;
import static com.galronex.android.hellojobs.JobListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobPageTest extends AppTestBase {

    @Test
    public void jobPageShowsTheJobRecordsTheBrowseSharesAndLinksToTheCompany() throws Exception {
        logIn();
        JobDetialAct page = openJob("108", "2");
        // The title is polled because the page fills its details after start.
        waitFor(() -> !text(page, R.id.tvTitle).isEmpty());
        assertEquals("客戶服務代表", text(page, R.id.tvTitle));
        assertEquals("南灣銀行", text(page, R.id.tvContent));
        assertEquals("0-2", text(page, R.id.tvExperience));
        assertEquals("客戶服務,客戶經理", text(page, R.id.tvField));
        assertEquals("澳門半島,氹仔", text(page, R.id.tvLocation));
        assertEquals("銀行", text(page, R.id.tvIndustry));

        ((ViewGroup) page.findViewById(R.id.znzToolBar)).getChildAt(2).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.tvWeixin).performClick();
        assertEquals(context.getString(R.string.str_not_install_WeChat), toast());

        page.findViewById(R.id.tvJob).performClick();
        Intent company = next(page);
        assertEquals(CompanyDetialAct.class.getName(), company.getComponent().getClassName());
        assertEquals("2", company.getStringExtra("companyId"));

        // JobTabAct with type "1" is expected to list the browse just recorded for 108.
        JobTabAct tabs = start(JobTabAct.class, new Intent(context, JobTabAct.class).putExtra("type", "1"));
        waitFor(() -> idsOf(rows(SavedJobsTest.list(tabs, "浏览"))).contains("108"));
    }

    @Test
    public void applyAndFavouriteAskForLoginThenMarkTheJob() throws Exception {
        // As a guest, apply and favourite each queue LoginAct.
        JobDetialAct guest = openJob("106", "2");
        guest.findViewById(R.id.tvApply).performClick();
        assertEquals(LoginAct.class.getName(), next(guest).getComponent().getClassName());
        guest.findViewById(R.id.tvShouCang).performClick();
        assertEquals(LoginAct.class.getName(), next(guest).getComponent().getClassName());

        logIn();
        JobDetialAct page = openJob("106", "2");
        waitFor(() -> !text(page, R.id.tvTitle).isEmpty());
        assertEquals(context.getString(R.string.str_job_apply), text(page, R.id.tvApply));
        page.findViewById(R.id.tvApply).performClick();
        // Apply opens a confirmation dialog; clicking its confirm text leads to the applied label
        // and icon checked below.
        clickText(ShadowDialog.getLatestDialog(), context.getString(R.string.str_querenshenqing));
        waitFor(() -> text(page, R.id.tvApply).equals(context.getString(R.string.str_job_apply_ed)));
        assertEquals(R.mipmap.yishenqing, shadowOf(((ImageView) page.findViewById(R.id.ivApply)).getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.tvShouCang).performClick();
        waitFor(() -> text(page, R.id.tvShouCang).equals(context.getString(R.string.str_shoucang)));

        // Reopening the job must show both marks, so they come from the backend rather than from
        // the earlier page.
        JobDetialAct again = openJob("106", "2");
        waitFor(() -> text(again, R.id.tvApply).equals(context.getString(R.string.str_job_apply_ed))
                && text(again, R.id.tvShouCang).equals(context.getString(R.string.str_shoucang)));
        JobTabAct tabs = start(JobTabAct.class, new Intent(context, JobTabAct.class).putExtra("type", "3"));
        waitFor(() -> idsOf(rows(SavedJobsTest.list(tabs, "申请"))).contains("106"));
    }

    @Test
    public void anUnknownPositionOrCompanyShowsTheNotFoundState() throws Exception {
        JobDetialAct page = openJob("999", "4");
        // Position 999 at company 4 is unknown: a toast shows and the content frame is gone.
        assertEquals(context.getString(R.string.str_banner_jobdetial), toast());
        assertEquals(View.GONE, page.findViewById(R.id.flAll).getVisibility());

        // Resets toasts so the next check reads the company page's own toast.
        ShadowToast.reset();
        CompanyDetialAct company = start(CompanyDetialAct.class, new Intent(context, CompanyDetialAct.class).putExtra("companyId", "99"));
        assertEquals(context.getString(R.string.str_banner_jobdetial), toast());
        assertEquals(View.GONE, company.findViewById(R.id.rvCommonRefresh).getVisibility());
    }

    @Test
    public void aJobWhoseDetailsFailToLoadCanStillBeSavedAsFavourite() throws Exception {
        logIn();
        // A server started on port 0 and stopped at once leaves an API address nothing answers;
        // the property points the app at it, so the details fail to load.
        BackendServer gone = BackendServer.start(0);
        System.setProperty("hellojobs.api.url", gone.apiUrl());
        gone.stop();
        JobDetialAct page = openJob("116", "4");
        page.findViewById(R.id.tvShouCang).performClick();
        // The favourite label must still appear after the failed load.
        waitFor(() -> text(page, R.id.tvShouCang).equals(context.getString(R.string.str_shoucang)));
    }

    @Test
    public void companyPageShowsTheCompanyAndItsJobsFilteredByFieldAndLevel() throws Exception {
        // Fills the local lookup tables through JobSearchTest before the company page opens.
        JobSearchTest.fillTables(this);
        CompanyDetialAct page = start(CompanyDetialAct.class, new Intent(context, CompanyDetialAct.class).putExtra("companyId", "4"));
        RecyclerView rv = page.findViewById(R.id.rvCommonRefresh);
        // tvName is null-checked inside the wait because the header may not be built yet when the
        // rows arrive.
        waitFor(() -> rows(rv).size() > 0 && page.findViewById(R.id.tvName) != null
                && !((TextView) page.findViewById(R.id.tvName)).getText().toString().isEmpty());
        assertEquals("澳數科技", text(page, R.id.tvName));
        assertTrue(text(page, R.id.tvDescription).contains("澳數科技開發手機應用及數據平台"));
        assertEquals(ids(p -> p.getString("company").equals("4")), idsOf(rows(rv)));
        HttpImageView logo = page.findViewById(R.id.ivImage);
        // The logo loads after the text, so the wait ends once it holds a bitmap.
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);

        // llItem opens the field popup and llItem1 the level popup; each choice narrows the list
        // left by the previous one.
        page.findViewById(R.id.llItem).performClick();
        waitFor(() -> popupList() != null);
        pick(popupList(), "資訊科技-軟件");
        waitFor(() -> rows(rv).size() > 0);
        assertEquals(ids(p -> p.getString("company").equals("4") && p.getJSONArray("fields").contains("4")), idsOf(rows(rv)));
        page.findViewById(R.id.llItem1).performClick();
        waitFor(() -> popupList() != null);
        pick(popupList(), "中級");
        waitFor(() -> rows(rv).size() > 0);
        assertEquals(ids(p -> p.getString("company").equals("4") && p.getJSONArray("fields").contains("4")
                && p.getString("level").equals("3")), idsOf(rows(rv)));
        assertEquals("中級", text(page, R.id.tvLevel));
        // Position 1 of the filtered list is expected to open job 116.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("116", ((JobBean) next(page).getSerializableExtra("jobBean")).getCompPositionId());
    }

    private JobDetialAct openJob(String positionId, String companyId) {
        // Only the two ids are set; the page loads everything else for the position.
        JobBean job = new JobBean();
        job.setCompPositionId(positionId);
        job.setCompanyId(companyId);
        return start(JobDetialAct.class, new Intent(context, JobDetialAct.class).putExtra("jobBean", job));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void clickText(Dialog dialog, String label) {
        clickText(dialog.getWindow().getDecorView(), label);
    }

    /**
     * Returns true once a matching view handles its click, which stops the search; performClick
     * returns false when no listener is set, so the search goes on to later views.
     */
    private static boolean clickText(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
