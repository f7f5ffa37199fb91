/*
 * Hosts one job list fragment, chosen from the launching intent. initializeVariate copies up to
 * four optional extras into fields. initializeView reads those fields and the "key" extra, turns
 * them into arguments for JobListFrag.newInstance, and adds the result to the container view. The
 * screen loads nothing from the server itself; the fragment is built from a type string, a menu
 * bean, or a field id and industry id.
 */
package com.galronex.android.hellojobs.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.bean.MenuBean;
import com.znz.compass.znzlibray.utils.FragmentUtil;
import com.znz.compass.znzlibray.utils.StringUtil;

public class JobListAct extends BaseAppActivity {
    /**
     * Each of these stays null when its extra is absent, and initializeView treats null and blank
     * alike through StringUtil.isBlank.
     */
    private String key;
    private Fragment fragment;
    private MenuBean menuBean;
    private String fieldid;
    private String industryid;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_joblist, 1};
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("key")) {
            key = getIntent().getStringExtra("key");
        }
        if (getIntent().hasExtra("bean")) {
            menuBean = (MenuBean) getIntent().getSerializableExtra("bean");
        }
        if (getIntent().hasExtra("fieldid")) {
            fieldid = getIntent().getStringExtra("fieldid");
        }
        if (getIntent().hasExtra("industryid")) {
            industryid = getIntent().getStringExtra("industryid");
        }
    }

    @Override
    protected void initializeNavigation() {
        // The title is the same for every key.
        setTitleName(getString(R.string.str_search_job));
    }

    @Override
    protected void initializeView() {
        // The null check keeps an existing fragment instead of building a second one if this runs
        // again on the same instance.
        if (fragment == null) {
            if (!StringUtil.isBlank(key)) {
                switch (key) {
                    case "search":
                        // A search launched with a menu bean passes the bean and no type string;
                        // without a bean the fragment gets the plain "search" type.
                        if (menuBean != null) {
                            fragment = JobListFrag.newInstance(null, menuBean, null, null);
                        } else {
                            fragment = JobListFrag.newInstance("search", null, null, null);
                        }
                        break;
                    case "fulltime":
                        fragment = JobListFrag.newInstance("fulltime", null, null, null);
                        break;
                    case "parttime":
                        fragment = JobListFrag.newInstance("parttime", null, null, null);
                        break;
                    case "graduarted":
                        fragment = JobListFrag.newInstance("graduarted", null, null, null);
                        break;
                    // Both id cases pass fieldid and industryid together and differ only in which
                    // id must be non-blank, e.g. key "fieldType", fieldid "12", industryid null
                    // gives newInstance(null, null, "12", null).
                    case "fieldType":
                        if (!StringUtil.isBlank(fieldid)) {
                            fragment = JobListFrag.newInstance(null, null, fieldid, industryid);
                        }
                        break;
                    case "industryType":
                        if (!StringUtil.isBlank(industryid)) {
                            fragment = JobListFrag.newInstance(null, null, fieldid, industryid);
                        }
                        break;

                }
            } else {
                // A missing or blank key selects the "none" type.
                fragment = JobListFrag.newInstance("none", null, null, null);
            }

        }
        FragmentUtil.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.container);
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
