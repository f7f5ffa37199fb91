/*
 * Builds the "my jobs" screen: a ViewPager of four job-list fragments under a TabLayout with
 * matching titles, opened on the tab named by the "type" extra. The toolbar's right-hand sort
 * button posts an EventRefresh flagged REFRESH_JOB_SORT on the default EventBus; the screen itself
 * does nothing else with the tap.
 */
package com.galronex.android.hellojobs.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.event.EventRefresh;
import com.galronex.android.hellojobs.event.EventTags;
import com.znz.compass.znzlibray.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Tabs over the user's job lists: matched, browsed, favourites and applied. The "type" extra
 * ("0" to "3") is the tab it opens on.
 */
public class JobTabAct extends BaseAppActivity {

    /**
     * The tab index as text, read from the intent in initializeVariate; a blank value leaves the
     * pager on its first tab.
     */
    private String type;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_job_tab, 1};
    }

    @Override
    protected void initializeVariate() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.scr_my_jobs));
        znzToolBar.setNavRightText(getString(R.string.scr_sort));
        znzToolBar.setOnNavRightClickListener(v -> EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_JOB_SORT)));
    }

    @Override
    protected void initializeView() {
        String[] titles = {getString(R.string.scr_tab_match), getString(R.string.scr_tab_browse),
                getString(R.string.scr_tab_favourite), getString(R.string.scr_tab_apply)};
        // Order must match titles: index i of each array is one tab, and "type" indexes both.
        Fragment[] pages = {JobListFrag.newInstance("match", null, null, null), JobListFrag.newInstance("浏览"),
                JobListFrag.newInstance("收藏"), JobListFrag.newInstance("申请")};
        ViewPager vpJobTab = (ViewPager) findViewById(R.id.vpJobTab);
        TabLayout tlJobTab = (TabLayout) findViewById(R.id.tlJobTab);
        // FragmentPagerAdapter keeps the fragments it has made in the fragment manager, so getItem
        // is asked only the first time a page is needed; the array hands back the same instances
        // each time.
        vpJobTab.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager reads the adapter's page titles, so the adapter must be set first.
        tlJobTab.setupWithViewPager(vpJobTab);
        if (!StringUtil.isBlank(type)) {
            // For example, "2" opens the favourites tab; a value that is not a number makes
            // parseInt throw.
            vpJobTab.setCurrentItem(Integer.parseInt(type));
        }
    }

    @Override
    protected void loadDataFromServer() {

    }
}
