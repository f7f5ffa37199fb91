/*
 * Decides where the launch screen leads, and shows a splash banner from the server on the way. A
 * first launch goes to WelcomeAct and sets the stored flag is_app_opend. Later launches request
 * banner position 1, cache the first banner's image URL and JSON through SplashView, and then show
 * the splash. A tap on the banner parses that JSON and opens a job, company, job list, home tab,
 * message or web page stacked above TabHomeActivity. Any tap path that opens nothing leaves
 * isClickImg false, so the dismissal falls through to gotoApp. With no network, initializeView
 * calls gotoApp straight away.
 */
package com.galronex.android.hellojobs.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.api.ApiModel;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.bean.BannerInfoBean;
import com.galronex.android.hellojobs.bean.BannerPathBean;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.ui.home.CompanyDetialAct;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.galronex.android.hellojobs.ui.home.JobListAct;
import com.galronex.android.hellojobs.ui.mine.MessageDetialAct;
import com.galronex.android.hellojobs.view.SplashView;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.network_status.NetUtils;
import com.znz.compass.znzlibray.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashAct extends BaseAppActivity {

    /**
     * Holds the banners from the last successful request. It is cleared before each refill, so
     * only the newest response is kept, and only its first entry is used.
     */
    private List<BannerInfoBean> bannerInfos = new ArrayList<>();
    private DbManagerIndustry dbManagerIndustry;
    private DbManagerField dbManagerField;
    /**
     * Set when no splash image URL has been saved; while it is true, taps on the splash are
     * ignored.
     */
    private boolean isNoSplash;
    /**
     * Set on a usable tap so the dismiss callback does not also call gotoApp. Every tap path that
     * opens nothing resets it to false, so the dismissal still takes the user home.
     */
    private boolean isClickImg;

    @Override
    protected int[] getLayoutResource() {
        // Full screen is requested on the window while the layout id is supplied, so the splash is
        // drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return new int[]{R.layout.act_splash};
    }

    @Override
    protected void initializeVariate() {
        mModel = new ApiModel(activity, this);
        // The industry and field tables are used later to check that ids supplied by a banner
        // exist locally before a job list is opened.
        dbManagerIndustry = DbManagerIndustry.getInstance(context);
        dbManagerField = DbManagerField.getInstance(context);
    }

    @Override
    protected void initializeNavigation() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initializeView() {
        // Without a network the banner request cannot help, so the screen leaves at once. The
        // onFail handler later checks isFinishing so it does not navigate a second time.
        if (!NetUtils.isNetworkAvailable(context)) {
            mDataManager.showToast(R.string.NoSignalException);
            gotoApp();
        }
    }

    @Override
    protected void loadDataFromServer() {
        // The flag is set before leaving, so the guide pages appear only on the first launch.
        // gotoApp and the banner tap repeat this same check.
        if (!mDataManager.readBooleanTempData("is_app_opend")) {
            mDataManager.saveBooleanTempData("is_app_opend", true);
            gotoActivity(WelcomeAct.class);
            finish();
        } else {
            Map<String, String> params = new HashMap<>();
            // Only the banner list for position 1 is requested, and its first item becomes the
            // splash.
            params.put("position", "1");
            mModel.requestBanner(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    bannerInfos.clear();
                    // The banner array arrives as a JSON string under the object key and is parsed
                    // into beans.
                    bannerInfos.addAll(JSONArray.parseArray(responseOriginal.getString("object"), BannerInfoBean.class));
                    if (!bannerInfos.isEmpty()) {
                        BannerInfoBean bean = bannerInfos.get(0);
                        // The image is pushed to SplashView, and its URL remembered, only when it
                        // changed. For example, a saved a.png and a new b.png trigger an update,
                        // while a.png again does not. A blank path keeps the old image.
                        if (!StringUtil.isBlank(bean.getImg_path()) && !bean.getImg_path().equals(mDataManager.readTempData("SPLASH_IMG_URL"))) {
                            SplashView.updateSplashData(activity, bean.getImg_path(), JSON.toJSONString(bean));
                            mDataManager.saveTempData("SPLASH_IMG_URL", bean.getImg_path());
                        }
                        // The banner JSON is refreshed on every success, so a tap acts on the
                        // latest banner even when the image is unchanged. This JSON comes back as
                        // actionUrl in onSplashImageClick.
                        SplashView.updateSplashActUrl(activity, JSON.toJSONString(bean));
                        showSplashView();
                    } else {
                        // An empty list has nothing to show, so the app opens directly.
                        gotoApp();
                    }
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                    // No banner to show, so the splash is skipped, unless the screen already
                    // left for want of a network.
                    if (!isFinishing()) {
                        gotoApp();
                    }
                }
            });
        }
    }

    /**
     * goto app home
     */
    private void gotoApp() {
        // Same first-launch rule as loadDataFromServer: the flag is set before WelcomeAct opens,
        // and every later call goes to TabHomeActivity.
        if (!mDataManager.readBooleanTempData("is_app_opend")) {
            mDataManager.saveBooleanTempData("is_app_opend", true);
            gotoActivity(WelcomeAct.class);
            finish();
        } else {
            gotoActivity(TabHomeActivity.class);
            finish();
        }
    }

    /**
     * 显示广告图
     */
    private void showSplashView() {
        // A blank saved URL means no banner image has been cached, so taps are turned into no-ops.
        if (StringUtil.isBlank(mDataManager.readTempData("SPLASH_IMG_URL"))) {
            isNoSplash = true;
        }
        // The listener splits the work between its two callbacks: a tap may navigate, and
        // dismissal goes home unless the tap already did.
        SplashView.showSplashView(this, 5, R.mipmap.starpage, new SplashView.OnSplashViewActionListener() {
            @Override
            public void onSplashImageClick(String actionUrl) {
                if (!isNoSplash) {
                    // actionUrl carries the banner JSON stored by updateSplashActUrl. A blank
                    // value or -1 means there is no action.
                    if (!StringUtil.isBlank(actionUrl) && !actionUrl.equals("-1")) {
                        isClickImg = true;
                        // Slot 0 puts TabHomeActivity under the target, so going back from the
                        // target lands on the home tabs. Slot 1 is filled for each banner kind
                        // below, and then startActivities launches both.
                        Intent[] intents = new Intent[2];
                        intents[0] = new Intent(context, TabHomeActivity.class);
                        intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!mDataManager.readBooleanTempData("is_app_opend")) {
                            mDataManager.saveBooleanTempData("is_app_opend", true);
                            gotoActivity(WelcomeAct.class);
                            finish();
                        } else {
                            // Show events go to both analytics services under the same key. Its
                            // value is the title and image path joined by an underscore; for
                            // example, title Fair and path a.png give Fair_a.png.
                            BannerInfoBean bean = JSON.parseObject(actionUrl, BannerInfoBean.class);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                            AppEventsLogger logger = AppEventsLogger.newLogger(context);
                            Bundle parameters = new Bundle();
                            parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                            MobclickAgent.onEvent(context, "banner_show", map);
                            logger.logEvent("banner_show", parameters);
                            if (!StringUtil.isBlank(bean.getType())) {
                                // Type 1 banners point inside the app through the jsonpath object.
                                // Any other non-blank type opens the banner's path as a web page.
                                if (bean.getType().equals("1")) {
                                    MobclickAgent.onEvent(context, "banner_click", map);
                                    logger.logEvent("banner_click", parameters);
                                    String jsonpath = bean.getJsonpath();
                                    BannerPathBean bannerPathBean = JSON.parseObject(jsonpath, BannerPathBean.class);
                                    if (!StringUtil.isBlank(bannerPathBean.getModel())) {
                                        // model picks the in-app target: 1 for a job, company or
                                        // job list, 2 for the home tabs, 3 for a message.
                                        switch (bannerPathBean.getModel()) {
                                            case "1": {
                                                // A company id with a position id opens that job; a
                                                // company id alone opens the company page.
                                                if (!StringUtil.isBlank(bannerPathBean.getCompanyId())) {
                                                    if (!StringUtil.isBlank(bannerPathBean.getCompPositionId())) {
                                                        // The job bean carries only the three ids; its date
                                                        // and URL fields are set to empty strings.
                                                        JobBean jobBean = new JobBean();
                                                        jobBean.setCompanyId(bannerPathBean.getCompanyId());
                                                        jobBean.setCompPositionId(bannerPathBean.getCompPositionId());
                                                        jobBean.setFieldId(bannerPathBean.getFieldId());
                                                        jobBean.setActivationDate("");
                                                        jobBean.setJobDescriptionUrl("");
                                                        jobBean.setApplyUrl("");
                                                        intents[1] = new Intent(context, JobDetialAct.class);
                                                        intents[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intents[1].putExtra("jobBean", jobBean);
                                                        startActivities(intents);
                                                        finish();
                                                    } else {
                                                        intents[1] = new Intent(context, CompanyDetialAct.class);
                                                        intents[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intents[1].putExtra("companyId", bannerPathBean.getCompanyId());
                                                        startActivities(intents);
                                                        finish();
                                                    }
                                                } else {
                                                    // Without a company id, industry ids open a job list
                                                    // filtered by industry, which field ids may narrow
                                                    // further.
                                                    if (!StringUtil.isBlank(bannerPathBean.getIndustryId())) {
                                                        intents[1] = new Intent(context, JobListAct.class);
                                                        intents[1].putExtra("key", "industryType");
                                                        boolean isIds = true;
                                                        // Every comma-separated id must exist in the local
                                                        // industry table. For example, 3,7 checks both 3 and
                                                        // 7, and one miss shows the hint toast and opens
                                                        // nothing.
                                                        String[] temp = bannerPathBean.getIndustryId().split("\\,");
                                                        if (temp.length > 1) {
                                                            for (int m = 0; m < temp.length; m++) {
                                                                if (dbManagerIndustry.queryBeanFromDB(temp[m]) == null) {
                                                                    isIds = false;
                                                                }
                                                            }
                                                        } else {
                                                            // A single id skips the per-item loop and is looked
                                                            // up as a whole string.
                                                            if (dbManagerIndustry.queryBeanFromDB(bannerPathBean.getIndustryId()) == null) {
                                                                isIds = false;
                                                            }
                                                        }
                                                        // isClickImg goes back to false so the splash's
                                                        // dismissal still reaches gotoApp.
                                                        if (!isIds) {
                                                            isClickImg = false;
                                                            mDataManager.showToast(getString(R.string.str_banner_hit));
                                                        } else {
                                                            // Field ids are checked only after all industry ids
                                                            // have passed, with the same rule applied against
                                                            // the field table.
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
                                                                if (!isIds) {
                                                                    isClickImg = false;
                                                                    mDataManager.showToast(getString(R.string.str_banner_hit));
                                                                } else {
                                                                    intents[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    intents[1].putExtra("fieldid", bannerPathBean.getFieldId());
                                                                    intents[1].putExtra("industryid", bannerPathBean.getIndustryId());
                                                                    startActivities(intents);
                                                                    finish();
                                                                }
                                                            } else {
                                                                intents[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                intents[1].putExtra("industryid", bannerPathBean.getIndustryId());
                                                                startActivities(intents);
                                                                finish();
                                                            }
                                                        }
                                                    } else {
                                                        // With field ids alone, the job list is filtered by
                                                        // field type instead.
                                                        if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                            intents[1] = new Intent(context, JobListAct.class);
                                                            intents[1].putExtra("key", "fieldType");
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
                                                            if (!isIds) {
                                                                isClickImg = false;
                                                                mDataManager.showToast(getString(R.string.str_banner_hit));
                                                            } else {
                                                                intents[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                intents[1].putExtra("fieldid", bannerPathBean.getFieldId());
                                                                startActivities(intents);
                                                                finish();
                                                            }
                                                        }
                                                    }
                                                    // With no company, industry or field id, nothing was
                                                    // opened, so the dismissal must still go home.
                                                    if (StringUtil.isBlank(bannerPathBean.getIndustryId()) && StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                        isClickImg = false;
                                                    }
                                                }
                                                break;
                                            }
                                            case "2": {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("from", "splash");
                                                // This path uses gotoActivity with from=splash
                                                // instead of the intent pair. isClickImg stays true,
                                                // so the dismissal does not open the home tabs
                                                // again.
                                                gotoActivity(TabHomeActivity.class, bundle);
                                                finish();
                                                break;
                                            }
                                            case "3": {
                                                // The msg value is passed as the message id; a blank
                                                // one opens nothing.
                                                if (!StringUtil.isBlank(bannerPathBean.getMsg())) {
                                                    intents[1] = new Intent(context, MessageDetialAct.class);
                                                    intents[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intents[1].putExtra("id", bannerPathBean.getMsg());
                                                    startActivities(intents);
                                                    finish();
                                                } else {
                                                    isClickImg = false;
                                                }
                                                break;
                                            }
                                            default:
                                                // An unknown model opens nothing.
                                                isClickImg = false;
                                                break;
                                        }
                                    } else {
                                        // A blank model opens nothing.
                                        isClickImg = false;
                                    }
                                } else {
                                    // Banners that are not type 1 need a path to show in the web
                                    // view.
                                    if (StringUtil.isBlank(bean.getPath())) {
                                        isClickImg = false;
                                    } else {
                                        intents[1] = new Intent(context, WebViewAct.class);
                                        intents[1].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intents[1].putExtra("title", bean.getTitle());
                                        intents[1].putExtra("url", bean.getPath());
                                        startActivities(intents);
                                        finish();
                                    }
                                }
                            } else {
                                // A banner with a blank type opens nothing.
                                isClickImg = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onSplashViewDismiss(boolean initiativeDismiss) {
                // initiativeDismiss is not consulted. A handled tap has already finished this
                // screen, so gotoApp is skipped only in that case.
                if (!isClickImg) {
                    gotoApp();
                }
            }
        });
    }
}
