/*
 * Shows a filterable list of job postings on top of a list base class, in one of three modes
 * chosen by the factory arguments: a general list with preset filters, a deletable list for one of
 * three page labels, or a match list. initializeVariate turns the arguments into filter fields and
 * header visibility, and initializeView picks the adapter and wires the four filter tabs, the
 * search box and tab colouring. Each filter change stores an id in a field and calls reLoadJobs.
 * requestCustomeRefreshObservable turns the non-blank fields into request params, and
 * onRefreshSuccess appends the parsed JobBeans. A sort event flips order and reloads.
 */
package com.galronex.android.hellojobs.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.adapter.JobAdapter;
import com.galronex.android.hellojobs.adapter.JobDeleteAdapter;
import com.galronex.android.hellojobs.adapter.MatchAdapter;
import com.galronex.android.hellojobs.base.BaseAppListFragment;
import com.galronex.android.hellojobs.bean.EmploymentStatusBean;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.bean.ManagerialLevelBean;
import com.galronex.android.hellojobs.bean.MenuBean;
import com.galronex.android.hellojobs.db.DbManagerEmploymentStatus;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.db.DbManagerManagerialLevel;
import com.galronex.android.hellojobs.event.EventRefresh;
import com.galronex.android.hellojobs.event.EventTags;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.utils.PopupWindowManager;
import com.znz.compass.znzlibray.eventbus.EventManager;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.znz.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * dataList, adapter, params, rvRefresh, mModel and mDataManager are inherited; this class chooses
 * the adapter, fills params and appends to dataList.
 */
