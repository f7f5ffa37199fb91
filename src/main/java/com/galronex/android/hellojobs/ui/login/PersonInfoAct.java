/*
 * Second registration screen: it collects a user's work and education profile, submits it, then
 * logs the new account in and opens the home tab. loadDataFromServer fetches seven option lists
 * into pairs of bean and label lists. The picker rows built in initializeView show those labels,
 * and on a pick they copy the label into the row and the matching bean id into the shared
 * InfoBean. On save, onViewClicked checks that all ten rows and the privacy choice are filled,
 * completes the InfoBean, then runs registration, login and a second login call in turn, each
 * started from the previous one's success.
 */
package com.galronex.android.hellojobs.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.bean.CourseBean;
import com.galronex.android.hellojobs.bean.EducationLevelBean;
import com.galronex.android.hellojobs.bean.ExperienceBean;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.galronex.android.hellojobs.bean.InfoBean;
import com.galronex.android.hellojobs.bean.ResumeBean;
import com.galronex.android.hellojobs.bean.SalaryBean;
import com.galronex.android.hellojobs.bean.StudyFieldBean;
import com.galronex.android.hellojobs.bean.UserBean;
import com.galronex.android.hellojobs.common.Constants;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.ZnzRemind;
import com.znz.compass.znzlibray.views.ZnzToolBar;
import com.znz.compass.znzlibray.views.imageloder.HttpImageView;
import com.znz.compass.znzlibray.views.ios.ActionSheetDialog.UIActionSheetDialog;
import com.znz.compass.znzlibray.views.rowview.ZnzRowDescription;
import com.znz.compass.znzlibray.views.rowview.ZnzRowGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoAct extends BaseAppActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.commonRowGroup)
    ZnzRowGroupView commonRowGroup;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.flTouxiang)
    FrameLayout flTouxiang;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    /**
     * Row models behind commonRowGroup. Positions 0 to 9 are fixed by the order of the adds in
     * initializeView, and the pickers and the save checks read rows by those hard-coded positions,
     * so that order must not change.
     */
    private ArrayList<ZnzRowDescription> rowDescriptionList;
    /**
     * Both come only from the value extra and are copied into the InfoBean for registration, on
     * save and on back press.
     */
    private String userId;
    private String sessionId;
    /**
     * Null until a privacy radio button is pressed: radioButton1 sets "1" and radioButton2 sets
     * "0". Save refuses to go on while it is blank.
     */
    private String strPrivacy;
    private String strValue;
    /**
     * Supplies the user name and password for the login that follows a successful registration. It
     * is set only from the userBean extra.
     */
    private UserBean registUserBean;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.tvComfirm)
    TextView tvComfirm;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvHeaderUpload)
    TextView tvHeaderUpload;

    /**
     * Each bean list has a label list beside it, filled in the same order, so an index into the
     * labels also picks the bean whose id is stored. All of them start empty and are filled
     * asynchronously by loadDataFromServer.
     */
    private List<ExperienceBean> experienceBeen = new ArrayList<>();
    List<String> experienceItems = new ArrayList<>();
    private List<IndustryBean> industryBeen = new ArrayList<>();
    List<String> industryItems = new ArrayList<>();
    private List<FieldBean> fieldBeen = new ArrayList<>();
    List<String> fieldItems = new ArrayList<>();
    private List<SalaryBean> salaryBeen = new ArrayList<>();
    List<String> salaryItems = new ArrayList<>();
    private List<EducationLevelBean> educationLevelBeen = new ArrayList<>();
    List<String> educationLevelItems = new ArrayList<>();
    private List<StudyFieldBean> studyFieldBeen = new ArrayList<>();
    List<String> studyFieldItems = new ArrayList<>();
    private List<CourseBean> courseBeen = new ArrayList<>();
    List<String> courseItems = new ArrayList<>();
    /**
     * Collects the chosen ids across picker selections. Save and back press fill in the remaining
     * fields and serialize it to JSON.
     */
    private InfoBean bean = new InfoBean();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_person_info, 1};
    }

    @Override
    protected void initializeVariate() {
        // The value extra must hold at least one '_'. The text before the first '_' becomes userId
        // and the part after it becomes sessionId; for example "42_abc" gives userId "42" and
        // sessionId "abc".
        if (getIntent().hasExtra("value")) {
            strValue = getIntent().getStringExtra("value");
            String[] temp = strValue.split("_");
            userId = temp[0];
            sessionId = temp[1];
        }
        // Without this extra, registUserBean stays null, yet the login after registration reads
        // its user name and password.
        if (getIntent().hasExtra("userBean")) {
            registUserBean = (UserBean) getIntent().getSerializableExtra("userBean");
        }
    }

    @Override
    protected void initializeNavigation() {
        // The left navigation button is hidden, so back presses reach this screen through
        // onBackPressed.
        setTitleName(getString(R.string.str_personinfo));
        setNavLeftGone();
    }

    @Override
    protected void initializeView() {
        // Rows with mode 4 get a click listener that opens an action sheet. Mode 2 rows get no
        // listener, and their values are read back by position at save.
        rowDescriptionList = new ArrayList<>();
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_experience)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_choose)).withEnableNoLine(true).withRowMode(4).withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet lists whatever experienceItems holds at the moment of the tap,
                        // so it is empty until the experience request has succeeded.
                        new UIActionSheetDialog(activity)
                                .builder()
                                .addSheetItemList(experienceItems, null,
                                        new UIActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // which indexes experienceItems, and the labels were
                                                // appended in bean order, so the same index picks
                                                // the ExperienceBean; choosing the third label
                                                // stores the id of experienceBeen.get(2).
                                                // notifyDataChanged makes the new value appear in
                                                // the row.
                                                rowDescriptionList.get(0).setValue(experienceItems.get(which));
                                                commonRowGroup.notifyDataChanged(rowDescriptionList);
                                                // The same experience id is written to both
                                                // totalExperience and jobExperience.
                                                bean.setTotalExperience(experienceBeen.get(which).getExperienceId());
                                                bean.setJobExperience(experienceBeen.get(which).getExperienceId());
                                            }
                                        }).show();
                    }
                })
                .build());
        // Row 1, the free-entry row for the current job; at save its value becomes jobTitleText.
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_now_jobname)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_now_jobname)).withEnableNoLine(true).withRowMode(2).build());
        // Row 2; at save its value becomes companyName.
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_now_company)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_now_company)).withEnableNoLine(true).withRowMode(2).build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_industryN)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_industryN)).withEnableNoLine(true).withRowMode(4).withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UIActionSheetDialog(activity)
                                .builder()
                                .addSheetItemList(industryItems, null,
                                        new UIActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // Index 3 must match this row's position in
                                                // rowDescriptionList. Inserting a row earlier would
                                                // make this handler overwrite the wrong row.
                                                rowDescriptionList.get(3).setValue(industryItems.get(which));
                                                commonRowGroup.notifyDataChanged(rowDescriptionList);
                                                bean.setIndustry(industryBeen.get(which).getIndustryId());
                                            }
                                        }).show();
                    }
                }).build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_job_typeN)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_job_typeN)).withEnableNoLine(true).withRowMode(4).withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UIActionSheetDialog(activity)
                                .builder()
                                .addSheetItemList(fieldItems, null,
                                        new UIActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                rowDescriptionList.get(4).setValue(fieldItems.get(which));
                                                commonRowGroup.notifyDataChanged(rowDescriptionList);
                                                // The chosen field id goes to jobCategory, while
                                                // jobSubCategory gets a fixed value at save.
                                                bean.setJobCategory(fieldBeen.get(which).getFieldId());
                                            }
                                        }).show();
                    }
                }).build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_salary)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_salary)).withEnableNoLine(true).withRowMode(4).withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UIActionSheetDialog(activity)
                                .builder()
                                .addSheetItemList(salaryItems, null,
                                        new UIActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                rowDescriptionList.get(5).setValue(salaryItems.get(which));
                                                commonRowGroup.notifyDataChanged(rowDescriptionList);
                                                // The stored value is the salary id, even though the
                                                // label came from getFieldDesc.
                                                bean.setCurrentSalary(salaryBeen.get(which).getSalaryId());
                                            }
                                        }).show();
                    }
                }).build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_education)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_education)).withEnableNoLine(true).withRowMode(4).withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UIActionSheetDialog(activity)
                                .builder()
                                .addSheetItemList(educationLevelItems, null,
                                        new UIActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                rowDescriptionList.get(6).setValue(educationLevelItems.get(which));
                                                commonRowGroup.notifyDataChanged(rowDescriptionList);
                                                // Row 6 stores the education level id, and row 7
                                                // below stores the study field id.
                                                bean.setEducationLevel(educationLevelBeen.get(which).getEducationLevelId());
                                            }
                                        }).show();
                    }
                }).build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_profession)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_profession)).withEnableNoLine(true).withRowMode(4).withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UIActionSheetDialog(activity)
                                .builder()
                                .addSheetItemList(studyFieldItems, null,
                                        new UIActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                rowDescriptionList.get(7).setValue(studyFieldItems.get(which));
                                                commonRowGroup.notifyDataChanged(rowDescriptionList);
                                                bean.setStudyField(studyFieldBeen.get(which).getStudyId());
                                            }
                                        }).show();
                    }
                }).build());
        // Row 8; at save its value becomes instituteName.
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_academy)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_academy)).withEnableNoLine(true).withRowMode(2).build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_course_types)).withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_course_types)).withEnableNoLine(true).withRowMode(4).withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new UIActionSheetDialog(activity)
                                .builder()
                                .addSheetItemList(courseItems, null,
                                        new UIActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // Index 9 rather than 8, because the academy text
                                                // row sits at position 8.
                                                rowDescriptionList.get(9).setValue(courseItems.get(which));
                                                commonRowGroup.notifyDataChanged(rowDescriptionList);
                                                bean.setCourseType(courseBeen.get(which).getCourseId());
                                            }
                                        }).show();
                    }
                }).build());
        // Pushes all ten rows into the group view so they are drawn, empty with their hints,
        // before any option list arrives.
        commonRowGroup.notifyDataChanged(rowDescriptionList);
    }

    @Override
    protected void loadDataFromServer() {
        // Starts seven independent requests with empty parameter maps. They are not chained, so
        // they can finish in any order, and each fills only its own pair of lists. A failed
        // request leaves its pair empty, so that picker opens with no items.
        Map<String, String> params = new HashMap<>();
        mModel.requestGetExperiences(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // The options come under "Items" as a JSON array string. parseArray turns it into
                // beans, and the labels are appended in the same order so the indexes line up.
                String jsonObject = responseOriginal.getString("Items");
                experienceBeen.addAll(JSONArray.parseArray(jsonObject, ExperienceBean.class));
                for (ExperienceBean bean : experienceBeen) {
                    experienceItems.add(bean.getExperienceDesc());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
        Map<String, String> params1 = new HashMap<>();
        mModel.requestGetIndustries(params1, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                String jsonObject = responseOriginal.getString("Items");
                industryBeen.addAll(JSONArray.parseArray(jsonObject, IndustryBean.class));
                for (IndustryBean bean : industryBeen) {
                    industryItems.add(bean.getIndustryDesc());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
        Map<String, String> params2 = new HashMap<>();
        mModel.requestGetFields(params2, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                String jsonObject = responseOriginal.getString("Items");
                fieldBeen.addAll(JSONArray.parseArray(jsonObject, FieldBean.class));
                for (FieldBean bean : fieldBeen) {
                    fieldItems.add(bean.getFieldDesc());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
        Map<String, String> params3 = new HashMap<>();
        mModel.requestGetSalaries(params3, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                String jsonObject = responseOriginal.getString("Items");
                salaryBeen.addAll(JSONArray.parseArray(jsonObject, SalaryBean.class));
                for (SalaryBean bean : salaryBeen) {
                    // Salary labels are read through getFieldDesc.
                    salaryItems.add(bean.getFieldDesc());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
        Map<String, String> params4 = new HashMap<>();
        mModel.requestGetEducationLevel(params4, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                String jsonObject = responseOriginal.getString("Items");
                educationLevelBeen.addAll(JSONArray.parseArray(jsonObject, EducationLevelBean.class));
                for (EducationLevelBean bean : educationLevelBeen) {
                    educationLevelItems.add(bean.getEducationLevelDesc());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
        Map<String, String> params5 = new HashMap<>();
        mModel.requestGetAffiliateStudyFieldGrouping(params5, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                String jsonObject = responseOriginal.getString("Items");
                studyFieldBeen.addAll(JSONArray.parseArray(jsonObject, StudyFieldBean.class));
                for (StudyFieldBean bean : studyFieldBeen) {
                    studyFieldItems.add(bean.getStudyDesc());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
        Map<String, String> params6 = new HashMap<>();
        mModel.requestGetCourseTypes(params6, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                String jsonObject = responseOriginal.getString("Items");
                courseBeen.addAll(JSONArray.parseArray(jsonObject, CourseBean.class));
                for (CourseBean bean : courseBeen) {
                    courseItems.add(bean.getCourseDesc());
                }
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
        // Views are bound after super.onCreate returns. Binding throws for any required id that
        // the current content view lacks.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves save and both privacy buttons, told apart by view id.
     */
    @OnClick({R.id.tvSave, R.id.radioButton1, R.id.radioButton2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // The checks run in row order and stop at the first blank row, so only one toast
                // shows. For example, with rows 0 and 1 filled and row 2 empty, the company
                // reminder appears and nothing is sent. Privacy is checked last.
                if (StringUtil.isBlank(rowDescriptionList.get(0).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_jingyan));
                } else if (StringUtil.isBlank(rowDescriptionList.get(1).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_job));
                } else if (StringUtil.isBlank(rowDescriptionList.get(2).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_company));
                } else if (StringUtil.isBlank(rowDescriptionList.get(3).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_industry));
                } else if (StringUtil.isBlank(rowDescriptionList.get(4).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_job_kind));
                } else if (StringUtil.isBlank(rowDescriptionList.get(5).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_money));
                } else if (StringUtil.isBlank(rowDescriptionList.get(6).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_jiaoyu));
                } else if (StringUtil.isBlank(rowDescriptionList.get(7).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_xueli));
                } else if (StringUtil.isBlank(rowDescriptionList.get(8).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_school));
                } else if (StringUtil.isBlank(rowDescriptionList.get(9).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_couse_kind));
                } else if (StringUtil.isBlank(strPrivacy)) {
                    mDataManager.showToast(getString(R.string.remind_yinsi));
                } else {
                    // The affiliate id, job title and job sub-category are fixed constants. The
                    // picker ids are already in bean from the sheet selections, and the text rows
                    // 1, 2 and 8 are copied in here.
                    bean.setAffiliateId(8000);
                    bean.setUserId(userId);
                    bean.setJobTitle("27");
                    bean.setJobTitleText(rowDescriptionList.get(1).getValue());
                    bean.setJobSubCategory("236");
                    bean.setCompanyName(rowDescriptionList.get(2).getValue());
                    bean.setPrivacy(strPrivacy);
                    bean.setInstituteName(rowDescriptionList.get(8).getValue());
                    bean.setSessionId(sessionId);
                    // The whole InfoBean goes as one JSON string under regData.
                    String strRegData = JSON.toJSONString(bean);
                    Map<String, String> params = new HashMap<>();
                    params.put("regData", strRegData);
                    mModel.requestRegistrationTwo(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseOriginal) {
                            super.onSuccess(responseOriginal);
                            // Login runs only after registration succeeds, and it uses the
                            // credentials that came in with the userBean extra.
                            Map<String, String> params = new HashMap<>();
                            params.put("userName", registUserBean.getUserName());
                            params.put("userPassword", registUserBean.getPassword());
                            mModel.requestLogin(params, new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject responseOriginal) {
                                    super.onSuccess(responseOriginal);
                                    // The login flag and the ids are saved before the next call.
                                    // SessionId is stored twice, under sessionId and under
                                    // token_znz.
                                    mDataManager.saveBooleanTempData("is_login", true);
                                    mDataManager.saveTempData("userId", responseOriginal.getString("UserId"));
                                    mDataManager.saveTempData("sessionId", responseOriginal.getString("SessionId"));
                                    mDataManager.saveTempData("token_znz", responseOriginal.getString("SessionId"));
                                    mDataManager.saveTempData("account", registUserBean.getUserName());
                                    // Resumes arrive as an Items array inside the resumes object.
                                    // Only the first resume's id is kept, and nothing is saved
                                    // when the list is empty.
                                    String jsonObject = responseOriginal.getJSONObject("resumes").getString("Items");
                                    List<ResumeBean> resumeBeanList = new ArrayList<>();
                                    resumeBeanList.addAll(JSONArray.parseArray(jsonObject, ResumeBean.class));
                                    if (!resumeBeanList.isEmpty()) {
                                        mDataManager.saveTempData("ResumeId", resumeBeanList.get(0).getResumeId());
                                    }
                                    // The third call takes UserId from the login response, not the
                                    // userId parsed from the value extra.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("userId", responseOriginal.getString("UserId"));
                                    mModel.requestLoginZnz(params, new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject responseOriginal) {
                                            super.onSuccess(responseOriginal);
                                            // The push alias is the stored userId, registered with
                                            // the test push type when isAppDebug is true and with
                                            // the normal type otherwise.
                                            if (mDataManager.isAppDebug()) {
                                                mDataManager.addAlias(mDataManager.readTempData("userId"), Constants.PUSH_TYPE_TEST);
                                            } else {
                                                mDataManager.addAlias(mDataManager.readTempData("userId"), Constants.PUSH_TYPE);
                                            }
                                            // The screen closes only at the end of the full chain.
                                            // A failure at any step leaves the user here, and each
                                            // onFail just passes the error to the base listener.
                                            gotoActivity(TabHomeActivity.class);
                                            finish();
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

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
                }
                break;
            // The radio buttons only record a choice for save to read later. If both are pressed
            // in turn, strPrivacy keeps the value of the last one.
            case R.id.radioButton1:
                strPrivacy = "1";
                break;
            case R.id.radioButton2:
                strPrivacy = "0";
                break;
        }
    }

    /**
     * Tapping the avatar area only shows a hint toast; nothing is picked or uploaded here.
     */
    @OnClick(R.id.flTouxiang)
    public void onViewClicked() {
        mDataManager.showToast(getString(R.string.str_hint_touxiang));
    }

    // Leaving the screen still submits the second registration step, filled with default values
    @Override
    public void onBackPressed() {
        // super runs first, so the activity starts finishing before the request goes out. Every
        // picker id and text field is then set to "1", and privacy to "1", replacing any picks
        // already stored in bean. The affiliate, job title and sub-category constants match those
        // used on save.
        super.onBackPressed();
        bean.setAffiliateId(8000);
        bean.setUserId(userId);
        bean.setJobTitle("27");
        bean.setJobTitleText("1");
        bean.setJobSubCategory("236");
        bean.setCompanyName("1");
        bean.setPrivacy("1");
        bean.setInstituteName("1");
        bean.setSessionId(sessionId);
        bean.setTotalExperience("1");
        bean.setJobExperience("1");
        bean.setIndustry("1");
        bean.setJobCategory("1");
        bean.setCurrentSalary("1");
        bean.setEducationLevel("1");
        bean.setStudyField("1");
        bean.setCourseType("1");
        String strRegData = JSON.toJSONString(bean);
        Map<String, String> params = new HashMap<>();
        params.put("regData", strRegData);
        // Nothing waits for this response, and it is handled only by the base listener.
        mModel.requestRegistrationTwo(params, new ZnzHttpListener() {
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
