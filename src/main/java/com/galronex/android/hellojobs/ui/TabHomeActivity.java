/*
 * Runs the app's main tabbed screen: one container shows a home, news or "mine" fragment, switched
 * by three radio buttons, and the mine tab needs a login. On load it fetches four lookup lists
 * (industry, field, employment status, managerial level) only when the matching local table is
 * empty, merges the Chinese and English text by id, and stores the result on a background thread.
 * It also checks for an app update, syncs the user's message-receiving setting and refreshes the
 * splash banner data. The home/news/mine flags record the visible tab so a refused login can
 * restore the checked button. EventBus events can trigger logout, enable or disable push, or jump
 * to the news tab.
 */
package com.galronex.android.hellojobs.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.api.ApiModel;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.bean.BannerInfoBean;
import com.galronex.android.hellojobs.bean.EmploymentStatusBean;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.galronex.android.hellojobs.bean.ManagerialLevelBean;
import com.galronex.android.hellojobs.bean.UpdateBean;
import com.galronex.android.hellojobs.db.DbManagerEmploymentStatus;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.db.DbManagerManagerialLevel;
import com.galronex.android.hellojobs.event.EventRefresh;
import com.galronex.android.hellojobs.event.EventTags;
import com.galronex.android.hellojobs.ui.home.HomeFrag;
import com.galronex.android.hellojobs.ui.login.LoginAct;
import com.galronex.android.hellojobs.ui.mine.MineFrag;
import com.galronex.android.hellojobs.ui.news.NewsFrag;
import com.galronex.android.hellojobs.view.SplashView;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.znz.compass.znzlibray.common.DataManager;
import com.znz.compass.znzlibray.eventbus.BaseEvent;
import com.znz.compass.znzlibray.eventbus.EventManager;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.FragmentUtil;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabHomeActivity extends BaseAppActivity {
    /**
     * The body is empty and super is never called, so nothing, including the fragment manager's
     * state, is written to outState. The lint annotation silences the missing-super warning this
     * causes.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_tab};
    }

    @Override
    protected void initializeVariate() {
        // mModel sends every request in loadDataFromServer. The optional "from" extra stays null
        // when absent, and initializeView then keeps the home tab. The four DB managers let
        // loadDataFromServer skip lists that are already stored and save the ones it fetches.
        mModel = new ApiModel(activity, this);
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        dbManagerIndustry = DbManagerIndustry.getInstance(context);
        dbManagerField = DbManagerField.getInstance(context);
        dbManagerEmploymentStatus = DbManagerEmploymentStatus.getInstance(context);
        dbManagerManagerialLevel = DbManagerManagerialLevel.getInstance(context);
    }

    @Override
    protected void initializeNavigation() {
        // Swipe-back is off on this root screen, and leaving it goes through onBackPressed.
        setSwipeBackEnable(false);
    }

    @Override
    protected void initializeAppBusiness() {

    }

    @Override
    protected void initializeView() {
        // fragmentUtil and fragmentManager are first set here. onViewClicked and the REFRESH_NEWS
        // event use both, so they depend on this method having run.
        fragmentUtil = new FragmentUtil();
        fragmentManager = getSupportFragmentManager();
        // 默认显示首页
        if (homeFrag == null) {
            homeFrag = new HomeFrag();
        }
        home = true;
        // The first fragment is added with a plain transaction rather than switchContent, and
        // mContent is then set so FragmentUtil's current content matches the fragment just added.
        fragmentManager.beginTransaction()
                .add(R.id.main_container, homeFrag)
                .commit();
        fragmentUtil.mContent = homeFrag;

        // isBlank screens out a null or blank "from" before equals is called. A launch from the
        // splash screen goes straight to the news tab and checks its button.
        if (!StringUtil.isBlank(from)) {
            if (from.equals("splash")) {
                if (newsFrag == null) {
                    newsFrag = new NewsFrag();
                }
                home = false;
                news = true;
                mine = false;
                fragmentUtil.switchContent(newsFrag, R.id.main_container, fragmentManager);
                radioButton2.setChecked(true);
            }
        }
    }

    @Override
    protected void loadDataFromServer() {
        // 获取行业信息
        if (dbManagerIndustry.queryListFromDB().isEmpty()) {
            // Runs only when the industry table is empty, so once a list is stored, later launches
            // send no request. The English request is sent only from the Chinese success callback,
            // because the merge needs the Chinese list already in industryBeanList.
            Map<String, String> params = new HashMap<>();
            mModel.requestGetIndustriesCHN(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    String jsonObject = responseOriginal.getString("Items");

                    List<IndustryBean> list = JSONArray.parseArray(jsonObject, IndustryBean.class);
                    // Each parsed item's generic description is the Chinese text here, so it is
                    // copied into the CHN field before the English pass reuses the same getter.
                    for (IndustryBean industryBean : list) {
                        industryBean.setIndustryDescCHN(industryBean.getIndustryDesc());
                    }
                    // Clearing first means a repeated response replaces the shared list instead of
                    // appending duplicates.
                    industryBeanList.clear();
                    industryBeanList.addAll(list);
                    mModel.requestGetIndustriesENU(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseOriginal) {
                            super.onSuccess(responseOriginal);
                            String jsonObject = responseOriginal.getString("Items");

                            List<IndustryBean> list = JSONArray.parseArray(jsonObject, IndustryBean.class);
                            // Items are matched by id, not by position, and the inner loop stops
                            // at the first match. For example, a Chinese list [id 1, id 2] and an
                            // English list [id 2, id 1] still give each id its own English text.
                            // An industry with no English match keeps a null ENU field.
                            for (IndustryBean industryBean : industryBeanList) {
                                for (IndustryBean industryBeanItem : list) {
                                    if (industryBean.getIndustryId().equals(industryBeanItem.getIndustryId())) {
                                        industryBean.setIndustryDescENU(industryBeanItem.getIndustryDesc());
                                        break;
                                    }
                                }
                            }
                            // The database insert runs on a new thread so it stays off the UI
                            // thread. It writes the whole merged shared list.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    dbManagerIndustry.addListToDB(industryBeanList);
                                }
                            }.start();
                        }

                        @Override
                        public void onFail(String error) {
                            // A failure at either step stores nothing, so the table stays empty
                            // and the next load tries again.
                            super.onFail(error);
                        }
                    });
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            });
        }

        // 获取所属领域信息
        if (dbManagerField.queryListFromDB().isEmpty()) {
            // Same two-step Chinese-then-English fetch, id merge and background save as the
            // industry block, applied to fields.
            Map<String, String> params = new HashMap<>();
            mModel.requestGetFieldsCHN(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    String jsonObject = responseOriginal.getString("Items");

                    List<FieldBean> list = JSONArray.parseArray(jsonObject, FieldBean.class);
                    for (FieldBean fieldBean : list) {
                        fieldBean.setFieldDescCHN(fieldBean.getFieldDesc());
                    }
                    fieldBeanList.clear();
                    fieldBeanList.addAll(list);
                    mModel.requestGetFieldsENU(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseOriginal) {
                            super.onSuccess(responseOriginal);
                            String jsonObject = responseOriginal.getString("Items");

                            List<FieldBean> list = JSONArray.parseArray(jsonObject, FieldBean.class);
                            // For each stored field, the first English item with an equal field id
                            // supplies the English description.
                            for (FieldBean fieldBean : fieldBeanList) {
                                for (FieldBean fieldBeanItem : list) {
                                    if (fieldBean.getFieldId().equals(fieldBeanItem.getFieldId())) {
                                        fieldBean.setFieldDescENU(fieldBeanItem.getFieldDesc());
                                        break;
                                    }
                                }
                            }
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    dbManagerField.addListToDB(fieldBeanList);
                                }
                            }.start();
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
        }

        // 获取就业状态信息
        if (dbManagerEmploymentStatus.queryListFromDB().isEmpty()) {
            // Same pattern for employment statuses. The Chinese text comes from getTextValue
            // rather than a description getter.
            Map<String, String> params = new HashMap<>();
            mModel.requestGetEmploymentStatusCHN(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    String jsonObject = responseOriginal.getString("Items");

                    List<EmploymentStatusBean> list = JSONArray.parseArray(jsonObject, EmploymentStatusBean.class);
                    for (EmploymentStatusBean employmentStatusBean : list) {
                        employmentStatusBean.setTextValueCHN(employmentStatusBean.getTextValue());
                    }
                    employmentStatusBeanList.clear();
                    employmentStatusBeanList.addAll(list);
                    mModel.requestGetEmploymentStatusENU(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseOriginal) {
                            super.onSuccess(responseOriginal);
                            String jsonObject = responseOriginal.getString("Items");

                            List<EmploymentStatusBean> list = JSONArray.parseArray(jsonObject, EmploymentStatusBean.class);
                            // Matches on employment status id. An entry with no English
                            // counterpart keeps a null ENU text value.
                            for (EmploymentStatusBean employmentStatusBean : employmentStatusBeanList) {
                                for (EmploymentStatusBean employmentStatusBeanItem : list) {
                                    if (employmentStatusBean.getEmploymentStatusId().equals(employmentStatusBeanItem.getEmploymentStatusId())) {
                                        employmentStatusBean.setTextValueENU(employmentStatusBeanItem.getTextValue());
                                        break;
                                    }
                                }
                            }
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    dbManagerEmploymentStatus.addListToDB(employmentStatusBeanList);
                                }
                            }.start();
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
        }

        // 获取管理级别信息
        if (dbManagerManagerialLevel.queryListFromDB().isEmpty()) {
            // Same pattern for managerial levels, with text values merged by managerial level id.
            Map<String, String> params = new HashMap<>();
            mModel.requestGetManagerialLevelCHN(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    String jsonObject = responseOriginal.getString("Items");

                    List<ManagerialLevelBean> list = JSONArray.parseArray(jsonObject, ManagerialLevelBean.class);
                    for (ManagerialLevelBean managerialLevelBean : list) {
                        managerialLevelBean.setTextValueCHN(managerialLevelBean.getTextValue());
                    }
                    managerialLevelBeanList.clear();
                    managerialLevelBeanList.addAll(list);
                    mModel.requestGetManagerialLevelENU(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseOriginal) {
                            super.onSuccess(responseOriginal);
                            String jsonObject = responseOriginal.getString("Items");

                            List<ManagerialLevelBean> list = JSONArray.parseArray(jsonObject, ManagerialLevelBean.class);
                            for (ManagerialLevelBean managerialLevelBean : managerialLevelBeanList) {
                                for (ManagerialLevelBean managerialLevelBeanItem : list) {
                                    if (managerialLevelBean.getManagerialLevelId().equals(managerialLevelBeanItem.getManagerialLevelId())) {
                                        managerialLevelBean.setTextValueENU(managerialLevelBeanItem.getTextValue());
                                        break;
                                    }
                                }
                            }
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Saves the merged managerial levels off the UI thread, the
                                    // same as the other three lists.
                                    dbManagerManagerialLevel.addListToDB(managerialLevelBeanList);
                                }
                            }.start();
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
        }

        // 检查更新
        Map<String, String> params = new HashMap<>();
        // The update check sends type "2" and runs on every load, unlike the lookup lists.
        params.put("type", "2");
        mModel.requestCheckForUpdate(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                UpdateBean updateBean = JSON.parseObject(responseOriginal.getString("object"), UpdateBean.class);
                if (updateBean != null) {
                    // Both version strings are compared as doubles, and the dialog needs the
                    // server state to be "2" as well. For example, a server "1.3" against an
                    // installed "1.2" gives 1.3 > 1.2, so the dialog is shown.
                    if (StringUtil.stringToDouble(updateBean.getVersion_no()) > StringUtil.stringToDouble(StringUtil.getVersionName(context))
                            && updateBean.getState().equals("2")) { // 判断有新版本
                        UIAlertDialog dialog = new UIAlertDialog(context).builder()
                                .setTitle(updateBean.getName())
                                .setMsg(updateBean.getContent())
                                .setPositiveButton("立即更新", v -> {
                                    // Fires an ACTION_VIEW intent on the returned path, so the
                                    // system opens the download link in whatever app handles that
                                    // URI.
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(updateBean.getPath());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                });
                        // A force-update flag of "2" makes the dialog non-cancelable with no
                        // "later" button. Any other value makes it cancelable and adds a "later"
                        // button whose handler is empty.
                        if (updateBean.getIs_force_update().equals("2")) { // 强制更新
                            dialog.setCancelable(false);
                            dialog.setIsCancal(true);
                        } else {
                            dialog.setCancelable(true);
                            dialog.setNegativeButton("暂不更新", v -> {
                            });
                        }

                        dialog.show();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });

        // 获取用户消息是否接收
        if (mDataManager.readBooleanTempData("is_login")) {
            // Sent only when the stored login flag is set, because the request needs the stored
            // userId.
            Map<String, String> params2 = new HashMap<>();
            params2.put("user_id", mDataManager.readTempData("userId"));
            mModel.requestIsMessage(params2, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    String message_state = responseOriginal.getString("object");
                    // "0" stores Message = true (not receiving) and "1" stores false. Any other
                    // reply leaves the earlier stored value, which then decides what requsetRecMsg
                    // reports.
                    if (message_state.equals("0")) {
                        mDataManager.saveBooleanTempData("Message", true);//0 不接受
                    }
                    if (message_state.equals("1")) {
                        mDataManager.saveBooleanTempData("Message", false);//1 接受
                    }
                    // Reports the stored setting back to the server. For example, a reply of "0"
                    // stores true, and "0" is sent again. The same Message flag later decides
                    // whether REFRESH_MESSAGE disables or enables push.
                    if (mDataManager.readBooleanTempData("Message")) {
                        requsetRecMsg("0");
                    } else {
                        requsetRecMsg("1");
                    }
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            });
        }

        // 广告页信息
        Map<String, String> paramsBan = new HashMap<>();
        // Asks for position "1" banners and uses only the first item of a non-empty list.
        paramsBan.put("position", "1");
        mModel.requestBanner(paramsBan, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                List<BannerInfoBean> bannerInfos = new ArrayList<>();
                bannerInfos.addAll(JSONArray.parseArray(responseOriginal.getString("object"), BannerInfoBean.class));
                if (!bannerInfos.isEmpty()) {
                    BannerInfoBean bannerInfoBean = bannerInfos.get(0);
                    // The splash image data is replaced only when the path is non-blank and
                    // differs from the stored SPLASH_IMG_URL. The URL is then saved, so the same
                    // image is not pushed again on the next launch.
                    if (!StringUtil.isBlank(bannerInfoBean.getImg_path())
                            && !bannerInfoBean.getImg_path().equals(mDataManager.readTempData("SPLASH_IMG_URL"))) {
                        SplashView.updateSplashData(activity, bannerInfoBean.getImg_path(), JSON.toJSONString(bannerInfoBean));
                        mDataManager.saveTempData("SPLASH_IMG_URL", bannerInfoBean.getImg_path());
                    }
                    // The splash action data is refreshed on every successful response with at
                    // least one banner, even when the image is unchanged.
                    SplashView.updateSplashActUrl(activity, JSON.toJSONString(bannerInfoBean));
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * These four fields are set by the generated ViewBinder in bind and set back to null in
     * unbind.
     */
    @Bind(R.id.main_container)
    LinearLayout mainContainer;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton3)
    RadioButton radioButton3;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;

    private FragmentManager fragmentManager;
    private HomeFrag homeFrag;
    private NewsFrag newsFrag;
    private MineFrag mineFrag;
    /**
     * Tab flags set whenever a tab is switched. The login-refusal branch reads home and news to
     * re-check the button of the tab still showing.
     */
    private boolean home = false;
    private boolean news = false;
    private boolean mine = false;

    /**
     * Working lists shared between the chained Chinese and English callbacks and the save threads.
     * Each is cleared and refilled by its Chinese callback.
     */
    private List<IndustryBean> industryBeanList = new ArrayList<>();
    private List<FieldBean> fieldBeanList = new ArrayList<>();
    private List<EmploymentStatusBean> employmentStatusBeanList = new ArrayList<>();
    private List<ManagerialLevelBean> managerialLevelBeanList = new ArrayList<>();

    private DbManagerIndustry dbManagerIndustry;
    private DbManagerField dbManagerField;
    private DbManagerEmploymentStatus dbManagerEmploymentStatus;
    private DbManagerManagerialLevel dbManagerManagerialLevel;

    /**
     * Set only from the launch intent in initializeVariate. Only the value "splash" changes the
     * starting tab.
     */
    private String from; // 启动来源 splash:启动页

    @OnClick({R.id.radioButton1, R.id.radioButton3, R.id.radioButton2})
    public void onViewClicked(View view) {
        // Fragments are created on first use and reused afterwards, so returning to a tab shows
        // the same instance.
        switch (view.getId()) {
            case R.id.radioButton1:
                if (homeFrag == null) {
                    homeFrag = new HomeFrag();
                }
                home = true;
                news = false;
                mine = false;
                fragmentUtil.switchContent(homeFrag, R.id.main_container, fragmentManager);
                break;
            case R.id.radioButton3:
                // Without a login, the mine tab is not shown. The login screen opens, and the
                // button of the still-visible tab is checked again so the radio group matches the
                // content. The break leaves the switch before any fragment change.
                if (!mDataManager.isLogin()) {//登录判断
                    gotoActivity(LoginAct.class);

                    if (home) {
                        radioButton1.setChecked(true);
                    }
                    if (news) {
                        radioButton2.setChecked(true);
                    }

                    break;
                }
                if (mineFrag == null) {
                    mineFrag = new MineFrag();
                }
                // Unlike the other tabs, this branch clears home and news but leaves mine
                // unchanged.
                fragmentUtil.switchContent(mineFrag, R.id.main_container, fragmentManager);
                home = false;
                news = false;
                break;
            case R.id.radioButton2:
                if (newsFrag == null) {
                    newsFrag = new NewsFrag();
                }
                home = false;
                news = true;
                mine = false;
                fragmentUtil.switchContent(newsFrag, R.id.main_container, fragmentManager);
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    public void onBackPressed() {
        // A second press within 2000 ms closes the activity. For example, a press at t and another
        // at t + 1500 finish it, while a press at t + 2500 shows the toast again and restarts the
        // window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            DataManager.getInstance(this).showToast(getString(R.string.str_exit));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private FragmentUtil fragmentUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy limit event delivery to the activity's
        // lifetime.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // MAIN thread mode delivers the event on the UI thread, which the logout navigation needs.
        // Other flags are ignored.
        switch (event.getFlag()) {
            case 589824://退出登录
                mDataManager.logout(activity, LoginAct.class, true);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_MESSAGE://根据设置开关推送
                // Message = true means the user opted out, so push is disabled. Otherwise it is
                // enabled. Both callbacks are empty, so a failure has no visible effect.
                if (mDataManager.readBooleanTempData("Message")) {
                    PushAgent pushAgent = PushAgent.getInstance(this);
                    pushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                } else {
                    PushAgent pushAgent = PushAgent.getInstance(this);
                    pushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }
                break;
            case EventTags.REFRESH_NEWS://切换到消息界面
                // The radio button is checked at once, and the fragment switch follows on the main
                // thread after a 500 ms sleep on a separate thread.
                radioButton2.setChecked(true);
                // Clearing home and mine here keeps the login-refusal branch of onViewClicked
                // pointing at the news tab.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // The sleep runs on the worker thread, so the UI is never blocked. If
                            // the thread is interrupted, the switch is skipped and only the
                            // checked button changes.
                            Thread.sleep(500);
                            runOnUiThread(() -> {
                                if (newsFrag == null) {
                                    newsFrag = new NewsFrag();
                                }
                                home = false;
                                news = true;
                                mine = false;
                                fragmentUtil.switchContent(newsFrag, R.id.main_container, fragmentManager);
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                break;
            default:
                break;
        }

    }

    /**
     * Reports the message setting with a device type of "0" and a fixed version string of "0.0.1".
     * The response is not used.
     */
    private void requsetRecMsg(String message_state) {
        Map<String, String> params4 = new HashMap<>();
        params4.put("device_type", "0");
        params4.put("version", "0.0.1");
        params4.put("message_state", message_state);
        mModel.requestRecMessage(params4, new ZnzHttpListener() {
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