public class JobListFrag extends BaseAppListFragment<JobBean> {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.svNone)
    ScrollView svNone;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DbManagerIndustry dbManagerIndustry;
    private DbManagerField dbManagerField;
    private DbManagerEmploymentStatus dbManagerEmploymentStatus;
    private DbManagerManagerialLevel dbManagerManagerialLevel;
    /**
     * Mode taken from the arguments; initializeVariate acts on "none", "search", "fulltime",
     * "parttime", "graduarted" and "match" and ignores other values.
     */
    private String type;
    /**
     * Current filter ids. Each is sent as a request param only while non-blank, and each is set by
     * its tab popup, by the arguments or by a type preset.
     */
    private String field;
    private String industry;
    private String employmentStatus;
    private String managerialLevel;
    /**
     * Set to "1" only for the "graduarted" type; no tab changes it.
     */
    private String categoryId;
    /**
     * Non-blank only for type "match"; then the match adapter and the match request are used and
     * the tab bar is hidden.
     */
    private String match;
    /**
     * Sort direction, "desc" or "asc", flipped by the sort event and sent only on page-label
     * requests.
     */
    private String order = "desc";
    /**
     * Non-null once initializeView recognises the page label, which selects JobDeleteAdapter.
     */
    private String canDelete;
    /**
     * One of "shoucang", "shengqing" or "liulan", turned into server type code 1, 3 or 2 when a
     * row is deleted.
     */
    private String deleteType;
    /**
     * Ready-made tab 3 label for the fulltime and parttime types, so that tab needs no table
     * lookup.
     */
    private String strEmploymentStatus;
    private MenuBean menuBean;
    /**
     * Tab 2 label for the "graduarted" type; managerialLevel itself stays null, so no
     * managerialLevelId is sent.
     */
    private String strManagerialLevel;
    /**
     * Raw ids from the arguments; when non-blank they are copied into industry and field.
     */
    private String industryid;
    private String fieldid;
    /**
     * Page label from the one-argument factory; when non-blank it hides the tabs and switches
     * requests to the page list.
     */
    private String page;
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
    /**
     * Search expression, set from etSearch on a search action and reset to empty when the box is
     * cleared.
     */
    private String key;

    /**
     * The industry argument is stored under "industryid" and field under "field";
     * initializeVariate reads them back into industryid and fieldid. A null or blank field or
     * industry leaves that filter unset.
     */
    public static JobListFrag newInstance(String type, MenuBean menuBean,String field, String industry) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("field", field);
        bundle.putString("industryid", industry);
        bundle.putSerializable("bean", menuBean);
        JobListFrag mine = new JobListFrag();
        mine.setArguments(bundle);
        return mine;
    }

    /**
     * Builds a page-label instance with no type, menu or filter arguments; initializeView reacts
     * only to "收藏", "申请" and "浏览".
     */
    public static JobListFrag newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        JobListFrag mine = new JobListFrag();
        mine.setArguments(bundle);
        return mine;
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_joblist};
    }

    @Override
    protected void initializeVariate() {
        // Without arguments no mode or filter is set and only the database managers are created.
        if (getArguments() != null) {
            page = getArguments().getString("page");
            type = getArguments().getString("type");
            fieldid = getArguments().getString("field");
            industryid = getArguments().getString("industryid");
            menuBean = (MenuBean) getArguments().getSerializable("bean");
            // Each type adjusts which header parts are shown and may preset a filter; a type not
            // listed leaves both untouched.
            if (!StringUtil.isBlank(type)) {
                switch (type) {
                    // Shows the empty scroll view and hides the list and its refresh layout.
                    case "none":
                        llHead.setVisibility(View.VISIBLE);
                        svNone.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        rvCommonRefresh.setVisibility(View.GONE);
                        break;
                    // Hides the banner but keeps the empty scroll view visible.
                    case "search":
                        llHead.setVisibility(View.VISIBLE);
                        flBanner.setVisibility(View.GONE);
                        svNone.setVisibility(View.VISIBLE);
                        break;
                    // Presets employment status id "1" with a label in the current language;
                    // initializeView writes that label onto tab 3.
                    case "fulltime":
                        llHead.setVisibility(View.VISIBLE);
                        flBanner.setVisibility(View.GONE);
                        svNone.setVisibility(View.GONE);
                        employmentStatus = "1";
                        if (mDataManager.isEnglish()) {
                            strEmploymentStatus = "Full Time";
                        } else {
                            strEmploymentStatus = "全職";
                        }
                        break;
                    // Same as fulltime, with status id "2".
                    case "parttime":
                        llHead.setVisibility(View.VISIBLE);
                        flBanner.setVisibility(View.GONE);
                        svNone.setVisibility(View.GONE);
                        employmentStatus = "2";
                        if (mDataManager.isEnglish()) {
                            strEmploymentStatus = "Part Time";
                        } else {
                            strEmploymentStatus = "兼職";
                        }
                        break;
                    case "graduarted":
                        llHead.setVisibility(View.VISIBLE);
                        flBanner.setVisibility(View.GONE);
                        svNone.setVisibility(View.GONE);
                        // This type filters by categoryId, which every request sends.
                        categoryId = "1";
                        if (mDataManager.isEnglish()) {
                            strManagerialLevel = "Fresh Graduated";
                        } else {
                            strManagerialLevel = "畢業生";
                        }
                        break;
                    // Only flags match mode; the empty-result visibility for it is handled by
                    // onRefreshSuccess.
                    case "match":
                        match = "match";
                        break;
                }
            }
            // A menu item hides the banner and empty view. Type "1" makes its id the field filter,
            // type "2" the industry filter, and other types set neither.
            if (menuBean!=null){
                llHead.setVisibility(View.VISIBLE);
                flBanner.setVisibility(View.GONE);
                svNone.setVisibility(View.GONE);
                if (menuBean.getType().equals("1")){
                    field = menuBean.getId();
                }
                if (menuBean.getType().equals("2")){
                    industry = menuBean.getId();
                }
            }
            // These run after the menu check, so a field or industry argument overrides an id
            // taken from the menu.
            if (!StringUtil.isBlank(fieldid)){
                llHead.setVisibility(View.VISIBLE);
                flBanner.setVisibility(View.GONE);
                svNone.setVisibility(View.GONE);
                field = fieldid;
            }
            if (!StringUtil.isBlank(industryid)){
                llHead.setVisibility(View.VISIBLE);
                flBanner.setVisibility(View.GONE);
                svNone.setVisibility(View.GONE);
                industry = industryid;
            }
        }
        // 初始化数据库类
        dbManagerIndustry = DbManagerIndustry.getInstance(context);
        dbManagerField = DbManagerField.getInstance(context);
        dbManagerEmploymentStatus = DbManagerEmploymentStatus.getInstance(context);
        dbManagerManagerialLevel = DbManagerManagerialLevel.getInstance(context);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        // In page mode the tab bar is hidden and the label picks the delete type; an unknown label
        // leaves canDelete null, so the plain JobAdapter is used.
        if (!StringUtil.isBlank(page)){
            mDataManager.setViewVisibility(tabLayout, false);
            switch (page){
                case "收藏":
                    canDelete = "canDelete";
                    deleteType = "shoucang";
                    break;
                case "申请":
                    canDelete = "canDelete";
                    deleteType = "shengqing";
                    break;
                case "浏览":
                    canDelete = "canDelete";
                    deleteType = "liulan";
                    break;
            }
        }
        // Adapter priority is match, then deletable page, then the plain job list.
        if (!StringUtil.isBlank(match)) {
            adapter = new MatchAdapter(dataList);
            mDataManager.setViewVisibility(tabLayout, false);
        }else if (!StringUtil.isBlank(canDelete)){
            adapter = new JobDeleteAdapter(dataList,deleteType);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a row's container opens the detail screen with the same bean under
                    // both keys; tapping its delete view asks the server to remove it.
                    switch (view.getId()){
                        case R.id.llContainer:
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("jobBean", dataList.get(position));
                            bundle.putSerializable("beanSave", dataList.get(position));
                            gotoActivity(JobDetialAct.class, bundle);
                            break;
                        case R.id.llDelete:
                            Map<String, String> params = new HashMap<>();
                            params.put("CompPositionId",dataList.get(position).getCompPositionId());
                            // The type code follows the mapping requestCustomeRefreshObservable
                            // uses for page labels, e.g. "shoucang" comes from "收藏" and both give
                            // "1".
                            switch (deleteType){
                                case "liulan":
                                    params.put("type","2");
                                    requsetDeleteJob(params,position);
                                    break;
                                case "shoucang":
                                    params.put("type","1");
                                    requsetDeleteJob(params,position);
                                    break;
                                case "shengqing":
                                    params.put("type","3");
                                    requsetDeleteJob(params,position);
                                    break;
                            }

                            break;
                    }
                }
            });
        }else{
            adapter = new JobAdapter(dataList);
        }
        rvRefresh.setAdapter(adapter);

        // The layout must already hold at least four tabs; getTabAt returns null past the last tab
        // and these calls would then fail.
        tabLayout.getTabAt(0).setCustomView(getTabView(0,getString(R.string.str_job_kind)));
        tabLayout.getTabAt(1).setCustomView(getTabView(1,getString(R.string.str_industry_kind)));
        tabLayout.getTabAt(2).setCustomView(getTabView(2,getString(R.string.str_job_level)));
        tabLayout.getTabAt(3).setCustomView(getTabView(3,getString(R.string.str_job_status)));
        // Each tab with a custom view gets a click listener on that view's parent, so tapping a
        // tab opens its filter popup even when it is already selected. finalI copies i because the
        // anonymous listener needs an effectively final index.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                int finalI = i;
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab 0 (job kind): if the local table is empty the list is fetched from
                        // the server, otherwise the table is read again for the popup. The popup
                        // returns values[0] as the id and values[1] as the label; the id becomes
                        // the filter, the tab is marked active with the label, and the list
                        // reloads.
                        if (finalI == 0) {
                            // 查询数据库岗位种类数据
                            List<FieldBean> list = dbManagerField.queryListFromDB();
                            if (list.isEmpty()) {
                                showPd();
                                Map<String, String> params = new HashMap<>();
                                mModel.requestGetFields(params, new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject responseOriginal) {
                                        super.onSuccess(responseOriginal);
                                        hidePd();
                                        // The popup entries come from the response's "Items"
                                        // array.
                                        String jsonObject = responseOriginal.getString("Items");
                                        final List<FieldBean> list = new ArrayList<>();
                                        // The server gives one description, which is copied into
                                        // both language fields so the popup shows it in either
                                        // language. Nothing here writes the fetched list to
                                        // dbManagerField, so the next tap with an empty table
                                        // fetches again.
                                        List<FieldBean> fieldBeanList = JSONArray.parseArray(jsonObject, FieldBean.class);
                                        for (FieldBean fieldBean : fieldBeanList) {
                                            fieldBean.setFieldDescCHN(fieldBean.getFieldDesc());
                                            fieldBean.setFieldDescENU(fieldBean.getFieldDesc());
                                        }
                                        list.clear();
                                        list.addAll(fieldBeanList);

                                        PopupWindowManager.getInstance(activity).showField(view, activity, list, new PopupWindowManager.OnPopupWindowClickListener() {
                                            @Override
                                            public void onPopupWindowClick(String type, String[] values) {
                                                field = values[0];
                                                TextView tv = setTabLayoutText(0);
                                                tv.setText(values[1]);
                                                reLoadJobs();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        super.onFail(error);
                                        hidePd();
                                    }
                                });
                            } else {
                                PopupWindowManager.getInstance(activity).showField(view, activity, dbManagerField.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                                    @Override
                                    public void onPopupWindowClick(String type, String[] values) {
                                        field = values[0];
                                        TextView tv = setTabLayoutText(0);
                                        tv.setText(values[1]);
                                        reLoadJobs();
                                    }
                                });
                            }
                        }
                        // Tab 1 follows the tab 0 flow for industries and sets industry.
                        if (finalI == 1) {
                            // 查询数据库行业数据
                            List<IndustryBean> list = dbManagerIndustry.queryListFromDB();
                            if (list.isEmpty()) {
                                showPd();
                                Map<String, String> params = new HashMap<>();
                                mModel.requestGetIndustries(params, new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject responseOriginal) {
                                        super.onSuccess(responseOriginal);
                                        hidePd();
                                        String jsonObject = responseOriginal.getString("Items");
                                        final List<IndustryBean> list = new ArrayList<>();
                                        List<IndustryBean> industryBeanList = JSONArray.parseArray(jsonObject, IndustryBean.class);
                                        for (IndustryBean industryBean : industryBeanList) {
                                            industryBean.setIndustryDescCHN(industryBean.getIndustryDesc());
                                            industryBean.setIndustryDescENU(industryBean.getIndustryDesc());
                                        }
                                        list.clear();
                                        list.addAll(industryBeanList);

                                        PopupWindowManager.getInstance(activity).showIndustry(view, activity, list, new PopupWindowManager.OnPopupWindowClickListener() {
                                            @Override
                                            public void onPopupWindowClick(String type, String[] values) {
                                                industry = values[0];
                                                TextView tv = setTabLayoutText(1);
                                                tv.setText(values[1]);
                                                reLoadJobs();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        super.onFail(error);
                                        hidePd();
                                    }
                                });
                            } else {
                                PopupWindowManager.getInstance(activity).showIndustry(view, activity, dbManagerIndustry.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                                    @Override
                                    public void onPopupWindowClick(String type, String[] values) {
                                        industry = values[0];
                                        TextView tv = setTabLayoutText(1);
                                        tv.setText(values[1]);
                                        reLoadJobs();
                                    }
                                });
                            }
                        }
                        // Tab 2 follows the same flow for managerial levels and sets
                        // managerialLevel.
                        if (finalI == 2) {
                            // 查询数据库级别数据
                            List<ManagerialLevelBean> list = dbManagerManagerialLevel.queryListFromDB();
                            if (list.isEmpty()) {
                                showPd();
                                Map<String, String> params = new HashMap<>();
                                mModel.requestGetManagerialLevel(params, new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject responseOriginal) {
                                        super.onSuccess(responseOriginal);
                                        hidePd();
                                        String jsonObject = responseOriginal.getString("Items");
                                        final List<ManagerialLevelBean> list = new ArrayList<>();
                                        List<ManagerialLevelBean> managerialLevelBeanList = JSONArray.parseArray(jsonObject, ManagerialLevelBean.class);
                                        for (int i = 0; i < managerialLevelBeanList.size(); i++) {
                                            managerialLevelBeanList.get(i).setTextValueCHN(managerialLevelBeanList.get(i).getTextValue());
                                            managerialLevelBeanList.get(i).setTextValueENU(managerialLevelBeanList.get(i).getTextValue());
                                        }
                                        list.addAll(managerialLevelBeanList);
                                        PopupWindowManager.getInstance(activity).showManagerialLevel(view, activity, list, new PopupWindowManager.OnPopupWindowClickListener() {
                                            @Override
                                            public void onPopupWindowClick(String type, String[] values) {
                                                managerialLevel = values[0];
                                                TextView tv = setTabLayoutText(2);
                                                tv.setText(values[1]);
                                                reLoadJobs();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        super.onFail(error);
                                        hidePd();
                                    }
                                });
                            } else {
                                PopupWindowManager.getInstance(activity).showManagerialLevel(view, activity, dbManagerManagerialLevel.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                                    @Override
                                    public void onPopupWindowClick(String type, String[] values) {
                                        managerialLevel = values[0];
                                        TextView tv = setTabLayoutText(2);
                                        tv.setText(values[1]);
                                        reLoadJobs();
                                    }
                                });
                            }
                        }
                        // Same flow, applied to employment status.
                        if (finalI == 3) {
                            // 查询数据库工作状态数据
                            List<EmploymentStatusBean> list = dbManagerEmploymentStatus.queryListFromDB();
                            if (list.isEmpty()) {
                                showPd();
                                Map<String, String> params = new HashMap<>();
                                mModel.requestGetEmploymentStatus(params, new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject responseOriginal) {
                                        super.onSuccess(responseOriginal);
                                        hidePd();
                                        String jsonObject = responseOriginal.getString("Items");
                                        final List<EmploymentStatusBean> list = new ArrayList<>();
                                        List<EmploymentStatusBean> employmentStatusBeanList = JSONArray.parseArray(jsonObject, EmploymentStatusBean.class);
                                        for (EmploymentStatusBean employmentStatusBean : employmentStatusBeanList) {
                                            employmentStatusBean.setTextValueCHN(employmentStatusBean.getTextValue());
                                            employmentStatusBean.setTextValueENU(employmentStatusBean.getTextValue());
                                        }
                                        list.addAll(employmentStatusBeanList);
                                        PopupWindowManager.getInstance(activity).showEmploymentStatus(view, activity, list, new PopupWindowManager.OnPopupWindowClickListener() {
                                            @Override
                                            public void onPopupWindowClick(String type, String[] values) {
                                                employmentStatus = values[0];
                                                TextView tv = setTabLayoutText(3);
                                                tv.setText(values[1]);
                                                reLoadJobs();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        super.onFail(error);
                                        hidePd();
                                    }
                                });
                            } else {
                                PopupWindowManager.getInstance(activity).showEmploymentStatus(view, activity, dbManagerEmploymentStatus.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                                    @Override
                                    public void onPopupWindowClick(String type, String[] values) {
                                        employmentStatus = values[0];
                                        TextView tv = setTabLayoutText(3);
                                        tv.setText(values[1]);
                                        reLoadJobs();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
        // Selection only recolours tabs through changeTabStatus; the filter popups come from the
        // click listeners set above.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clearing the box, e.g. deleting its last character, resets key and reloads on each
            // edit that leaves it blank, so the unfiltered list returns without a search action.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isBlank(s.toString())){
                    key = "";
                    reLoadJobs();
                }
            }
        });
        // Makes the keyboard's action key a search key.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            // Search, Send, Done or an Enter key-down triggers the search. Returning false leaves
            // the default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                // Blank input only shows a prompt toast. Otherwise the text becomes key, the
                // keyboard closes and the list reloads with it as the expression param.
                if (StringUtil.isBlank(mDataManager.getValueFromView(etSearch))){
                    mDataManager.showToast("请输入搜索的内容");
                }else{
                    key = mDataManager.getValueFromView(etSearch);
                    mDataManager.toggleOffInputSoft(etSearch);
                    reLoadJobs();
                }
                return false;
            }
            return false;
        });
        // Marks and labels the tabs whose filters were preset from the arguments.
        TextView tv;
        // A menu item supplies the label directly. Otherwise field may hold several
        // comma-separated ids and only the first is looked up: "12,15" splits into two parts and
        // "12" is used, while "12" alone is used as is. If the table has no row for it, the tab is
        // marked active but keeps its default text.
        if (!StringUtil.isBlank(field)) {
            tv = setTabLayoutText(0);
            if (menuBean!=null){
                tv.setText(menuBean.getName());
            }else{
                String[] temp = field.split("\\,");
                String field1;
                if (temp.length>1){
                    field1 = temp[0];
                }else{
                    field1 = field;
                }
                if (dbManagerField.queryBeanFromDB(field1)!=null){
                    if (mDataManager.isEnglish()) {
                        tv.setText(dbManagerField.queryBeanFromDB(field1).getFieldDescENU());
                    } else {
                        tv.setText(dbManagerField.queryBeanFromDB(field1).getFieldDescCHN());
                    }
                }
            }
        }
        // Same lookup as for field, on the industry table.
        if (!StringUtil.isBlank(industry)) {
            tv = setTabLayoutText(1);
            if (menuBean!=null){
                tv.setText(menuBean.getName());
            }else{
                String[] temp = industry.split("\\,");
                String industry1;
                if (temp.length>1){
                    industry1 = temp[0];
                }else{
                    industry1 = industry;
                }
                if (dbManagerIndustry.queryBeanFromDB(industry1)!=null){
                    if (mDataManager.isEnglish()) {
                        tv.setText(dbManagerIndustry.queryBeanFromDB(industry1).getIndustryDescENU());
                    } else {
                        tv.setText(dbManagerIndustry.queryBeanFromDB(industry1).getIndustryDescCHN());
                    }
                }
            }
        }
        // fulltime and parttime use their preset label; any other case looks the id up in the
        // employment status table.
        if (!StringUtil.isBlank(employmentStatus)) {
            tv = setTabLayoutText(3);
            if (!StringUtil.isBlank(type) && (type.equals("fulltime") || type.equals("parttime")) && !StringUtil.isBlank(strEmploymentStatus)) {
                tv.setText(strEmploymentStatus);
            } else {
                if (mDataManager.isEnglish()) {
                    tv.setText(dbManagerEmploymentStatus.queryBeanFromDB(employmentStatus).getTextValueENU());
                } else {
                    tv.setText(dbManagerEmploymentStatus.queryBeanFromDB(employmentStatus).getTextValueCHN());
                }
            }
        }
        // strManagerialLevel is checked too because the graduarted type sets only the label and
        // leaves managerialLevel null.
        if (!StringUtil.isBlank(managerialLevel) || !StringUtil.isBlank(strManagerialLevel)) {
            tv = setTabLayoutText(2);
            if (!StringUtil.isBlank(type) && type.equals("graduarted") && !StringUtil.isBlank(strManagerialLevel)) {
                tv.setText(strManagerialLevel);
            } else {
                if (mDataManager.isEnglish()) {
                    tv.setText(dbManagerManagerialLevel.queryBeanFromDB(managerialLevel).getTextValueENU());
                } else {
                    tv.setText(dbManagerManagerialLevel.queryBeanFromDB(managerialLevel).getTextValueCHN());
                }
            }
        }
    }

    /**
     * Shows the progress dialog before resetRefresh; onRefreshSuccess hides it once data arrives.
     */
    private void reLoadJobs() {
        showPd();
        resetRefresh();
    }

    /**
     * Inflates one tab view from item_tabitem and puts the given label in its tvTab.
     */
    public View getTabView(int i,String value) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_tabitem, null);
        TextView tv = (TextView) v.findViewById(R.id.tvTab);
        tv.setText(value);
        return v;
    }

    /**
     * Selected tabs get blue text and the arrblelit arrow, others gray80 text and the arrgry
     * arrow; the custom view must contain tvTab and image.
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        TextView tv = (TextView) view.findViewById(R.id.tvTab);
        ImageView img = (ImageView) view.findViewById(R.id.image);
        if (isSelected) {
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

    /**
     * Adds each non-blank filter to params, then picks one of three requests: match mode sends
     * userId and sessionId to the match box, a page label sends a type code and order to the page
     * list, and otherwise the job list gets the search expression. setZnzRequest records which
     * parsing path onRefreshSuccess takes. Example: page "申请" without match gives type "3", order
     * "desc" and requestJobZnzList.
     */
    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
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
        if (!StringUtil.isBlank(categoryId)) {
            params.put("categoryId", categoryId);
        }
        Observable<ResponseBody> observable;
        if (StringUtil.isBlank(match)) {
            if (StringUtil.isBlank(page)) {
                setZnzRequest(false);
                if (!StringUtil.isBlank(key)) {
                    params.put("expression",key);
                }
                observable = mModel.requestJobList(params);
            } else {
                setZnzRequest(true);
                // The page labels map to type 1, 3 and 2; any other label sends no type.
                switch (page){
                    case "收藏":
                        params.put("type","1");
                        break;
                    case "申请":
                        params.put("type","3");
                        break;
                    case "浏览":
                        params.put("type","2");
                        break;
                }
                params.put("order",order);
                observable = mModel.requestJobZnzList(params);
            }
        } else {
            setZnzRequest(false);
            // Both values come from the data manager's temporary store.
            params.put("userId",mDataManager.readTempData("userId"));
            params.put("sessionId",mDataManager.readTempData("sessionId"));
            observable = mModel.requestMatchBox(params);
        }
        return observable;
    }

    /**
     * Marks tab i as active with blue text and the arrblelit arrow whether or not it is selected,
     * and returns its label view for the caller to fill.
     */
    public TextView setTabLayoutText(int i) {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        View v = tab.getCustomView();
        TextView tv = (TextView) v.findViewById(R.id.tvTab);
        ImageView img = (ImageView) v.findViewById(R.id.image);
        img.setImageDrawable(getResources().getDrawable(R.mipmap.arrblelit));
        tv.setTextColor(getResources().getColor(R.color.blue));
        return tv;
    }

    /**
     * Non-page requests parse responseResult, page requests parse data; either way rows are
     * appended to dataList. The empty check runs after appending, so it sees the whole list: an
     * empty match list shows llMatch in place of the list, an empty list in other modes keeps the
     * current visibility, and any rows show the list and hide llMatch and svNone.
     */
    @Override
    protected void onRefreshSuccess(String data) {
        if (!isZnzRequest) {
            dataList.addAll(JSONArray.parseArray(responseResult, JobBean.class));
            if (dataList.isEmpty()) {
                if (!StringUtil.isBlank(match)) {
                    mDataManager.setViewVisibility(svNone, false);
                    mDataManager.setViewVisibility(llMatch, true);
                    mDataManager.setViewVisibility(mSwipeRefreshLayout, false);
                }
            } else {
                mDataManager.setViewVisibility(svNone, false);
                mDataManager.setViewVisibility(llMatch, false);
                mDataManager.setViewVisibility(mSwipeRefreshLayout, true);
            }
        } else {
            dataList.addAll(JSONArray.parseArray(data, JobBean.class));
        }
        adapter.notifyDataSetChanged();
        hidePd();
    }

    @Override
    protected void onRefreshFail(String error) {

    }

    /**
     * ivShanchu hides the banner container. llMatch asks for confirmation and, on the positive
     * button, opens WebViewAct with a fixed URL and the manage info title.
     */
    @OnClick({R.id.ivShanchu, R.id.llMatch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivShanchu:
                flBanner.setVisibility(View.GONE);
                break;
            case R.id.llMatch:
                new UIAlertDialog(activity).builder()
                        .setMsg(getString(R.string.str_tiao))
                        .setNegativeButton(getString(R.string.str_quxiao), null)
                        .setPositiveButton(getString(R.string.str_queding), v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://www.jobportal.example/");
                            bundle.putString("title", getString(R.string.str_manage_info));
                            gotoActivity(WebViewAct.class, bundle);
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts for the whole fragment lifetime; onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_JOB_SORT:
                if (order.equals("desc")) {
                    order = "asc";
                } else {
                    order = "desc";
                }
                reLoadJobs();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields hold views only after this bind on the inflated content view.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is destroyed clears the view fields so the fragment does not
        // keep the old view tree.
        ButterKnife.unbind(this);
    }

    /**
     * Adds fixed device_type and version values. On success the row that was at the position at
     * click time is removed. On failure the list stays as it is.
     */
    private void requsetDeleteJob(Map<String,String> params,int position){
        params.put("device_type","0");
        params.put("version","0.0.1");
        // The bean is captured now and removed by identity on success, so the right row goes even
        // if indexes shift before the response arrives.
        JobBean bean = dataList.get(position);
        mModel.requestICancelShouCangZnz(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                dataList.remove(bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }
}
