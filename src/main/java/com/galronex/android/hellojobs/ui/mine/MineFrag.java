/*
 * Builds a screen with five settings rows, four shortcut menu entries and an image banner whose
 * items come from the server. initializeView creates the rows and the banner adapter.
 * loadDataFromServer brings the message switch in line with the server's value. requestBanner
 * reloads the banner whenever the fragment resumes or becomes visible again. The switch state is
 * shared through the "Message" flag in mDataManager's temp data: the switch listener and the
 * server response both write it, then send it back through requsetRecMsg. A banner click is routed
 * by the banner's type and the JSON it carries to a job, company, list, message or web screen.
 */
package com.galronex.android.hellojobs.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppFragment;
import com.galronex.android.hellojobs.bean.BannerInfoBean;
import com.galronex.android.hellojobs.bean.BannerPathBean;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.common.Constants;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.event.EventRefresh;
import com.galronex.android.hellojobs.event.EventTags;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.ui.home.CompanyDetialAct;
import com.galronex.android.hellojobs.ui.home.JobDetialAct;
import com.galronex.android.hellojobs.ui.home.JobListAct;
import com.galronex.android.hellojobs.ui.home.JobTabAct;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.ZnzRemind;
import com.znz.compass.znzlibray.views.ZnzToolBar;
import com.znz.compass.znzlibray.views.imageloder.GlideApp;
import com.znz.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.znz.compass.znzlibray.views.rowview.ZnzRowDescription;
import com.znz.compass.znzlibray.views.rowview.ZnzRowGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineFrag extends BaseAppFragment {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.banner)
    BGABanner banner;
    @Bind(R.id.commonRowGroup)
    ZnzRowGroupView commonRowGroup;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvMenu1)
    TextView tvMenu1;
    @Bind(R.id.tvMenu2)
    TextView tvMenu2;
    @Bind(R.id.tvMenu3)
    TextView tvMenu3;
    @Bind(R.id.tvMenu4)
    TextView tvMenu4;

    /**
     * Row order is display order, and index 0 must stay the message switch row, because
     * loadDataFromServer changes that row by index.
     */
    private ArrayList<ZnzRowDescription> rowDescriptionList;
    private String bannerUrl = "http://ads.careers.example/www/delivery/avw.php?zoneid=64";
    /**
     * Holds the banners from the last response. Click handling reads it by banner position, so it
     * must stay in the same order as the lists passed to banner.setData; it is cleared and
     * refilled in place, never replaced.
     */
    List<BannerInfoBean> bannerInfos = new ArrayList<>();


    /**
     * Local lookup tables used to check the industry and field ids in a banner's JSON before a job
     * list is opened.
     */
    DbManagerIndustry dbManagerIndustry;
    DbManagerField dbManagerField;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_mine, 1};
    }

    @Override
    protected void initializeVariate() {
        // Obtained once here and reused by every banner click that needs an id lookup.
        dbManagerIndustry = DbManagerIndustry.getInstance(context);
        dbManagerField = DbManagerField.getInstance(context);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.str_mine));
        setNavLeftGone();
    }

    @Override
    protected void initializeView() {
        // A fresh list is built each time the view is set up; notifyDataChanged below hands it to
        // the row group.
        rowDescriptionList = new ArrayList<>();
        ZnzRowDescription znzRowDescription = new ZnzRowDescription.Builder()
                .withIconResId(R.mipmap.meiconnew_list)
                .withTitle(getString(R.string.str_message))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withEnableSwitch(true)
                .withIsSwitchChecked(mDataManager.readBooleanTempData("Message"))
                .withOnCheckedChangeListener((buttonView, isChecked) -> {

                    // Checked mutes: "Message" is stored true and "0" (not received) is sent;
                    // unchecked stores false and sends "1". Event 258 then sets the push service.
                    mDataManager.saveBooleanTempData("Message", isChecked);
                    if (mDataManager.readBooleanTempData("Message")) {
                        requsetRecMsg("0");
                    } else {
                        requsetRecMsg("1");
                    }
                    // The refresh event is posted right away, without waiting for the request just
                    // sent, since requsetRecMsg does not block for its reply.
                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_MESSAGE));
                }).build();
        rowDescriptionList.add(znzRowDescription);

        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withIconResId(R.mipmap.meiconlist)
                .withTitle(getString(R.string.str_manage_info))
                .withEnableArraw(true)
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withEnableLongLine(true)
                .withOnClickListener(v -> {
                    // The web page opens only after the user confirms; the cancel button has no
                    // listener, so choosing it takes no action here.
                    new UIAlertDialog(activity).builder()
                            .setMsg(getString(R.string.str_tiao))
                            .setNegativeButton(getString(R.string.str_quxiao), null)
                            .setPositiveButton(getString(R.string.str_queding), v1 -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "http://www.careers.example/");
                                bundle.putString("title", getString(R.string.str_manage_info));
                                gotoActivity(WebViewAct.class, bundle);
                            })
                            .show();
                }).build());


        rowDescriptionList.add(
                new ZnzRowDescription.Builder()
                        .withIconResId(R.mipmap.meiconeye)
                        .withTitle(getString(R.string.str_browse_job))
                        .withEnableArraw(true)
                        .withTitleColor(mDataManager.getColor(R.color.text_color))
                        .withEnableLongLine(true)
                        .withOnClickListener(v -> {
                            Bundle bundle = new Bundle();

                            // JobTabAct is told which tab to show through the "type" string; this
                            // row sends "1", and the menu entries in onViewClicked send "3", "2"
                            // and "0".
                            bundle.putString("type", "1");
                            gotoActivity(JobTabAct.class, bundle);
                        })
                        .build());

        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withIconResId(R.mipmap.meiconem)
                .withTitle(getString(R.string.str_contact))
                .withEnableArraw(true)
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withOnClickListener(v -> {
                    gotoActivity(AboutUsAct.class);
                })
                .withEnableLongLine(true)
                .build());

        rowDescriptionList.add(
                new ZnzRowDescription.Builder()
                        .withIconResId(R.mipmap.meiconout)
                        .withTitle(getString(R.string.str_quit))
                        .withEnableArraw(true)
                        .withTitleColor(mDataManager.getColor(R.color.text_color))
                        .withOnClickListener(v -> {
                            // Logging out needs confirmation; the alias removal and the logout run
                            // only from the positive button.
                            new UIAlertDialog(activity).builder()
                                    .setMsg(getString(R.string.str_logout))
                                    .setNegativeButton(getString(R.string.str_quxiao), null)
                                    .setPositiveButton(getString(R.string.str_queding), v1 -> {
                                        mDataManager.removeAlias(mDataManager.readTempData("userId"), Constants.PUSH_TYPE);//退出登录删除推送别名
                                        mDataManager.logout(activity, TabHomeActivity.class);
                                    }).show();
                        })
                        .build());
        // Hands the finished rows to the row group; loadDataFromServer calls this again after it
        // changes row 0.
        commonRowGroup.notifyDataChanged(rowDescriptionList);

        // The adapter receives each image URL from the first list given to setData and loads it
        // into the item's ImageView with Glide, showing the same default image while loading and
        // on error.
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideApp
                        .with(activity)
                        .load(model)
                        .placeholder(R.mipmap.default_image_rect)
                        .error(R.mipmap.default_image_rect)
                        .dontAnimate()
                        .fitCenter()
                        .into(itemView);

                // The scale type is set after the load is started, so the ImageView stretches
                // whatever it ends up showing to fill the item, including the placeholder.
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
    }


    /**
     * All four menu views land here. The shared Bundle is filled only in the three JobTabAct
     * cases; for example tvMenu3 opens JobTabAct with type "2".
     */
    @OnClick({R.id.tvMenu1, R.id.tvMenu2, R.id.tvMenu3, R.id.tvMenu4})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvMenu1:
                // MessageListAct is opened without extras, so the bundle built above goes unused
                // in this case.
                gotoActivity(MessageListAct.class);
                break;

            case R.id.tvMenu2:
                bundle.putString("type", "3");
                gotoActivity(JobTabAct.class, bundle);
                break;

            case R.id.tvMenu3:
                bundle.putString("type", "2");
                gotoActivity(JobTabAct.class, bundle);
                break;
            case R.id.tvMenu4:
                bundle.putString("type", "0");
                gotoActivity(JobTabAct.class, bundle);
                break;
        }


    }


    /**
     * The server's "object" string drives the switch: "0" checks it and stores true, "1" unchecks
     * it and stores false, and any other value leaves both as they were. The stored flag is then
     * sent back through requsetRecMsg, so the server receives the state again even when nothing
     * changed.
     */
    @Override
    protected void loadDataFromServer() {
        //是否在接受信息的接口
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mDataManager.readTempData("userId"));
        mModel.requestIsMessage(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                String object = responseOriginal.getString("object");
                if (object.equals("0")) {
                    rowDescriptionList.get(0).setSwitchChecked(true);
                    mDataManager.saveBooleanTempData("Message", true);
                }
                if (object.equals("1")) {
                    rowDescriptionList.get(0).setSwitchChecked(false);
                    mDataManager.saveBooleanTempData("Message", false);
                }
                // Needed because setSwitchChecked changes only the row description; the row group
                // is not redrawn until it is given the list again.
                commonRowGroup.notifyDataChanged(rowDescriptionList);

                // Reads the stored flag, not the response. With an unrecognised value such as "2",
                // whatever was saved before is what gets sent.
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


    /**
     * Sends message_state together with fixed device_type and version values. Both callbacks only
     * call the base listener, so no local state depends on the reply.
     */
    private void requsetRecMsg(String message_state) {
        //是否接受信息
        Map<String, String> params = new HashMap<>();
        params.put("device_type", "0");
        params.put("version", "0.0.1");
        params.put("message_state", message_state);
        mModel.requestRecMessage(params, new ZnzHttpListener() {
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible; when it is being hidden, the banner is
        // left as it is.
        if (!hidden) {
            requestBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onHiddenChanged, this means the banner is fetched both when the host
        // resumes and when the fragment is shown again.
        requestBanner();
    }

    /**
     * 请求Banner
     */
    private void requestBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("position", "4");
        mModel.requestBanner(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // Clearing first makes each response replace the list rather than add to it, so
                // positions always match the newest data.
                bannerInfos.clear();
                bannerInfos.addAll(JSONArray.parseArray(responseOriginal.getString("object"), BannerInfoBean.class));
                // Auto-play is on only with two or more banners; with one or none the banner stays
                // still.
                if (bannerInfos.size() > 1) {
                    banner.setAutoPlayAble(true);
                } else {
                    banner.setAutoPlayAble(false);
                }
                // imgPath and path are filled in the same loop as bannerInfos, so index i in each
                // list refers to the same banner.
                List<String> imgPath = new ArrayList<>();
                List<String> path = new ArrayList<>();
                for (BannerInfoBean bean : bannerInfos) {
                    imgPath.add(bean.getImg_path());
                    path.add(bean.getPath());

                    //banner曝光
                    HashMap<String, String> map = new HashMap<>();
                    // Every banner in the response logs a "banner_show" event to both analytics
                    // services. The key joins title and image URL with "_", so title "Jobs" and
                    // image "a.png" give "Jobs_a.png".
                    map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    MobclickAgent.onEvent(context, "banner_show", map);

                    AppEventsLogger logger = AppEventsLogger.newLogger(context);
                    Bundle parameters = new Bundle();
                    parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());
                    logger.logEvent("banner_show", parameters);
                }

                banner.setData(imgPath, path);

                //图片点击
                banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                        Bundle bundle = new Bundle();

                        // The position from BGABanner matches an index in bannerInfos, because
                        // setData received lists built in the same order.
                        BannerInfoBean bean = bannerInfos.get(position);

                        //banner点击
                        HashMap<String, String> map = new HashMap<>();
                        map.put("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());

                        AppEventsLogger logger = AppEventsLogger.newLogger(context);
                        Bundle parameters = new Bundle();
                        parameters.putString("BannerTitle_ImgUrl", bean.getTitle() + "_" + bean.getImg_path());


                        // A banner with a blank type does nothing on click and logs no click
                        // event. Other types log "banner_click" and then route: type "1" follows
                        // the JSON in jsonpath, and any other type opens path in a web view.
                        if (!StringUtil.isBlank(bean.getType())) {
                            MobclickAgent.onEvent(context, "banner_click", map);

                            logger.logEvent("banner_click", parameters);

                            if (bean.getType().equals("1")) {
                                String jsonpath = bean.getJsonpath();
                                // If the JSON yields no object, or one with a blank model, the
                                // click ends after the analytics event.
                                BannerPathBean bannerPathBean = JSON.parseObject(jsonpath, BannerPathBean.class);

                                if (bannerPathBean == null || StringUtil.isBlank(bannerPathBean.getModel())) {

                                } else {
                                    // Model "1" opens a job, company or job list screen, "2" posts
                                    // a news refresh event, and "3" opens a message detail; any
                                    // other model does nothing.
                                    switch (bannerPathBean.getModel()) {
                                        case "1":
                                            // A company id takes precedence over an industry id,
                                            // which takes precedence over a field id; the position
                                            // id matters only when a company id is present.
                                            if (!StringUtil.isBlank(bannerPathBean.getCompanyId())) {
                                                if (!StringUtil.isBlank(bannerPathBean.getCompPositionId())) {
                                                    //带公司id的岗位id直接进入岗位详情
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
                                                    //不带岗位id的公司id进入公司详情
                                                    Bundle bundle4 = new Bundle();
                                                    bundle4.putString("companyId", bannerPathBean.getCompanyId());
                                                    gotoActivity(CompanyDetialAct.class, bundle4);

                                                }
                                            } else {
                                                if (!StringUtil.isBlank(bannerPathBean.getIndustryId())) {
                                                    //带行业id直接进入行业列表
                                                    Bundle bundle1 = new Bundle();
                                                    // "industryType" marks this as an industry list; the
                                                    // field-only branch below uses "fieldType" instead.
                                                    bundle1.putString("key", "industryType");

                                                    boolean isIds = true;

                                                    // Ids are comma separated, and every id must exist
                                                    // in the local industry table, otherwise a toast is
                                                    // shown instead of opening the list. For example,
                                                    // "3,7" with 7 unknown sets isIds to false. A single
                                                    // id is looked up as the whole string.
                                                    String temp[] = bannerPathBean.getIndustryId().split("\\,");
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

                                                        // When field ids are present as well, each one must
                                                        // also be found in the field table; failing either
                                                        // check shows the same toast.
                                                        if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {

                                                            String temp1[] = bannerPathBean.getFieldId().split("\\,");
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
                                                            // With no field ids, only the industry ids are
                                                            // passed on to the list.
                                                            bundle1.putString("industryid", bannerPathBean.getIndustryId());
                                                            gotoActivity(JobListAct.class, bundle1);

                                                        }
                                                    } else {
                                                        mDataManager.showToast(getString(R.string.str_banner_hit));

                                                    }
                                                } else {
                                                    if (!StringUtil.isBlank(bannerPathBean.getFieldId())) {
                                                        //带领域id直接进入领域列表
                                                        boolean isIds = true;
                                                        Bundle bundle2 = new Bundle();
                                                        bundle2.putString("key", "fieldType");


                                                        // The same comma split and per-id check as above,
                                                        // but against the field table only.
                                                        String temp[] = bannerPathBean.getFieldId().split("\\,");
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
                                                }
                                            }
                                            break;
                                        case "2":
                                            // Only posts the event; no screen is opened from this
                                            // case.
                                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_NEWS));
                                            break;
                                        case "3":
                                            //进入消息详情
                                            if (!StringUtil.isBlank(bannerPathBean.getMsg())) {
                                                Bundle bundle4 = new Bundle();
                                                bundle4.putString("id",bannerPathBean.getMsg());
                                                gotoActivity(MessageDetialAct.class,bundle4);
                                            }
                                            break;
                                    }
                                }
                            } else {
                                // A blank path opens nothing; otherwise the web view gets the
                                // banner's title and its path as the URL.
                                if (!StringUtil.isBlank(bean.getPath())) {
                                    bundle.putString("title", bean.getTitle());
                                    bundle.putString("url", bean.getPath());
                                    gotoActivity(WebViewAct.class, bundle);
                                }
                            }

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
