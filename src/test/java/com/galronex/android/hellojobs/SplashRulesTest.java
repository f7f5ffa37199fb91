/*
 * Checks where SplashAct sends the user. It must go to the home tabs when the Znz address refuses
 * connections or there is no network. When the splash image is tapped, it must open the screen its
 * banner names, together with TabHomeActivity. splashBanner edits the data the backend answers
 * from, so that only the banner with a given title sits at position "1". tapSplash then starts a
 * fresh splash, clicks its image and checks the intents next() yields. Both tests first store
 * is_app_opend as true.
 */
package com.galronex.android.hellojobs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.backend.BackendServer;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.ui.home.CompanyDetialAct;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.galronex.android.hellojobs.ui.home.JobListAct;
import com.galronex.android.hellojobs.ui.login.SplashAct;
import com.galronex.android.hellojobs.ui.mine.MessageDetialAct;
import com.galronex.android.hellojobs.ui.news.NewsFrag;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashRulesTest extends AppTestBase {

    @Test
    public void withoutNetworkOrBannerTheSplashGoesHome() throws Exception {
        data().saveBooleanTempData("is_app_opend", true);
        // Starts a server on a free port, points hellojobs.znz.url at it and stops it, so the
        // splash talks to an address that no longer answers.
        BackendServer gone = BackendServer.start(0);
        System.setProperty("hellojobs.znz.url", gone.znzUrl());
        gone.stop();
        SplashAct failed = start(SplashAct.class);
        assertEquals(TabHomeActivity.class.getName(), next(failed).getComponent().getClassName());

        // With no active network, the splash must show the NoSignalException toast, start the tabs
        // and finish.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashAct splash = start(SplashAct.class);
        assertEquals(context.getString(R.string.NoSignalException), toast());
        assertEquals(TabHomeActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTappedSplashOpensWhatItsBannerNames() throws Exception {
        data().saveBooleanTempData("is_app_opend", true);
        start(TabHomeActivity.class);
        // The banner checks begin only once TabHomeActivity has filled both the industry table and
        // the field table.
        waitFor(() -> !DbManagerIndustry.getInstance(context).queryListFromDB().isEmpty()
                && !DbManagerField.getInstance(context).queryListFromDB().isEmpty());

        // Before any splashBanner call, the default splash banner must open job 116 of company 4.
        Intent job = tapSplash(JobDetialAct.class);
        JobBean jobBean = (JobBean) job.getSerializableExtra("jobBean");
        assertEquals("116", jobBean.getCompPositionId());
        assertEquals("4", jobBean.getCompanyId());

        splashBanner("南灣銀行");
        assertEquals("2", tapSplash(CompanyDetialAct.class).getStringExtra("companyId"));

        splashBanner("酒店及博彩職位");
        Intent list = tapSplash(JobListAct.class);
        // An industry banner sends key industryType with both an industry id list and a field id
        // list; a field banner sends only field ids.
        assertEquals("industryType", list.getStringExtra("key"));
        assertEquals("49,50", list.getStringExtra("industryid"));
        assertEquals("38,47", list.getStringExtra("fieldid"));

        splashBanner("資訊科技職位");
        list = tapSplash(JobListAct.class);
        assertEquals("fieldType", list.getStringExtra("key"));
        assertEquals("4,46", list.getStringExtra("fieldid"));

        splashBanner("新職位上架");
        assertEquals("2", tapSplash(MessageDetialAct.class).getStringExtra("id"));

        splashBanner("招聘博覽會");
        Intent web = tapSplash(WebViewAct.class);
        assertEquals("招聘博覽會", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/page/career-fair"));

        splashBanner("最新消息");
        // The 最新消息 banner opens only the tabs. Their intent carries from=splash, and starting
        // TabHomeActivity with that intent must check radioButton2.
        Intent news = tapSplash(null);
        assertEquals("splash", news.getStringExtra("from"));
        TabHomeActivity tabs = start(TabHomeActivity.class, news);
        assertTrue(((RadioButton) tabs.findViewById(R.id.radioButton2)).isChecked());
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container) {
                // In main_container, a fragment must be visible exactly when it is the NewsFrag.
                assertEquals(fragment instanceof NewsFrag, !fragment.isHidden());
            }
        }

        JSONObject unknown = splashBanner("零售職位");
        synchronized (server) {
            // Gives the banner an IndustryId of 99. The test expects the splash not to resolve it,
            // so it shows str_banner_hit and opens only the tabs.
            unknown.getJSONObject("jsonpath").put("IndustryId", "99");
        }
        tapSplash(null);
        assertEquals(context.getString(R.string.str_banner_hit), toast());

        // a banner with no type, or whose screen has no or an unknown model, opens only the tabs
        JSONObject fair = splashBanner("招聘博覽會");
        synchronized (server) {
            fair.put("type", "");
        }
        tapSplash(null);
        for (String model : new String[]{"", "9"}) {
            synchronized (server) {
                fair.put("type", "1");
                // Replaces jsonpath with an object holding only "model", first empty and then "9".
                fair.put("jsonpath", new JSONObject().fluentPut("model", model));
            }
            tapSplash(null);
        }
    }

    /** Makes the stand-in answer the banner of this title for the splash position. */
    private JSONObject splashBanner(String title) throws Exception {
        // Every banner at position "1" is first moved to "0", so only the chosen banner is
        // answered for the splash. If two banners share the title, the last one wins. A title that
        // is missing leaves chosen null, and the put below throws NullPointerException.
        synchronized (server) {
            JSONObject chosen = null;
            for (Object o : this.<JSONObject>backendState("data").getJSONArray("banners")) {
                JSONObject banner = (JSONObject) o;
                if (banner.getString("position").equals("1")) {
                    banner.put("position", "0");
                }
                if (banner.getString("title").equals(title)) {
                    chosen = banner;
                }
            }
            // Returns the banner object itself, so callers can edit it further under the same
            // lock.
            chosen.put("position", "1");
            return chosen;
        }
    }

    /** Taps the splash image: the target opens over the home tabs (null: only the tabs open). */
    private Intent tapSplash(Class<?> target) throws Exception {
        // Each call starts a new SplashAct, so it reads the banner as it stands after the latest
        // edit.
        SplashAct splash = start(SplashAct.class);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The image layer is the content's second child and appears only after the splash has its
        // banner; the click goes to that layer's first child.
        waitFor(() -> content.getChildCount() > 1);
        ((ViewGroup) content.getChildAt(1)).getChildAt(0).performClick();
        // With a target, the first intent must be the target and the second the tabs. With null,
        // the first must already be the tabs.
        Intent opened = next(splash);
        if (target != null) {
            assertEquals(target.getName(), opened.getComponent().getClassName());
            assertEquals(TabHomeActivity.class.getName(), next(splash).getComponent().getClassName());
        } else {
            assertEquals(TabHomeActivity.class.getName(), opened.getComponent().getClassName());
        }
        // No further activity may start, and the splash must be finishing after the tap.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return opened;
    }
}
