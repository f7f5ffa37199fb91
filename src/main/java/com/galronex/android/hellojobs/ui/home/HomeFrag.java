/*
 * Home tab screen: a RecyclerView lists section titles and icon menus for job fields and
 * industries, with a header holding three quick-link texts and two image carousels, and a footer
 * holding a third carousel. initializeVariate fills dataList and the two DB managers, and
 * initializeView depends on both, since it builds the adapter over dataList and its click handlers
 * query the managers. loadDataFromServer sends the cached or freshly fetched industry and field
 * lists to the server. Each onResume or un-hide reloads the three carousels, whose click delegates
 * open job lists, job or company details, messages or a web page. The top-bar buttons toggle the
 * app between English and Simplified Chinese and restart TabHomeActivity.
 */
package com.galronex.android.hellojobs.ui.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.adapter.MultiAdapter;
import com.galronex.android.hellojobs.base.BaseAppFragment;
import com.galronex.android.hellojobs.bean.BannerInfoBean;
import com.galronex.android.hellojobs.bean.BannerPathBean;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.bean.MenuBean;
import com.galronex.android.hellojobs.bean.MultiBean;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.event.EventRefresh;
import com.galronex.android.hellojobs.event.EventTags;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.ui.login.LoginAct;
import com.galronex.android.hellojobs.ui.mine.MessageDetialAct;
import com.galronex.android.hellojobs.ui.mine.MessageListAct;
import com.galronex.android.hellojobs.utils.PopupWindowManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.ZnzRemind;
import com.znz.compass.znzlibray.views.ZnzToolBar;
import com.znz.compass.znzlibray.views.imageloder.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：首页
 */
