/*
 * A job search screen: the user types a keyword, taps a saved search, or picks one of four filters
 * from tab popups, and each of these calls reLoadJobs, which shows progress and calls the base
 * list activity's resetRefresh. The base class's hooks are overridden here:
 * requestCustomeRefreshObservable copies the non-blank filter ids and keyword into params for the
 * job list request, and onRefreshSuccess appends the parsed jobs to dataList, switches from the
 * placeholder to the list and reloads the saved search history. Search history lives in a local
 * database and is shown as a three-column grid. On every resume a banner list is fetched, reported
 * to two analytics loggers and wired so that a tap opens a job, company, filtered list, message or
 * web page, depending on the banner's type and JSON path.
 */
package com.galronex.android.hellojobs.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.adapter.JobAdapter;
import com.galronex.android.hellojobs.adapter.SearchHistoryAdapter;
import com.galronex.android.hellojobs.base.BaseAppListActivity;
import com.galronex.android.hellojobs.bean.BannerInfoBean;
import com.galronex.android.hellojobs.bean.BannerPathBean;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.bean.SearchHistoryBean;
import com.galronex.android.hellojobs.db.DbManagerEmploymentStatus;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.db.DbManagerManagerialLevel;
import com.galronex.android.hellojobs.db.DbManagerSearch;
import com.galronex.android.hellojobs.event.EventRefresh;
import com.galronex.android.hellojobs.event.EventTags;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.ui.mine.MessageDetialAct;
import com.galronex.android.hellojobs.utils.PopupWindowManager;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.znz.compass.znzlibray.eventbus.EventManager;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.ZnzRemind;
import com.znz.compass.znzlibray.views.ZnzToolBar;
import com.znz.compass.znzlibray.views.imageloder.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class JobSearchAct extends BaseAppListActivity<JobBean> {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.svNone)
    ScrollView svNone;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.llMatch)
    LinearLayout llMatch;
    @Bind(R.id.banner)
    BGABanner banner;
    @Bind(R.id.llHead)
    LinearLayout llHead;
    @Bind(R.id.flBanner)
    FrameLayout flBanner;
    @Bind(R.id.rvCommonRefresh)
    RecyclerView rvCommonRefresh;
    @Bind(R.id.ivShanchu)
    ImageView ivShanchu;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.tvSearch)
    TextView tvSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvResult)
    TextView tvResult;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.rvSearch)
    RecyclerView rvSearch;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvHistory)
    TextView tvHistory;

    /**
     * Singleton managers for the local lookup tables; they feed the tab popups and check the ids
     * that banners carry before navigating.
     */
    DbManagerIndustry dbManagerIndustry;
    DbManagerField dbManagerField;
    private DbManagerEmploymentStatus dbManagerEmploymentStatus;
    private DbManagerManagerialLevel dbManagerManagerialLevel;
    private DbManagerSearch dbManagerSearch;

    /**
     * Sort direction, starts at "desc" and flips between "desc" and "asc" on each REFRESH_JOB_SORT
     * event.
     */
    private String order = "desc";
    /**
     * Filter ids chosen in the tab popups (values[0] of the popup callback); null until chosen,
     * and a null or blank value is not put into the request.
     */
    private String field;
    private String industry;
    private String employmentStatus;
    private String managerialLevel;
    /**
     * Search keyword sent as "expression"; set on keyboard submit or history tap, and reset to an
     * empty string when the edit box becomes blank.
     */
    private String key;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Backing list of the history grid; it is refilled in place with clear and addAll, never
     * reassigned, and the item click handler reads it by position.
     */
    private List<SearchHistoryBean> searchHistoryBeanList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        // The first entry is the content layout; the second is read by BaseAppListActivity.
        return new int[]{R.layout.frag_job_search, 1};
    }

    @Override
    protected void initializeVariate() {
        dbManagerIndustry = DbManagerIndustry.getInstance(context);
        dbManagerField = DbManagerField.getInstance(context);
        dbManagerEmploymentStatus = DbManagerEmploymentStatus.getInstance(context);
        dbManagerManagerialLevel = DbManagerManagerialLevel.getInstance(context);
        dbManagerSearch = DbManagerSearch.getInstance(activity);
        // initializeView checks this list to decide whether the tvHistory header is visible, so it
        // has to be filled first.
        searchHistoryBeanList.addAll(dbManagerSearch.queryListFromDB());

        setZnzRequest(false);
        setNoLoadFirst(true);

    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.str_search_job));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {

        // dataList is the list onRefreshSuccess appends to, so adapter.notifyDataSetChanged there
        // is what shows new jobs.
        adapter = new JobAdapter(dataList);
        rvRefresh.setAdapter(adapter);

        rvSearch.setLayoutManager(new GridLayoutManager(activity, 3));
        searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryBeanList);
        rvSearch.setAdapter(searchHistoryAdapter);
        // A history tap sets key, echoes it in the edit box and reloads; unlike a keyboard submit
        // it does not write a new history row.
        searchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchHistoryBean bean = searchHistoryBeanList.get(position);
            key = bean.getName();
            etSearch.setText(key);
            reLoadJobs();
        });

        // Header visibility is decided once here from the history loaded at start-up.
        if (searchHistoryBeanList.isEmpty()) {
            mDataManager.setViewVisibility(tvHistory, false);
        } else {
            mDataManager.setViewVisibility(tvHistory, true);
        }

        // Start state before any search: result list hidden, placeholder scroll view and head area
        // shown.
        mDataManager.setViewVisibility(mSwipeRefreshLayout, false);
        mDataManager.setViewVisibility(svNone, true);
        mDataManager.setViewVisibility(llHead, true);

        // Assumes the layout declares at least four tabs; getTabAt returns null for a missing
        // index and setCustomView would then throw. The indexes must match the finalI checks
        // below: 0 field, 1 industry, 2 managerial level, 3 employment status.
        tabLayout.getTabAt(0).setCustomView(getTabView(0, getString(R.string.str_job_kind)));
        tabLayout.getTabAt(1).setCustomView(getTabView(1, getString(R.string.str_industry_kind)));
        tabLayout.getTabAt(2).setCustomView(getTabView(2, getString(R.string.str_job_level)));
        tabLayout.getTabAt(3).setCustomView(getTabView(3, getString(R.string.str_job_status)));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                // The custom view's parent is the tab's own view, so the listener covers the whole
                // tab area and the tag records its index.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                // Copied into an effectively final local because the anonymous listener below
                // captures it; the loop variable itself changes.
                int finalI = i;
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalI == 0) {
                            // The popup lists the field table; in its callback values[0] is stored
                            // as the filter id, values[1] replaces the tab label, and the label
                            // turns blue to mark an active filter before the reload.
                            PopupWindowManager.getInstance(activity).showField(view, activity, dbManagerField.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                                @Override
                                public void onPopupWindowClick(String type, String[] values) {
                                    field = values[0];
                                    TextView tv = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvTab);
                                    tv.setTextColor(getResources().getColor(R.color.blue));
                                    tv.setText(values[1]);
                                    reLoadJobs();
                                }
                            });
                        }
                        if (finalI == 1) {
                            // Same pattern as tab 0, with the industry table feeding the industry
                            // filter.
                            PopupWindowManager.getInstance(activity).showIndustry(view, activity, dbManagerIndustry.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                                @Override
                                public void onPopupWindowClick(String type, String[] values) {
                                    industry = values[0];
                                    TextView tv = (TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvTab);
                                    tv.setTextColor(getResources().getColor(R.color.blue));
                                    tv.setText(values[1]);
                                    reLoadJobs();
                                }
                            });
                        }
                        if (finalI == 2) {
                            // Tab 2 feeds managerialLevel from the managerial-level table.
                            PopupWindowManager.getInstance(activity).showManagerialLevel(view, activity, dbManagerManagerialLevel.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                                @Override
                                public void onPopupWindowClick(String type, String[] values) {
                                    managerialLevel = values[0];
                                    TextView tv = (TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tvTab);
                                    tv.setTextColor(getResources().getColor(R.color.blue));
                                    tv.setText(values[1]);
                                    reLoadJobs();
                                }
                            });
                        }
                        if (finalI == 3) {
                            // Tab 3 feeds employmentStatus from the employment-status table.
                            PopupWindowManager.getInstance(activity).showEmploymentStatus(view, activity, dbManagerEmploymentStatus.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                                @Override
                                public void onPopupWindowClick(String type, String[] values) {
                                    employmentStatus = values[0];
                                    TextView tv = (TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tvTab);
                                    tv.setTextColor(getResources().getColor(R.color.blue));
                                    tv.setText(values[1]);
                                    reLoadJobs();
                                }
                            });
                        }
                    }
                });
            }
        }
        // Selection turns the label blue with the active arrow; unselection turns it gray with the
        // gray arrow, even when that tab carries a chosen filter. Reselection does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabStatus(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabStatus(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box clears key and returns to the placeholder view without
                // reloading; the tab filters stay as they were.
                if (StringUtil.isBlank(editable.toString())) {
                    key = "";
                    mDataManager.setViewVisibility(mSwipeRefreshLayout, false);
                    mDataManager.setViewVisibility(svNone, true);
                    mDataManager.setViewVisibility(llMatch, false);
                }
            }
        });
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Keyboards report submission differently, so search, send and done actions and a hardware
        // Enter key-down are all accepted; since && binds tighter than ||, the event null check
        // guards only the Enter test.
        etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && KeyEvent.ACTION_DOWN == event.getAction()) {
                // A blank box shows a toast and starts no request.
                if (StringUtil.isBlank(mDataManager.getValueFromView(etSearch))) {
                    mDataManager.showToast(getString(R.string.str_input));
                } else {
                    // The trimmed text is saved to history with the type read from temp data under
                    // "SearchType", before the request, so the history refresh in onRefreshSuccess
                    // already includes it.
                    SearchHistoryBean bean = new SearchHistoryBean();
                    bean.setName(textView.getText().toString().trim());
                    bean.setType(mDataManager.readTempData("SearchType"));
                    dbManagerSearch.addSingleToDB(bean);
                    key = mDataManager.getValueFromView(etSearch);
                    mDataManager.toggleOffInputSoft(etSearch);
                    reLoadJobs();
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search starts.
            return false;
        });
        // Each banner item loads its image URL with the default image both as placeholder and on
        // error; FIT_XY set afterwards stretches the result to fill the item view.
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideApp.with(activity)
                        .load(model)
                        .placeholder(R.mipmap.default_image_rect)//加载占位图片
                        .error(R.mipmap.default_image_rect)
                        .dontAnimate()
                        .fitCenter()
                        .into(itemView);
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
    }

    /**
     * Progress shown here is hidden in onRefreshSuccess.
     */
    private void reLoadJobs() {
        showPd();
        resetRefresh();
    }


    /**
     * Inflated with a null parent, so layout parameters on the XML root are not applied;
     * changeTabStatus later looks up tvTab and image in this view.
     */
    public View getTabView(int position, String value) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_tabitem, null);
        TextView tv = (TextView) view.findViewById(R.id.tvTab);

        tv.setText(value);
        return view;

    }

    /**
     * Requires a custom view from getTabView containing tvTab and image; a tab without one would
     * throw here.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        TextView tv = (TextView) view.findViewById(R.id.tvTab);
        ImageView img = (ImageView) view.findViewById(R.id.image);

        if (selected) {
            tv.setTextColor(getResources().getColor(R.color.blue));
            img.setImageDrawable(getResources().getDrawable(R.mipmap.arrblelit));

        } else {
            tv.setTextColor(getResources().getColor(R.color.gray80));
            img.setImageDrawable(getResources().getDrawable(R.mipmap.arrgry));

        }


    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Only non-blank values are added, each under its server key: field to fieldId, industry
        // to industryId, employmentStatus to employmentStatusId, managerialLevel to
        // managerialLevelId and key to expression.
        if (!StringUtil.isBlank(field)) {
            params.put("fieldId", field);
        }
        if (!StringUtil.isBlank(industry)) {
            params.put("industryId", industry);
        }
        if (!StringUtil.isBlank(employmentStatus)) {
            params.put("employmentStatusId", employmentStatus);
        }
        if (!StringUtil.isBlank(managerialLevel)) {
            params.put("managerialLevelId", managerialLevel);
        }
        if (!StringUtil.isBlank(key)) {
            params.put("expression", key);
        }
        return mModel.requestJobList(params);
    }

    @Override
    protected void onRefreshSuccess(String response) {
        // In this branch responseResult is parsed and appended to dataList, and the placeholder
        // and llMatch are hidden with the list shown whether or not the result is empty.
        if (!isZnzRequest) {

            dataList.addAll(JSONArray.parseArray(responseResult, JobBean.class));
            if (!dataList.isEmpty()) {
                mDataManager.setViewVisibility(svNone, false);
                mDataManager.setViewVisibility(llMatch, false);
                mDataManager.setViewVisibility(mSwipeRefreshLayout, true);
            } else {
                mDataManager.setViewVisibility(svNone, false);
                mDataManager.setViewVisibility(llMatch, false);
                mDataManager.setViewVisibility(mSwipeRefreshLayout, true);
            }
        } else {

            dataList.addAll(JSONArray.parseArray(response, JobBean.class));
        }
        hidePd();
        // History is reread after every successful load so that a search just saved by the
        // keyboard handler appears in the grid.
        searchHistoryBeanList.clear();
        searchHistoryBeanList.addAll(dbManagerSearch.queryListFromDB());
        adapter.notifyDataSetChanged();
        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String error) {
    }

    /**
     * One handler for both clickable views, chosen by id: ivShanchu hides the whole banner frame,
     * llMatch opens WebViewAct with a fixed URL and a string-resource title.
     */
    @OnClick({R.id.ivShanchu, R.id.llMatch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivShanchu:
                flBanner.setVisibility(View.GONE);
                break;
            case R.id.llMatch:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.jobportal.example/");
                bundle.putString("title", getString(R.string.str_manage_info));
                gotoActivity(WebViewAct.class, bundle);
                break;
        }
    }

    /**
     * Registering after super.onCreate and unregistering in onDestroy keeps the bus subscription
     * for the whole life of the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    /**
     * Delivered on the main thread because reLoadJobs touches views. Example: order "desc" becomes
     * "asc", and a second event sets it back to "desc", each followed by a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        if (event.getFlag() == EventTags.REFRESH_JOB_SORT) {
            if (order.equals("desc")) {
                order = "asc";
            } else {
                order = "desc";
            }
            reLoadJobs();
        }
    }

    private String bannerUrl = "http://ads.jobportal.example/www/delivery/avw.php?zoneid=65";

    /**
     * Kept as a field so the click delegate can index it by the position the banner reports; it is
     * refilled on every resume.
     */
    List<BannerInfoBean> bannerInfos = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // A local map that shadows the base class's params, so the banner request never picks up
        // the job filters and the filters are not altered by it.
        Map<String, String> params = new HashMap<>();
        params.put("position", "2");
        mModel.requestBanner(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);

                bannerInfos.clear();
                // The banner array is read from the "object" member of the response.
                bannerInfos.addAll(JSONArray.parseArray(responseOriginal.getString("object"), BannerInfoBean.class));
                // Autoplay only when there is more than one banner; with one or none there is
                // nothing to cycle.
                if (bannerInfos.size() > 1) {
                    banner.setAutoPlayAble(true);
                } else {
                    banner.setAutoPlayAble(false);
                }
                List<String> imgPath = new ArrayList<>();
                List<String> path = new ArrayList<>();
                // Every banner is reported as shown to both MobclickAgent and AppEventsLogger
                // under the key title_imgpath; for example title "Fair" with image "a.png" gives
                // "Fair_a.png".
                for (BannerInfoBean bean : bannerInfos) {
                    imgPath.add(bean.getImg_path());
                    path.add(bean.getPath());

                    HashMap<String, String> map = new HashMap<>();
                    map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    MobclickAgent.onEvent(context, "banner_show", map);
                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    Bundle parameters = new Bundle();
                    parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    logger.logEvent("banner_show", parameters);

                }

                // imgPath and path are built in the same order as bannerInfos, so the position
                // passed to the delegate indexes all three.
                banner.setData(imgPath, path);
                // A click is logged only when the banner's type is non-blank. Type "1" routes
                // through the parsed jsonpath; any other non-blank type opens the banner's path in
                // WebViewAct if it has one.
                banner.setDelegate((banner, itemView, model, position) -> {

                    Bundle bundle = new Bundle();
                    BannerInfoBean bean = bannerInfos.get(position);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());

                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    Bundle parameters = new Bundle();
                    parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());

                    if (!StringUtil.isBlank(bean.getType())) {
                        MobclickAgent.onEvent(context, "banner_click", map);
                        logger.logEvent("banner_click", parameters);

                        if (bean.getType().equals("1")) {
                            String jsonpath = bean.getJsonpath();
                            BannerPathBean bannerPathBean = JSON.parseObject(jsonpath, BannerPathBean.class);
                            if (bannerPathBean != null && !StringUtil.isBlank(bannerPathBean.getModel())) {
                                // The model decides the target: "1" opens a job, a company or a
                                // filtered job list; "2" closes this screen and posts
                                // REFRESH_NEWS; "3" opens a message. Any other model does nothing.
                                switch (bannerPathBean.getModel()) {
                                    case "1":
                                        if (!StringUtil.isBlank(bannerPathBean.getCompanyId())) {
                                            if (!StringUtil.isBlank(bannerPathBean.getCompPositionId())) {
                                                // The job detail receives only company, position and
                                                // field ids, with the three other strings set to
                                                // empty.
                                                JobBean jobBean = new JobBean();
                                                jobBean.setCompanyId(bannerPathBean.getCompanyId());
                                                jobBean.setCompPositionId(bannerPathBean.getCompPositionId());
                                                jobBean.setFieldId(bannerPathBean.getFieldId());
                                                jobBean.setActivationDate("");
                                                jobBean.setJobDescriptionUrl("");
                                                jobBean.setApplyUrl("");
                                                Bundle bundle3 = new Bundle();
                                                bundle3.putSerializable("jobBean", jobBean);
                                                gotoActivity(JobDetialAct.class, bundle3);
                                            } else {
                                                Bundle bundle4 = new Bundle();
                                                bundle4.putString("companyId", bannerPathBean.getCompanyId());
                                                gotoActivity(CompanyDetialAct.class, bundle4);
                                            }
                                        } else if (!StringUtil.isBlank(bannerPathBean.getIndustryId())) {
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putString("key", "industryType");

                                            // Every comma-separated industry id must exist in the
                                            // local industry table, otherwise a toast is shown
                                            // instead of navigating. For example "3,7" splits into
                                            // "3" and "7", and if 7 is not found isIds becomes
                                            // false; a single id is looked up as the whole string.
                                            boolean isIds = true;
                                            String[] temp = bannerPathBean.getIndustryId().split("\\,");
                                            if (temp.length > 1) {
                                                for (int m = 0; m < temp.length; m++) {
                                                    if (dbManagerIndustry.queryBeanFromDB(temp[m]) == null) {
                                                        isIds = false;
                                                    }
                                                }
                                            } else {
                                                if (dbManagerIndustry.queryBeanFromDB(bannerPathBean.getIndustryId()) == null) {
                                                    isIds = false;
                                                }
                                            }
                                            if (isIds) {
                                                // With valid industries and a non-blank field list,
                                                // the field ids must all exist too, and both lists
                                                // are passed to JobListAct; without field ids only
                                                // the industries are passed.
                                                if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                    String[] temp1 = bannerPathBean.getFieldId().split("\\,");
                                                    if (temp1.length > 1) {
                                                        for (int m = 0; m < temp1.length; m++) {
                                                            if (dbManagerField.queryBeanFromDB(temp1[m]) == null) {
                                                                isIds = false;
                                                            }
                                                        }
                                                    } else {
                                                        if (dbManagerField.queryBeanFromDB(bannerPathBean.getFieldId()) == null) {
                                                            isIds = false;
                                                        }
                                                    }
                                                    if (isIds) {
                                                        bundle1.putString("fieldid", bannerPathBean.getFieldId());
                                                        bundle1.putString("industryid", bannerPathBean.getIndustryId());
                                                        gotoActivity(JobListAct.class, bundle1);
                                                    } else {
                                                        mDataManager.showToast(getString(R.string.str_banner_hit));
                                                    }
                                                } else {
                                                    bundle1.putString("industryid", bannerPathBean.getIndustryId());
                                                    gotoActivity(JobListAct.class, bundle1);
                                                }
                                            } else {
                                                mDataManager.showToast(getString(R.string.str_banner_hit));
                                            }
                                        } else if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                            // Field-only banners go through the same
                                            // all-ids-must-exist check against the field table
                                            // before JobListAct opens with key "fieldType".
                                            Bundle bundle2 = new Bundle();
                                            bundle2.putString("key", "fieldType");
                                            boolean isIds = true;
                                            String[] temp = bannerPathBean.getFieldId().split("\\,");
                                            if (temp.length > 1) {
                                                for (int m = 0; m < temp.length; m++) {
                                                    if (dbManagerField.queryBeanFromDB(temp[m]) == null) {
                                                        isIds = false;
                                                    }
                                                }
                                            } else {
                                                if (dbManagerField.queryBeanFromDB(bannerPathBean.getFieldId()) == null) {
                                                    isIds = false;
                                                }
                                            }
                                            if (isIds) {
                                                bundle2.putString("fieldid", bannerPathBean.getFieldId());
                                                gotoActivity(JobListAct.class, bundle2);
                                            } else {
                                                mDataManager.showToast(getString(R.string.str_banner_hit));
                                            }

                                        }
                                        break;
                                    case "2":
                                        // The screen is finished first and REFRESH_NEWS is then
                                        // posted for other subscribers.
                                        finish();
                                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_NEWS));
                                        break;
                                    case "3":
                                        // A blank message id leaves the tap without effect.
                                        if (!StringUtil.isBlank(bannerPathBean.getMsg())) {
                                            Bundle bundle4 = new Bundle();
                                            bundle4.putString("id", bannerPathBean.getMsg());
                                            gotoActivity(MessageDetialAct.class, bundle4);
                                        }
                                        break;
                                }
                            }
                        } else {
                            if (!StringUtil.isBlank(bean.getPath())) {
                                bundle.putString("title", bean.getTitle());
                                bundle.putString("url", bean.getPath());
                                gotoActivity(WebViewAct.class, bundle);
                            }
                        }
                    }
                });
            }

            // On failure only the base handling runs, so the banner keeps whatever it showed
            // before.
            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }
}
