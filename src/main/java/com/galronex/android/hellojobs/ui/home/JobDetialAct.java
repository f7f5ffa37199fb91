/*
 * Shows one job's details and lets the user save it, apply for it or open its company. The job
 * passed in the intent gives the position and company ids. getJobDetial fetches the full record
 * into bean1, fills the views, builds the share data, logs analytics events and then records a
 * save. For a logged-in user, loadDataFromServer also asks the server whether the job was already
 * applied for or saved, which sets isApply and shoucang. The click handler reads those flags:
 * apply goes through a confirm dialog, and collect goes through requsetSaveJob. loadDataFromServer
 * and the click handler call methods on bean, so the "jobBean" extra must have been read first.
 */
package com.galronex.android.hellojobs.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.ui.login.LoginAct;
import com.galronex.android.hellojobs.utils.PopupWindowManager;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.znz.compass.umeng.share.ShareBean;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.imageloder.HttpImageView;
import com.znz.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class JobDetialAct extends BaseAppActivity {
    /**
     * Job passed in through the "jobBean" extra. It supplies the position id for every request and
     * the company id for the company page, and it stays null if the extra is missing.
     */
    private JobBean bean;
    /**
     * Detail parsed from the server response. It stays null until getJobDetial succeeds; until
     * then requsetSaveJob reads these fields from bean.
     */
    private JobBean bean1;
    /**
     * Only the value "match" has an effect. With it, requsetSaveJob takes the title, date and
     * company from bean's role, postedIn and company fields.
     */
    private String strMatch;//来自调用方
    @Bind(R.id.tvJob)
    TextView tvJob;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvDescription)
    TextView tvDescription;
    @Bind(R.id.tvIndustry)
    TextView tvIndustry;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvLocation)
    TextView tvLocation;
    @Bind(R.id.tvField)
    TextView tvField;
    @Bind(R.id.tvExperience)
    TextView tvExperience;
    @Bind(R.id.tvApply)
    TextView tvApply;
    @Bind(R.id.tvShouCang)
    TextView tvShouCang;
    @Bind(R.id.ivApply)
    ImageView ivApply;
    @Bind(R.id.flAll)
    FrameLayout flAll;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Set when the server reports an existing application or the apply request succeeds. While it
     * is true, confirming the dialog sends nothing.
     */
    private boolean isApply;
    /**
     * Only the server check and a successful type "1" save set it to true. While it is true,
     * tapping tvShouCang sends no request.
     */
    private boolean shoucang;//是否已收藏
    /**
     * Stays null until the detail request succeeds, and the share button passes it to the popup in
     * whatever state it is.
     */
    private ShareBean shareBean;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_job_detial, 1};
    }

    @Override
    protected void initializeVariate() {
        // Each extra is optional, so each is read only when present.
        if (getIntent().hasExtra("jobBean")) {
            bean = (JobBean) getIntent().getSerializableExtra("jobBean");
        }
        if (getIntent().hasExtra("beanSave")) {
            JobBean beanSave = (JobBean) getIntent().getSerializableExtra("beanSave");
        }
        if (getIntent().hasExtra("type")) {
            strMatch = getIntent().getStringExtra("type");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.str_job_detail));
        znzToolBar.setNavRightText(getString(R.string.str_share));

        // The share popup gets the current shareBean, and its result callback does nothing.
        znzToolBar.setOnNavRightClickListener(v -> {
            PopupWindowManager.getInstance(context).showShare(activity, shareBean, v, (type,extra) -> {
            });
        });
    }

    @Override
    protected void initializeView() {
        // Fixed heading text. When the detail loads, setValueHtmlToTextView replaces it with the
        // job's description.
        mDataManager.setValueToView(tvDescription, "Job Description");
        // The apply status icon is hidden in English. Its image is still updated by the callbacks
        // below.
        if (mDataManager.isEnglish()) {
            mDataManager.setViewVisibility(ivApply, false);
        }
    }

    @Override
    protected void loadDataFromServer() {
        // The detail request goes out whatever the login state, but the apply and save checks need
        // the user's session. All three replies can arrive in any order, and each one updates
        // different views.
        getJobDetial();
        if (mDataManager.isLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("positionId", bean.getCompPositionId());
            params.put("userId", mDataManager.readTempData("userId"));
            params.put("sessionId", mDataManager.readTempData("sessionId"));
            mModel.requestGetDetailsForApply(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    // On this endpoint a Success value of "false" is treated as "already applied".
                    // Any other value shows the apply-again state.
                    if (responseOriginal.getString("Success").equals("false")) {
                        isApply = true;
                        tvApply.setText(getString(R.string.str_job_apply_ed));
                        ivApply.setImageResource(R.mipmap.yishenqing);
                    } else {
                        isApply = false;
                        tvApply.setText(getString(R.string.str_job_apply));
                        ivApply.setImageResource(R.mipmap.weishenqing);
                    }
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            });
            Map<String, String> params1 = new HashMap<>();
            params1.put("CompPositionId", bean.getCompPositionId());
            // The status check sends type "1", the same code requsetSaveJob uses for a collect.
            params1.put("type", "1");
            mModel.requestIsShouCangZnz(params1, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseOriginal) {
                    super.onSuccess(responseOriginal);
                    // Only this exact message counts as saved, and only that case changes the
                    // text. Otherwise tvShouCang keeps its layout text and shoucang is false.
                    if (responseOriginal.getString("msg").equals("已收藏")) {
                        tvShouCang.setText(R.string.str_shoucang);
                        shoucang = true;
                    } else {
                        shoucang = false;
                    }
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            });
        }
    }

    /*保存*/
    private void requsetSaveJob(final String type) {
        // The local copy shadows the field. It falls back to the intent's bean so a call made
        // before the detail loads can still read title and company from something.
        JobBean bean1 = this.bean1 != null ? this.bean1 : bean;
        Map<String, String> params2 = new HashMap<>();
        params2.put("type", type);//(1:收藏 2:保存 3:投递简历)
        params2.put("CompanyId", bean.getCompanyId());
        // There are three cases. With a blank strMatch, the title and company come from bean1 and
        // the date from bean. With "match", they come from bean's role, postedIn and company, and
        // are also copied into bean's own fields. With any other value, none of the three keys is
        // sent.
        if (!StringUtil.isBlank(strMatch)) {
            if (strMatch.equals("match")) {
                if (!StringUtil.isBlank(bean.getRole())) {
                    bean.setJobTitleText(bean.getRole());
                    params2.put("JobTitleText", bean.getRole());
                }
                if (!StringUtil.isBlank(bean.getPostedIn())) {
                    bean.setActivationDate(bean.getPostedIn());
                    params2.put("ActivationDate", bean.getPostedIn());
                }
                if (!StringUtil.isBlank(bean.getCompany())) {
                    bean.setCompanyName(bean.getCompany());
                    params2.put("CompanyName", bean.getCompany());
                }
            }
        } else {
            if (!StringUtil.isBlank(bean1.getJobTitle())) {
                params2.put("JobTitleText", bean1.getJobTitle());
            }
            if (!StringUtil.isBlank(bean.getActivationDate())) {
                params2.put("ActivationDate", bean.getActivationDate());
            }
            if (!StringUtil.isBlank(bean1.getCompanyName())) {
                params2.put("CompanyName", bean1.getCompanyName());
            }
        }
        // Optional keys are added only when non-blank, so the server never gets an empty value for
        // them.
        if (!StringUtil.isBlank(bean.getCompPositionId())) {
            params2.put("CompPositionId", bean.getCompPositionId());
        }
        if (!StringUtil.isBlank(bean.getFieldId())) {
            params2.put("FieldId", bean.getFieldId());
        }
        if (!StringUtil.isBlank(bean.getJobDescriptionUrl())) {
            params2.put("JobDescriptionUrl", bean.getJobDescriptionUrl());
        }
        if (!StringUtil.isBlank(bean.getApplyUrl())) {
            params2.put("ApplyUrl", bean.getApplyUrl());
        }
        if (!StringUtil.isBlank(bean1.getIsAnonymousCompany())) {
            params2.put("IsAnonymousCompany", bean1.getIsAnonymousCompany());
        }
        if (!StringUtil.isBlank(bean1.getCompanyLogoUrl())) {
            params2.put("CompanyLogoUrl", bean1.getCompanyLogoUrl());
        }
        mModel.requestShouCangZnz(params2, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // Only a collect changes the screen. Saves ("2") and apply records ("3") succeed
                // silently.
                switch (type) {
                    case "1":
                        tvShouCang.setText(R.string.str_shoucang);
                        shoucang = true;
                        break;
                    case "2":
                        break;
                    case "3":

                        break;

                }

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    //获取岗位描述详情
    private void getJobDetial() {
        Map<String, String> params = new HashMap<>();
        params.put("positionId", bean.getCompPositionId());
        mModel.requestJobDescription(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // The whole response object is parsed as a JobBean. Its keys must match JobBean's
                // properties for the fields below to be filled.
                bean1 = JSON.parseObject(String.valueOf(responseOriginal), JobBean.class);
                mDataManager.setValueToView(tvTitle, bean1.getJobTitle());
                mDataManager.setValueHtmlToTextView(tvDescription, bean1.getDescription());
                mDataManager.setValueToView(tvContent, bean1.getCompanyName());
                mDataManager.setValueToView(tvTime, bean1.getPublishedOn());
                ivImage.loadSquareImage(bean1.getCompanyLogoUrl());
                // Experience is shown only when a maximum is present. For example, min "2" and max
                // "5" show "2-5".
                if (!StringUtil.isBlank(bean1.getMaxExperience())) {
                    mDataManager.setValueToView(tvExperience, bean1.getMinExperience() + "-" + bean1.getMaxExperience());
                }
                // Field names are joined with commas and the trailing comma is cut off. For
                // example, "IT" and "Sales" build "IT,Sales," and show "IT,Sales". A null list
                // leaves tvField untouched, and an empty list writes an empty string.
                String fieldStr = "";
                if (bean1.getFields() != null) {
                    if (!bean1.getFields().isEmpty()) {
                        for (JobBean.FieldsBean fieldsBean : bean1.getFields()) {
                            fieldStr += fieldsBean.getField() + ",";
                        }
                    }
                    if (!StringUtil.isBlank(fieldStr)) {
                        fieldStr = fieldStr.substring(0, fieldStr.length() - 1);
                    }
                    mDataManager.setValueToView(tvField, fieldStr);
                }
                // Locations are joined the same way as fields above. For example, one location
                // "Central" gives "Central," and is trimmed to "Central".
                String locationStr = "";
                if (bean1.getLocations() != null) {
                    if (!bean1.getLocations().isEmpty()) {
                        for (JobBean.LocationsBean locationsBean : bean1.getLocations()) {
                            locationStr += locationsBean.getLocation() + ",";
                        }
                    }
                    if (!StringUtil.isBlank(locationStr)) {
                        locationStr = locationStr.substring(0, locationStr.length() - 1);
                    }
                    mDataManager.setValueToView(tvLocation, locationStr);
                }
                mDataManager.setValueToView(tvIndustry, bean1.getIndustry());
                // A blank job title hides the whole content frame and shows a toast instead of
                // empty fields.
                if (StringUtil.isBlank(bean1.getJobTitle())) {
                    mDataManager.setViewVisibility(flAll, false);
                    mDataManager.showToast(getString(R.string.str_banner_jobdetial));
                }

                // The share data depends on the language. Only the title and the page URL change,
                // and both use bean1's title and position id.
                shareBean = new ShareBean();
                if (mDataManager.isEnglish()) {
                    shareBean.setDescription("JobPortal");
                    shareBean.setTitle("Hot recruitment " + bean1.getJobTitle() + " From jobportal.example");
                    shareBean.setUrl("http://jobsearch.jobportal.example//Job-Search/Accounting-and-Finance-Job-Description/Sales-Markiting-Executive/" + bean1.getPositionId() + ".aspx?Lang=ENU");
                } else {
                    shareBean.setDescription("JobPortal");
                    shareBean.setTitle("熱招 " + bean1.getJobTitle() + " 來自求職網");
                    shareBean.setUrl("http://jobsearch.jobportal.example//Job-Search/%E8%A1%8C%E6%94%BF%E5%8F%8A%E8%BE%A6%E5%85%AC%E5%AE%A4%E5%8A%A9%E7%90%86-Job-Description/%E8%A1%8C%E6%94%BF%E6%96%87%E5%93%A1/" + bean1.getPositionId() + ".aspx");
                }
                shareBean.setIconUrl(R.mipmap.share_logo);
                shareBean.setImageUrl(bean1.getCompanyLogoUrl());

                // The same three values are sent to two analytics services under the event name
                // "job".
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("JobName", bean1.getJobTitle());
                map.put("CompanyName", bean1.getCompanyName());
                map.put("CompanyName_JobName", bean1.getCompanyName() + "_" + bean1.getJobTitle());
                MobclickAgent.onEvent(context, "job", map);
                AppEventsLogger logger = AppEventsLogger.newLogger(context);
                Bundle parameters = new Bundle();
                parameters.putString("JobName", bean1.getJobTitle());
                parameters.putString("CompanyName", bean1.getCompanyName());
                parameters.putString("CompanyName_JobName", bean1.getCompanyName() + "_" + bean1.getJobTitle());
                logger.logEvent("job", parameters);

                // Each successful detail load records a save (type 2). By this point bean1 is set,
                // so the request uses the full record.
                requsetSaveJob("2");
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves the three clickable views bound in the view binder, and it switches on
     * the view id.
     */
    @OnClick({R.id.tvJob, R.id.tvApply, R.id.tvShouCang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvJob:
                Bundle bundle = new Bundle();
                // The company id is optional, so the company page may open with an empty bundle.
                String id = bean.getCompanyId();
                if (!StringUtil.isBlank(id)) {
                    bundle.putString("companyId", id);
                }
                gotoActivity(CompanyDetialAct.class, bundle);
                break;
            case R.id.tvApply:
                // Applying needs a login, so the user is sent to the login screen first.
                if (!mDataManager.isLogin()) {
                    gotoActivity(LoginAct.class);
                } else {
                    new UIAlertDialog(activity).builder().setMsg(getString(R.string.str_shenqingalert))
                            .setPositiveButton(getString(R.string.str_querenshenqing), v -> {

                                // isApply is checked only when the user confirms. If the job is
                                // already applied for, the dialog just closes.
                                if (!isApply) {
                                    // Without a stored resume id no request is sent, only a
                                    // reminder toast.
                                    if (StringUtil.isBlank(mDataManager.readTempData("ResumeId"))) {
                                        mDataManager.showToast(getString(R.string.remind_no_resume));
                                    } else {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("positionId", bean.getCompPositionId());
                                        params.put("userId", mDataManager.readTempData("userId"));
                                        params.put("sessionId", mDataManager.readTempData("sessionId"));
                                        params.put("resumeId", mDataManager.readTempData("ResumeId"));
                                        mModel.requestApplyPosiotion(params, new ZnzHttpListener() {
                                            @Override
                                            public void onSuccess(JSONObject responseOriginal) {
                                                super.onSuccess(responseOriginal);
                                                isApply = true;
                                                tvApply.setText(getString(R.string.str_job_apply_ed));
                                                ivApply.setImageResource(R.mipmap.yishenqing);
                                            }

                                            @Override
                                            public void onFail(String error) {
                                                super.onFail(error);
                                            }
                                        });

                                        // The type "3" record is sent right away, without waiting
                                        // for the apply request's result.
                                        requsetSaveJob("3");
                                    }


                                }

                            })
                            .show();
                }
                break;
            case R.id.tvShouCang:
                // Collecting also needs a login, and a job already marked as saved is not sent
                // again.
                if (!mDataManager.isLogin()) {
                    gotoActivity(LoginAct.class);
                } else {
                    if (!shoucang) {
                        requsetSaveJob("1");
                    }
                }
                break;
        }
    }
}