public class HomeFrag extends BaseAppFragment {
    /**
     * These fields are assigned directly by HomeFrag$$ViewBinder when onCreateView binds and
     * nulled when onDestroyView unbinds, so they must stay non-private and are only usable between
     * those two calls.
     */
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvLang)
    TextView tvLang;
    @Bind(R.id.llChangeLang)
    LinearLayout llChangeLang;
    @Bind(R.id.llMessage)
    LinearLayout llMessage;
    @Bind(R.id.tvSearch)
    TextView tvSearch;
    @Bind(R.id.llSearchJob)
    LinearLayout llSearchJob;
    @Bind(R.id.rvHome)
    RecyclerView rvHome;
    /**
     * Created once in initializeView over dataList; the header and footer carrying the carousels
     * are attached to it.
     */
    private MultiAdapter adapter;
    /**
     * Row models in display order; the item click handler reads dataList.get(position), so the
     * list order here decides which row a click resolves to.
     */
    private List<MultiBean> dataList = new ArrayList<>();
    /**
     * Inflated in initializeView: the header holds the quick-link texts plus mBanner and
     * middleBanner, and the footer holds bootomBanner.
     */
    private View header,footer;
    /**
     * Top carousel in the header, filled by the banner request with position "2".
     */
    BGABanner mBanner;
    /**
     * bootomBanner sits in the footer and shows position "3"; middleBanner is the header's second
     * carousel (id banner1) and shows position "5".
     */
    BGABanner bootomBanner,middleBanner;
    private String bannerUrl = "http://ads.adserver.example/www/delivery/avw.php?zoneid=62";
    /**
     * Each list holds the last banner response for its carousel, and the click delegate reads
     * list.get(position), so the list must stay in the same order as the image list passed to
     * setData.
     */
    List<BannerInfoBean> bannerInfos = new ArrayList<>();
    List<BannerInfoBean> bootomBannerInfos = new ArrayList<>();
    List<BannerInfoBean> middleBannerInfos = new ArrayList<>();
    /**
     * Local caches of industries and fields; whether they are empty decides if the popups and
     * loadDataFromServer fetch from the network first, and the banner router checks ids against
     * them.
     */
    DbManagerIndustry dbManagerIndustry;
    DbManagerField dbManagerField;

    /**
     * A single layout id; the base class inflates it, and its views are the ones the ViewBinder
     * looks up.
     */
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_home};
    }

    @Override
    protected void initializeNavigation() {

    }

    /**
     * Fills the rows before initializeView wraps them in the adapter; the same strings are later
     * compared in the click handler, so labels and checks both come from getString.
     */
    @Override
    protected void initializeVariate() {
        // Item type 0 is a section title row; the click handler acts only on this type and tells
        // the two sections apart by their text.
        dataList.add(new MultiBean(0, getString(R.string.str_jobkind)));
        List<MenuBean> menuBeanList = new ArrayList<>();
        // Each menu entry carries a label, an icon, "1" for this job-kind group and a
        // comma-separated id string; the second group uses "2", the same codes loadDataFromServer
        // sends as type for fields ("1") and industries ("2").
        menuBeanList.add(new MenuBean(getString(R.string.st_hr), R.mipmap.homeiconpep, "1", "1,13"));
        menuBeanList.add(new MenuBean(getString(R.string.str_caiwu), R.mipmap.homeiconmny, "1", "9,36"));
        menuBeanList.add(new MenuBean(getString(R.string.str_xiaoshou), R.mipmap.homeiconkf, "1", "51,55,54,23"));
        menuBeanList.add(new MenuBean(getString(R.string.str_lingshi), R.mipmap.homeiconsel, "1", "56"));
        menuBeanList.add(new MenuBean(getString(R.string.str_jiudian), R.mipmap.homeiconhtl, "1", "47,49,50,10,48"));
        menuBeanList.add(new MenuBean(getString(R.string.str_duchang), R.mipmap.homeicondu, "1", "38,39,40,41,42,43,44,57"));
        menuBeanList.add(new MenuBean(getString(R.string.str_shichang), R.mipmap.homeiconvid, "1", "30,51,19,2"));
        menuBeanList.add(new MenuBean(getString(R.string.str_lvyou), R.mipmap.homeicontrv, "1", "35,58"));
        menuBeanList.add(new MenuBean(getString(R.string.str_it), R.mipmap.homeiconit, "1", "4,6,46,29,2"));
        menuBeanList.add(new MenuBean(getString(R.string.str_qita), R.mipmap.homeiconoth, "1", "37,3,5,45,17,18"));
        // Item type 2 holds a whole menu list as one row, so ten entries become a single grid row
        // rather than ten rows.
        dataList.add(new MultiBean(2, menuBeanList));
        // Second section title; its text must differ from str_jobkind or a click would open both
        // popups.
        dataList.add(new MultiBean(0, getString(R.string.str_industrykind)));
        List<MenuBean> menuBeanList2 = new ArrayList<>();
        menuBeanList2.add(new MenuBean(getString(R.string.str_duchangjiudian), R.mipmap.homeicon2du, "2", "49,50"));
        menuBeanList2.add(new MenuBean(getString(R.string.str_lingshou), R.mipmap.homeicon2shp, "2", "35"));
        menuBeanList2.add(new MenuBean(getString(R.string.str_zhengfu), R.mipmap.homeicon2zf, "2", "53"));
        menuBeanList2.add(new MenuBean(getString(R.string.str_yinhang), R.mipmap.homeicon2ban, "2", "6"));
        // The catch-all entry bundles every industry id not given its own icon, including "-1",
        // into one comma-separated string.
        menuBeanList2.add(new MenuBean(getString(R.string.str_others), R.mipmap.homeicon2oth, "2", "-1,8,9,12,13,14,47,48,51,52,40,20,58,24,28,54,55,56,59,60,61,62,39,57,63"));
        dataList.add(new MultiBean(2, menuBeanList2));
        // Both managers are fetched here with the fragment's context and kept for the click
        // handlers and loadDataFromServer.
        dbManagerIndustry = DbManagerIndustry.getInstance(context);
        dbManagerField = DbManagerField.getInstance(context);
    }

    /**
     * Runs after initializeVariate; it wires the list, header, footer and carousels, but the
     * carousels get data only from requestBanner later.
     */
    @Override
    protected void initializeView() {
        adapter = new MultiAdapter(dataList);
        rvHome.setLayoutManager(new LinearLayoutManager(activity));
        rvHome.setAdapter(adapter);
        // Only section-title rows (type 0) react; menu-grid rows fall through to default and do
        // nothing here.
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            MultiBean bean = dataList.get(position);
            switch (bean.getItemType()) {
                case 0:
                    // Matching on the localized title works because a language change restarts
                    // TabHomeActivity, so the rows and getString always use the same locale.
                    if (bean.getSection().equals(getString(R.string.str_jobkind))) {
                        //职业
                        if (dbManagerField.queryListFromDB().isEmpty()) {
                            // The progress dialog is closed in both onSuccess and onFail, so it
                            // cannot stay up after the request ends.
                            showPd();
                            Map<String, String> params = new HashMap<>();
                            mModel.requestGetFields(params, new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject responseOriginal) {
                                    super.onSuccess(responseOriginal);
                                    hidePd();
                                    // The server returns the list under "Items" as a JSON array
                                    // string, which fastjson maps to FieldBean objects.
                                    String jsonObject = responseOriginal.getString("Items");
                                    List<FieldBean> list = JSONArray.parseArray(jsonObject, FieldBean.class);
                                    // The single description is copied into both the Chinese and
                                    // English fields, so the popup shows the same text whichever
                                    // language is active.
                                    for (FieldBean fieldBean : list) {
                                        fieldBean.setFieldDescCHN(fieldBean.getFieldDesc());
                                        fieldBean.setFieldDescENU(fieldBean.getFieldDesc());
                                    }
                                    // fieldBeanList is cleared before refilling, so a second click
                                    // after another fetch shows only the latest response and not
                                    // duplicates.
                                    fieldBeanList.clear();
                                    fieldBeanList.addAll(list);
                                    // The popup is anchored on rvHome; the callback gets the
                                    // chosen entry's values, with the field id at index 0.
                                    PopupWindowManager.getInstance(context).showHomeField(rvHome, activity,
                                            fieldBeanList, (type, values) -> {
                                                // The chosen id goes to JobListAct under "fieldid"
                                                // with key "fieldType", the same bundle the cached
                                                // branch and the banner field route build.
                                                String fieldid = values[0];
                                                Bundle bundle = new Bundle();
                                                bundle.putString("key", "fieldType");
                                                bundle.putString("fieldid", fieldid);
                                                gotoActivity(JobListAct.class, bundle);
                                            });
                                }

                                @Override
                                public void onFail(String error) {
                                    super.onFail(error);
                                    // Closing the dialog here as well keeps a failed fetch from
                                    // leaving the spinner on screen.
                                    hidePd();
                                }
                            });
                        } else {
                            // Cached path: the list comes straight from the DB query, and the
                            // popup callback builds the same JobListAct bundle as the network
                            // path.
                            PopupWindowManager.getInstance(context).showHomeField(rvHome, activity,
                                    dbManagerField.queryListFromDB(), (type, values) -> {
                                        String fieldid = values[0];
                                        Bundle bundle = new Bundle();
                                        bundle.putString("key", "fieldType");
                                        bundle.putString("fieldid", fieldid);
                                        gotoActivity(JobListAct.class, bundle);
                                    });
                        }

                    }
                    if (bean.getSection().equals(getString(R.string.str_industrykind))) {
                        //行业
                        if (dbManagerIndustry.queryListFromDB().isEmpty()) {
                            Map<String, String> params = new HashMap<>();
                            mModel.requestGetIndustries(params, new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject responseOriginal) {
                                    super.onSuccess(responseOriginal);
                                    // Parsed the same way as fields, from the "Items" array into
                                    // IndustryBean objects.
                                    String jsonObject = responseOriginal.getString("Items");
                                    List<IndustryBean> list = JSONArray.parseArray(jsonObject, IndustryBean.class);
                                    // Both language fields get the one description, so labels do
                                    // not change with the app language.
                                    for (IndustryBean industryBean : list) {
                                        industryBean.setIndustryDescCHN(industryBean.getIndustryDesc());
                                        industryBean.setIndustryDescENU(industryBean.getIndustryDesc());
                                    }
                                    // industryBeanList is cleared before refilling so repeated
                                    // fetches do not stack entries.
                                    industryBeanList.clear();
                                    industryBeanList.addAll(list);
                                    PopupWindowManager.getInstance(context).showHomeIndustry(rvHome, activity,
                                            industryBeanList, (type, values) -> {
                                                // Index 0 of the popup result is the industry id,
                                                // sent under "industryid" with key "industryType".
                                                String industryid = values[0];
                                                Bundle bundle = new Bundle();
                                                bundle.putString("key", "industryType");
                                                bundle.putString("industryid", industryid);
                                                gotoActivity(JobListAct.class, bundle);
                                            });
                                }

                                @Override
                                public void onFail(String error) {
                                    super.onFail(error);
                                }
                            });
                        } else {
                            // Cached industries open the popup directly, with the same JobListAct
                            // bundle as the network branch.
                            PopupWindowManager.getInstance(context).showHomeIndustry(rvHome, activity,
                                    dbManagerIndustry.queryListFromDB(), (type, values) -> {
                                        String industryid = values[0];
                                        Bundle bundle = new Bundle();
                                        bundle.putString("key", "industryType");
                                        bundle.putString("industryid", industryid);
                                        gotoActivity(JobListAct.class, bundle);
                                    });
                        }

                    }
                    break;
                default:
                    break;
            }
        });

        // Inflated with a null parent, so the adapter decides the layout params when it adds them.
        header = View.inflate(activity, R.layout.head_home, null);
        footer = View.inflate(activity, R.layout.item_gv_home_adv, null);

        // The header appears above the section rows and the footer below them, so all three
        // carousels scroll with the list.
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);

        // The three quick links only differ in the "key" they pass to JobListAct: "fulltime",
        // "parttime" and "graduarted".
        TextView tvMenu1 = header.findViewById(R.id.tvMenu1);
        tvMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "fulltime");
                gotoActivity(JobListAct.class, bundle);
            }
        });

        TextView tvMenu2 = header.findViewById(R.id.tvMenu2);
        tvMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "parttime");
                gotoActivity(JobListAct.class, bundle);
            }
        });

        TextView tvMenu3 = header.findViewById(R.id.tvMenu3);
        tvMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "graduarted");
                gotoActivity(JobListAct.class, bundle);
            }
        });

        // Each carousel's adapter loads the model string as an image URL; the images arrive later
        // through setData in requestBanner.
        mBanner = header.findViewById(R.id.banner);
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Glide.with(Activity) ties the load to the host activity's lifecycle.
                GlideApp.with(activity)
                        .load(model)
                        .placeholder(R.mipmap.default_image_rect)
                        .error(R.mipmap.default_image_rect)
                        .dontAnimate()
                        .fitCenter()
                        .into(itemView);
                // The scale type is set after the load request, so the fitted bitmap is then
                // stretched to fill the item view in both directions.
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
        // The bottom carousel lives in the footer, not the header, so it is looked up on the
        // footer view.
        bootomBanner = footer.findViewById(R.id.bootomBanner);
        bootomBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideApp.with(activity)
                        .load(model)
                        .placeholder(R.mipmap.default_image_rect)
                        .error(R.mipmap.default_image_rect)
                        .dontAnimate()
                        .fitCenter()
                        .into(itemView);
                // Same loading and stretching as the top carousel.
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
        // The middle carousel is the header's second banner (banner1) and is hidden by
        // requestBanner when its response is empty.
        middleBanner = header.findViewById(R.id.banner1);
        middleBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideApp.with(activity)
                        .load(model)
                        .placeholder(R.mipmap.default_image_rect)
                        .error(R.mipmap.default_image_rect)
                        .dontAnimate()
                        .fitCenter()
                        .into(itemView);
                // Unlike the other two carousels, this one crops to fill the view, keeping the
                // aspect ratio and cutting the edges.
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });
    }

    /**
     * Hold the last network-fetched lists for the popups; filled only by the click handler's fetch
     * paths, never by loadDataFromServer.
     */
    List<IndustryBean> industryBeanList = new ArrayList<>();
    List<FieldBean> fieldBeanList = new ArrayList<>();

    /**
     * For industries (type "2") and fields (type "1") in turn, this serializes the list with Gson
     * and sends it as "listMap" through requestFieldIdList. When the local cache is empty the list
     * is first fetched with the CHN request; otherwise the cached list is sent. The replies are
     * not used here.
     */
    @Override
    protected void loadDataFromServer() {
        if (dbManagerIndustry.queryListFromDB().isEmpty()) {
            Map<String, String> params = new HashMap<>();
            mModel.requestGetIndustriesCHN(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    // The fetched list is not stored in the cache or in industryBeanList; it is
                    // only re-serialized and forwarded.
                    String jsonObject = responseOriginal.getString("Items");
                    List<IndustryBean> list = JSONArray.parseArray(jsonObject, IndustryBean.class);
                    // Gson writes the beans as a JSON array string, since the request parameters
                    // are a string-to-string map.
                    String json = new Gson().toJson(list);
                    Map<String, String> params = new HashMap<>();
                    // A new params map is built inside the callback; it shadows the outer one, so
                    // the fetch and the send never share parameters.
                    params.put("type", "2");
                    params.put("listMap", json);
                    mModel.requestFieldIdList(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseOriginal) {
                            super.onSuccess(responseOriginal);
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            });
        } else {
            // Cached branch: the DB list is serialized directly, so no fetch happens before the
            // send.
            String json = new Gson().toJson(dbManagerIndustry.queryListFromDB());
            Map<String, String> params = new HashMap<>();
            params.put("type", "2");
            params.put("listMap", json);
            mModel.requestFieldIdList(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            });
        }
        // Runs independently of the industry branch above, so both sends can be in flight at the
        // same time.
        if (dbManagerField.queryListFromDB().isEmpty()) {
            Map<String, String> params = new HashMap<>();
            mModel.requestGetFieldsCHN(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    hidePd();
                    // As with industries, the fetched fields are parsed from "Items" and only
                    // forwarded, not cached.
                    String jsonObject = responseOriginal.getString("Items");
                    List<FieldBean> list = JSONArray.parseArray(jsonObject, FieldBean.class);
                    String json = new Gson().toJson(list);
                    Map<String, String> params = new HashMap<>();
                    // Type "1" marks the field list, matching the "1" carried by the job-kind menu
                    // entries.
                    params.put("type", "1");
                    params.put("listMap", json);
                    mModel.requestFieldIdList(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseOriginal) {
                            super.onSuccess(responseOriginal);
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            });
        } else {
            // Cached fields are sent as they stand, in the order the DB query returns them.
            String json = new Gson().toJson(dbManagerField.queryListFromDB());
            Map<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("listMap", json);
            mModel.requestFieldIdList(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            });
        }
    }


    /**
     * Reached through the ViewBinder's debounced listeners; the view id chooses the action.
     */
    @OnClick({R.id.llChangeLang, R.id.llMessage, R.id.llSearchJob})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llChangeLang:
                // Only an exact zh_CN locale switches to English; any other locale, such as en or
                // zh_TW, switches to Simplified Chinese, so the button always toggles between just
                // these two.
                Locale curLocale = getResources().getConfiguration().locale;
                if (curLocale.equals(Locale.SIMPLIFIED_CHINESE)) {
                    setLang(Locale.ENGLISH);
                    // The chosen language is also stored as IS_ENGLISH, then REFRESH_LANGUAGE is
                    // posted on the default EventBus so subscribers can reload text.
                    mDataManager.saveBooleanTempData("IS_ENGLISH", true);
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_LANGUAGE));
                } else {
                    setLang(Locale.SIMPLIFIED_CHINESE);
                    mDataManager.saveBooleanTempData("IS_ENGLISH", false);
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_LANGUAGE));
                }
                break;
            case R.id.llMessage:
                // The message list needs a logged-in user; otherwise the click opens the login
                // screen instead.
                if (!mDataManager.isLogin()) {
                    gotoActivity(LoginAct.class);
                } else {
                    gotoActivity(MessageListAct.class);
                }
                break;
            case R.id.llSearchJob:
                gotoActivity(JobSearchAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * 设置语言
     *
     * @param locale
     */
    private void setLang(Locale locale) {
        // Changes the locale of the app's Resources and the JVM default, then restarts
        // TabHomeActivity so every screen inflates again with the new strings.
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Setting the default locale too keeps locale-dependent formatting in step with the
        // strings.
        Locale.setDefault(locale);
        config.locale = locale;
        // Only views inflated after this call see the new language, which is why the activity is
        // restarted below.
        resources.updateConfiguration(config, dm);//语言更换生效的代码!
        Intent intent = new Intent(activity, TabHomeActivity.class);
        // CLEAR_TOP finishes the activities above an existing TabHomeActivity, so the user lands
        // back on the home tabs with fresh text.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Zero transition resources make the restart happen without an animation.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding right after it is why the annotated
        // fields are usable from initializeView onward.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the view fields, so no code may touch them once
        // the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * A fragment swapped with show and hide gets no onResume, so the carousels are also reloaded
     * each time it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all three carousels each time the fragment resumes, so banner content updates
        // when the user comes back to the app.
        requestBanner();
    }

    /**
     * Sends three independent banner requests, for positions "2", "3" and "5", and each response
     * fills its own list and carousel. Every refresh logs one show event per banner.
     */
    private void requestBanner() {
        Map<String, String> params = new HashMap<>();
        // Position "2" feeds the top header carousel mBanner.
        params.put("position", "2");
        mModel.requestBanner(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // The list is replaced, not appended, so after a refresh the click delegate
                // indexes only the newest banners.
                bannerInfos.clear();
                bannerInfos.addAll(JSONArray.parseArray(responseOriginal.getString("object"), BannerInfoBean.class));
                // Autoplay needs more than one slide: one or zero banners leave the carousel
                // still.
                if (bannerInfos.size() > 1) {
                    mBanner.setAutoPlayAble(true);
                } else {
                    mBanner.setAutoPlayAble(false);
                }
                // imgPath and path are built in bannerInfos order, so carousel slide n matches
                // bannerInfos.get(n) in the delegate.
                List<String> imgPath = new ArrayList<>();
                List<String> path = new ArrayList<>();
                for (BannerInfoBean bean : bannerInfos) {
                    imgPath.add(bean.getImg_path());
                    path.add(bean.getPath());
                    // Each banner is logged as shown to both analytics SDKs, keyed by title and
                    // image path joined with "_", for example "Jobs_a.png".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    MobclickAgent.onEvent(context, "banner_show", map);

                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    Bundle parameters = new Bundle();
                    parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    logger.logEvent("banner_show", parameters);
                }
                // The image paths become slide models for the Glide adapter; the link paths are
                // passed alongside.
                mBanner.setData(imgPath, path);
                // The delegate is set again on every refresh and reads bannerInfos at click time,
                // so it always uses the latest response.
                mBanner.setDelegate((banner, itemView, model, position) -> {
                    Bundle bundle = new Bundle();
                    BannerInfoBean bean = bannerInfos.get(position);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    Bundle parameters = new Bundle();
                    parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    // A banner with a blank type is not clickable: nothing is logged and nothing
                    // opens.
                    if (!StringUtil.isBlank(bean.getType())) {
                        MobclickAgent.onEvent(context, "banner_click", map);//友盟统计
                        logger.logEvent("banner_click", parameters);//facebook统计
                        // Type "1" carries an in-app target as JSON in jsonpath; any other
                        // non-blank type opens its path in a web view if the path is non-blank.
                        if (bean.getType().equals("1")) {
                            String jsonpath = bean.getJsonpath();
                            // fastjson turns the JSON into a BannerPathBean; a null result, such
                            // as from a null string, or a blank model makes the click do nothing.
                            BannerPathBean bannerPathBean = JSON.parseObject(jsonpath, BannerPathBean.class);
                            if (bannerPathBean != null) {
                                if (!StringUtil.isBlank(bannerPathBean.getModel())) {
                                    // Model "1" targets jobs, companies or job lists, "2" posts a
                                    // news refresh, "3" opens a message; any other value is
                                    // ignored.
                                    switch (bannerPathBean.getModel()) {
                                        case "1":
                                            // A company id takes priority over industry and field
                                            // ids: with a position id it opens that job, without
                                            // one it opens the company page.
                                            if (!StringUtil.isBlank(bannerPathBean.getCompanyId())) {
                                                if (!StringUtil.isBlank(bannerPathBean.getCompPositionId())) {
                                                    // The job screen gets only ids; the date and URL
                                                    // fields are set to empty strings rather than left
                                                    // unset.
                                                    JobBean jobBean = new JobBean();
                                                    jobBean.setCompanyId(bannerPathBean.getCompanyId());
                                                    jobBean.setCompPositionId(bannerPathBean.getCompPositionId());
                                                    jobBean.setFieldId(bannerPathBean.getFieldId());
                                                    jobBean.setActivationDate("");
                                                    jobBean.setJobDescriptionUrl("");
                                                    jobBean.setApplyUrl("");

                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putSerializable("jobBean", jobBean);
                                                    gotoActivity(JobDetialAct.class, bundle1);
                                                } else {
                                                    Bundle bundle2 = new Bundle();
                                                    bundle2.putString("companyId", bannerPathBean.getCompanyId());
                                                    gotoActivity(CompanyDetialAct.class, bundle2);
                                                }
                                            } else if (!StringUtil.isBlank(bannerPathBean.getIndustryId())) {
                                                Bundle bundle3 = new Bundle();
                                                bundle3.putString("key", "industryType");
                                                boolean isIds = true;
                                                // The pattern matches a plain comma. Example:
                                                // "49,99" gives ["49","99"]; if 99 is not cached,
                                                // isIds becomes false and a toast replaces
                                                // navigation.
                                                String[] temp = bannerPathBean.getIndustryId().split("\\,");
                                                if (temp.length > 1) {
                                                    for (int m = 0; m < temp.length; m++) {
                                                        IndustryBean industryBean = dbManagerIndustry.queryBeanFromDB(temp[m]);
                                                        if (industryBean == null) {
                                                            isIds = false;
                                                        }
                                                    }
                                                } else {
                                                    // A single id skips the loop and looks up the whole
                                                    // string, which is the same id split would give.
                                                    IndustryBean industryBean = dbManagerIndustry.queryBeanFromDB(bannerPathBean.getIndustryId());
                                                    if (industryBean == null) {
                                                        isIds = false;
                                                    }
                                                }
                                                // Industries passed, so any field ids must also all
                                                // be cached before JobListAct gets both id strings;
                                                // with no field ids only the industry ids are sent.
                                                if (isIds) {
                                                    if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                        String[] temp2 = bannerPathBean.getFieldId().split("\\,");
                                                        if (temp2.length > 1) {
                                                            for (int m = 0; m < temp2.length; m++) {
                                                                FieldBean fieldBean = dbManagerField.queryBeanFromDB(temp2[m]);
                                                                if (fieldBean == null) {
                                                                    isIds = false;
                                                                }
                                                            }
                                                        } else {
                                                            FieldBean fieldBean = dbManagerField.queryBeanFromDB(bannerPathBean.getFieldId());
                                                            if (fieldBean == null) {
                                                                isIds = false;
                                                            }
                                                        }
                                                        if (isIds) {
                                                            bundle3.putString("fieldid", bannerPathBean.getFieldId());
                                                            bundle3.putString("industryid", bannerPathBean.getIndustryId());
                                                            gotoActivity(JobListAct.class, bundle3);
                                                        } else {
                                                            // Any missing id shows the str_banner_hit toast
                                                            // instead of opening a list that the cache cannot
                                                            // label.
                                                            mDataManager.showToast(getString(R.string.str_banner_hit));
                                                        }
                                                    } else {
                                                        bundle3.putString("industryid", bannerPathBean.getIndustryId());
                                                        gotoActivity(JobListAct.class, bundle3);
                                                    }
                                                } else {
                                                    mDataManager.showToast(getString(R.string.str_banner_hit));
                                                }
                                            } else if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                Bundle bundle4 = new Bundle();
                                                bundle4.putString("key", "fieldType");
                                                boolean isIds = true;
                                                String[] temp = bannerPathBean.getFieldId().split("\\,");
                                                if (temp.length > 1) {
                                                    for (int m = 0; m < temp.length; m++) {
                                                        FieldBean fieldBean = dbManagerField.queryBeanFromDB(temp[m]);
                                                        if (fieldBean == null) {
                                                            isIds = false;
                                                        }
                                                    }
                                                } else {
                                                    FieldBean fieldBean = dbManagerField.queryBeanFromDB(bannerPathBean.getFieldId());
                                                    if (fieldBean == null) {
                                                        isIds = false;
                                                    }
                                                }
                                                if (isIds) {
                                                    bundle4.putString("fieldid", bannerPathBean.getFieldId());
                                                    gotoActivity(JobListAct.class, bundle4);
                                                } else {
                                                    mDataManager.showToast(getString(R.string.str_banner_hit));
                                                }
                                            }
                                            break;
                                        case "2":
                                            // Model "2" does not navigate here; it only posts
                                            // REFRESH_NEWS on the default EventBus for a
                                            // subscriber elsewhere to act on.
                                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_NEWS));
                                            break;
                                        case "3":
                                            // Model "3" opens the message detail with the msg
                                            // value as "id"; a blank msg makes the click do
                                            // nothing.
                                            if (!StringUtil.isBlank(bannerPathBean.getMsg())) {
                                                Bundle bundle5 = new Bundle();
                                                bundle5.putString("id", bannerPathBean.getMsg());
                                                gotoActivity(MessageDetialAct.class, bundle5);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        } else if (!StringUtil.isBlank(bean.getPath())) {
                            bundle.putString("title", bean.getTitle());
                            bundle.putString("url", bean.getPath());
                            gotoActivity(WebViewAct.class, bundle);
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });

        // Position "3" feeds the footer carousel bootomBanner and is handled the same way as
        // position "2".
        Map<String, String> params2 = new HashMap<>();
        params2.put("position", "3");
        mModel.requestBanner(params2, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // Cleared and refilled on every response so the delegate's position index matches
                // the current slides.
                bootomBannerInfos.clear();
                bootomBannerInfos.addAll(JSONArray.parseArray(responseOriginal.getString("object"), BannerInfoBean.class));
                // Autoplay only when more than one banner came back.
                if (bootomBannerInfos.size() > 1) {
                    bootomBanner.setAutoPlayAble(true);
                } else {
                    bootomBanner.setAutoPlayAble(false);
                }
                List<String> imgPath = new ArrayList<>();
                List<String> path = new ArrayList<>();
                // Same pairing of image and link paths, and the same per-banner show logging, as
                // the top carousel.
                for (BannerInfoBean bean : bootomBannerInfos) {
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
                bootomBanner.setData(imgPath, path);
                // Same routing as the top carousel's delegate, but positions index
                // bootomBannerInfos.
                bootomBanner.setDelegate((banner, itemView, model, position) -> {
                    Bundle bundle = new Bundle();
                    BannerInfoBean bean = bootomBannerInfos.get(position);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    Bundle parameters = new Bundle();
                    parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    if (!StringUtil.isBlank(bean.getType())) {
                        MobclickAgent.onEvent(context, "banner_click", map);//友盟统计
                        logger.logEvent("banner_click", parameters);//facebook统计
                        // Type "1" decodes jsonpath and routes on its model; other types fall back
                        // to the web path.
                        if (bean.getType().equals("1")) {
                            String jsonpath = bean.getJsonpath();
                            BannerPathBean bannerPathBean = JSON.parseObject(jsonpath, BannerPathBean.class);
                            if (bannerPathBean != null) {
                                if (!StringUtil.isBlank(bannerPathBean.getModel())) {
                                    switch (bannerPathBean.getModel()) {
                                        case "1":
                                            // Company first, then industry, then field ids, the
                                            // same precedence as the top carousel.
                                            if (!StringUtil.isBlank(bannerPathBean.getCompanyId())) {
                                                if (!StringUtil.isBlank(bannerPathBean.getCompPositionId())) {
                                                    JobBean jobBean = new JobBean();
                                                    jobBean.setCompanyId(bannerPathBean.getCompanyId());
                                                    jobBean.setCompPositionId(bannerPathBean.getCompPositionId());
                                                    jobBean.setFieldId(bannerPathBean.getFieldId());
                                                    jobBean.setActivationDate("");
                                                    jobBean.setJobDescriptionUrl("");
                                                    jobBean.setApplyUrl("");

                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putSerializable("jobBean", jobBean);
                                                    gotoActivity(JobDetialAct.class, bundle1);
                                                } else {
                                                    Bundle bundle2 = new Bundle();
                                                    bundle2.putString("companyId", bannerPathBean.getCompanyId());
                                                    gotoActivity(CompanyDetialAct.class, bundle2);
                                                }
                                            } else if (!StringUtil.isBlank(bannerPathBean.getIndustryId())) {
                                                Bundle bundle3 = new Bundle();
                                                bundle3.putString("key", "industryType");
                                                boolean isIds = true;
                                                // Each comma-separated industry id must be in the
                                                // local cache, or the click ends in the
                                                // str_banner_hit toast.
                                                String[] temp = bannerPathBean.getIndustryId().split("\\,");
                                                if (temp.length > 1) {
                                                    for (int m = 0; m < temp.length; m++) {
                                                        IndustryBean industryBean = dbManagerIndustry.queryBeanFromDB(temp[m]);
                                                        if (industryBean == null) {
                                                            isIds = false;
                                                        }
                                                    }
                                                } else {
                                                    IndustryBean industryBean = dbManagerIndustry.queryBeanFromDB(bannerPathBean.getIndustryId());
                                                    if (industryBean == null) {
                                                        isIds = false;
                                                    }
                                                }
                                                if (isIds) {
                                                    if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                        // After the industry check passes, any field ids are
                                                        // checked the same way before both id strings go to
                                                        // JobListAct.
                                                        String[] temp2 = bannerPathBean.getFieldId().split("\\,");
                                                        if (temp2.length > 1) {
                                                            for (int m = 0; m < temp2.length; m++) {
                                                                FieldBean fieldBean = dbManagerField.queryBeanFromDB(temp2[m]);
                                                                if (fieldBean == null) {
                                                                    isIds = false;
                                                                }
                                                            }
                                                        } else {
                                                            FieldBean fieldBean = dbManagerField.queryBeanFromDB(bannerPathBean.getFieldId());
                                                            if (fieldBean == null) {
                                                                isIds = false;
                                                            }
                                                        }
                                                        if (isIds) {
                                                            bundle3.putString("fieldid", bannerPathBean.getFieldId());
                                                            bundle3.putString("industryid", bannerPathBean.getIndustryId());
                                                            gotoActivity(JobListAct.class, bundle3);
                                                        } else {
                                                            mDataManager.showToast(getString(R.string.str_banner_hit));
                                                        }
                                                    } else {
                                                        bundle3.putString("industryid", bannerPathBean.getIndustryId());
                                                        gotoActivity(JobListAct.class, bundle3);
                                                    }
                                                } else {
                                                    mDataManager.showToast(getString(R.string.str_banner_hit));
                                                }
                                            } else if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                Bundle bundle4 = new Bundle();
                                                bundle4.putString("key", "fieldType");
                                                boolean isIds = true;
                                                // Field-only targets pass when every listed field id
                                                // is cached.
                                                String[] temp = bannerPathBean.getFieldId().split("\\,");
                                                if (temp.length > 1) {
                                                    for (int m = 0; m < temp.length; m++) {
                                                        FieldBean fieldBean = dbManagerField.queryBeanFromDB(temp[m]);
                                                        if (fieldBean == null) {
                                                            isIds = false;
                                                        }
                                                    }
                                                } else {
                                                    FieldBean fieldBean = dbManagerField.queryBeanFromDB(bannerPathBean.getFieldId());
                                                    if (fieldBean == null) {
                                                        isIds = false;
                                                    }
                                                }
                                                if (isIds) {
                                                    bundle4.putString("fieldid", bannerPathBean.getFieldId());
                                                    gotoActivity(JobListAct.class, bundle4);
                                                } else {
                                                    mDataManager.showToast(getString(R.string.str_banner_hit));
                                                }
                                            }
                                            break;
                                        case "2":
                                            // Posts the same REFRESH_NEWS event as the top
                                            // carousel.
                                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_NEWS));
                                            break;
                                        case "3":
                                            if (!StringUtil.isBlank(bannerPathBean.getMsg())) {
                                                Bundle bundle5 = new Bundle();
                                                bundle5.putString("id", bannerPathBean.getMsg());
                                                gotoActivity(MessageDetialAct.class, bundle5);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        } else if (!StringUtil.isBlank(bean.getPath())) {
                            bundle.putString("title", bean.getTitle());
                            bundle.putString("url", bean.getPath());
                            gotoActivity(WebViewAct.class, bundle);
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
        // Position "5" feeds the header's middle carousel.
        Map<String, String> params3 = new HashMap<>();
        params3.put("position", "5");
        mModel.requestBanner(params3, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                middleBannerInfos.clear();
                middleBannerInfos.addAll(JSONArray.parseArray(responseOriginal.getString("object"), BannerInfoBean.class));
                // An empty response hides the middle carousel entirely instead of leaving a blank
                // slot in the header; any later non-empty response shows it again.
                if (middleBannerInfos.size() == 0) {
                    middleBanner.setVisibility(View.GONE);
                } else {
                    middleBanner.setVisibility(View.VISIBLE);
                }
                // As with the other carousels, autoplay needs at least two banners.
                if (middleBannerInfos.size() > 1) {
                    middleBanner.setAutoPlayAble(true);
                } else {
                    middleBanner.setAutoPlayAble(false);
                }
                List<String> imgPath = new ArrayList<>();
                List<String> path = new ArrayList<>();
                // Same pairing and show logging as the other carousels, over middleBannerInfos.
                for (BannerInfoBean bean : middleBannerInfos) {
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
                middleBanner.setData(imgPath, path);
                // Positions index middleBannerInfos, which the last response replaced, so slides
                // and beans line up.
                middleBanner.setDelegate((banner, itemView, model, position) -> {
                    Bundle bundle = new Bundle();
                    BannerInfoBean bean = middleBannerInfos.get(position);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    Bundle parameters = new Bundle();
                    parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    if (!StringUtil.isBlank(bean.getType())) {
                        MobclickAgent.onEvent(context, "banner_click", map);//友盟统计
                        logger.logEvent("banner_click", parameters);//facebook统计
                        if (bean.getType().equals("1")) {
                            String jsonpath = bean.getJsonpath();
                            // Null or blank parse results end the click silently, as in the other
                            // delegates.
                            BannerPathBean bannerPathBean = JSON.parseObject(jsonpath, BannerPathBean.class);
                            if (bannerPathBean != null) {
                                if (!StringUtil.isBlank(bannerPathBean.getModel())) {
                                    switch (bannerPathBean.getModel()) {
                                        case "1":
                                            if (!StringUtil.isBlank(bannerPathBean.getCompanyId())) {
                                                if (!StringUtil.isBlank(bannerPathBean.getCompPositionId())) {
                                                    JobBean jobBean = new JobBean();
                                                    jobBean.setCompanyId(bannerPathBean.getCompanyId());
                                                    jobBean.setCompPositionId(bannerPathBean.getCompPositionId());
                                                    jobBean.setFieldId(bannerPathBean.getFieldId());
                                                    jobBean.setActivationDate("");
                                                    jobBean.setJobDescriptionUrl("");
                                                    jobBean.setApplyUrl("");

                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putSerializable("jobBean", jobBean);
                                                    gotoActivity(JobDetialAct.class, bundle1);
                                                } else {
                                                    Bundle bundle2 = new Bundle();
                                                    bundle2.putString("companyId", bannerPathBean.getCompanyId());
                                                    gotoActivity(CompanyDetialAct.class, bundle2);
                                                }
                                            } else if (!StringUtil.isBlank(bannerPathBean.getIndustryId())) {
                                                Bundle bundle3 = new Bundle();
                                                bundle3.putString("key", "industryType");
                                                boolean isIds = true;
                                                // Industry ids are split on commas and every one
                                                // must be cached before navigation.
                                                String[] temp = bannerPathBean.getIndustryId().split("\\,");
                                                if (temp.length > 1) {
                                                    for (int m = 0; m < temp.length; m++) {
                                                        IndustryBean industryBean = dbManagerIndustry.queryBeanFromDB(temp[m]);
                                                        if (industryBean == null) {
                                                            isIds = false;
                                                        }
                                                    }
                                                } else {
                                                    IndustryBean industryBean = dbManagerIndustry.queryBeanFromDB(bannerPathBean.getIndustryId());
                                                    if (industryBean == null) {
                                                        isIds = false;
                                                    }
                                                }
                                                if (isIds) {
                                                    if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                        // Field ids are checked only after all industry ids
                                                        // passed; one miss among them blocks the whole
                                                        // navigation.
                                                        String[] temp2 = bannerPathBean.getFieldId().split("\\,");
                                                        if (temp2.length > 1) {
                                                            for (int m = 0; m < temp2.length; m++) {
                                                                FieldBean fieldBean = dbManagerField.queryBeanFromDB(temp2[m]);
                                                                if (fieldBean == null) {
                                                                    isIds = false;
                                                                }
                                                            }
                                                        } else {
                                                            FieldBean fieldBean = dbManagerField.queryBeanFromDB(bannerPathBean.getFieldId());
                                                            if (fieldBean == null) {
                                                                isIds = false;
                                                            }
                                                        }
                                                        if (isIds) {
                                                            bundle3.putString("fieldid", bannerPathBean.getFieldId());
                                                            bundle3.putString("industryid", bannerPathBean.getIndustryId());
                                                            gotoActivity(JobListAct.class, bundle3);
                                                        } else {
                                                            mDataManager.showToast(getString(R.string.str_banner_hit));
                                                        }
                                                    } else {
                                                        bundle3.putString("industryid", bannerPathBean.getIndustryId());
                                                        gotoActivity(JobListAct.class, bundle3);
                                                    }
                                                } else {
                                                    mDataManager.showToast(getString(R.string.str_banner_hit));
                                                }
                                            } else if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                Bundle bundle4 = new Bundle();
                                                bundle4.putString("key", "fieldType");
                                                boolean isIds = true;
                                                // A field-only target, checked id by id against the
                                                // field cache.
                                                String[] temp = bannerPathBean.getFieldId().split("\\,");
                                                if (temp.length > 1) {
                                                    for (int m = 0; m < temp.length; m++) {
                                                        FieldBean fieldBean = dbManagerField.queryBeanFromDB(temp[m]);
                                                        if (fieldBean == null) {
                                                            isIds = false;
                                                        }
                                                    }
                                                } else {
                                                    FieldBean fieldBean = dbManagerField.queryBeanFromDB(bannerPathBean.getFieldId());
                                                    if (fieldBean == null) {
                                                        isIds = false;
                                                    }
                                                }
                                                if (isIds) {
                                                    bundle4.putString("fieldid", bannerPathBean.getFieldId());
                                                    gotoActivity(JobListAct.class, bundle4);
                                                } else {
                                                    mDataManager.showToast(getString(R.string.str_banner_hit));
                                                }
                                            }
                                            break;
                                        case "2":
                                            // Model "2" only posts the news refresh event.
                                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_NEWS));
                                            break;
                                        case "3":
                                            // The message id comes straight from msg; a blank
                                            // value leaves the click with no effect.
                                            if (!StringUtil.isBlank(bannerPathBean.getMsg())) {
                                                Bundle bundle5 = new Bundle();
                                                bundle5.putString("id", bannerPathBean.getMsg());
                                                gotoActivity(MessageDetialAct.class, bundle5);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        } else if (!StringUtil.isBlank(bean.getPath())) {
                            // Web fallback for non-"1" types, with the banner title as page title
                            // and its path as URL.
                            bundle.putString("title", bean.getTitle());
                            bundle.putString("url", bean.getPath());
                            gotoActivity(WebViewAct.class, bundle);
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }
}
