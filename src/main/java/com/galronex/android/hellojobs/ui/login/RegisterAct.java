/*
 * Runs the registration screen. initializeView builds two row groups: account name, password and
 * confirmation in the first, and phone and location in the second. loadDataFromServer fills
 * cityItems, which the location row's picker shows. onViewClicked records the residency choice
 * from the radio buttons. On submit it validates the inputs in a fixed order, fills userBean,
 * sends it as JSON, and on success opens PersonInfoAct with the returned user id. Rows are read
 * back by list index, so the order in which initializeView adds them is relied on by
 * onViewClicked.
 */
package com.galronex.android.hellojobs.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.bean.CityBean;
import com.galronex.android.hellojobs.bean.UserBean;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.ZnzRemind;
import com.znz.compass.znzlibray.views.ZnzToolBar;
import com.znz.compass.znzlibray.views.ios.ActionSheetDialog.UIActionSheetDialog;
import com.znz.compass.znzlibray.views.rowview.ZnzRowDescription;
import com.znz.compass.znzlibray.views.rowview.ZnzRowGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterAct extends BaseAppActivity{
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.commonRowGroup)
    ZnzRowGroupView commonRowGroup;
    @Bind(R.id.commonRowGroup1)
    ZnzRowGroupView commonRowGroup1;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    /**
     * Index 0 holds the account name, 1 the password and 2 the confirmation; onViewClicked reads
     * the values by these positions.
     */
    private ArrayList<ZnzRowDescription> rowDescriptionList;
    /**
     * Index 0 holds the phone number and 1 the location; the city picker writes its choice into
     * index 1.
     */
    private ArrayList<ZnzRowDescription> rowDescriptionList1;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.etFirstName)
    EditText etFirstName;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Created in initializeView, filled only once every check on submit passes, and handed whole
     * to the next screen.
     */
    private UserBean userBean;


    private ArrayList<CityBean> cityBeen = new ArrayList<>();
    /**
     * Holds the names of cityBeen in the same order, so an index picked in the action sheet
     * matches the sheet item the user saw.
     */
    List<String> cityItems = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_register,1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.str_register));
    }

    @Override
    protected void initializeVariate() {
    }

    @Override
    protected void initializeView() {
        userBean = new UserBean();
        rowDescriptionList = new ArrayList<>();
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle(getString(R.string.str_mail_or_name))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_mail_or_name))
                .withEnableNoLine(true)
                .withRowMode(2)
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle(getString(R.string.str_password))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_password))
                .withEnableNoLine(true)
                .withRowMode(2)
                .withInputMode(35)
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle(getString(R.string.str_comfirm_password))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_comfirm_password))
                .withEnableNoLine(true)
                .withRowMode(2)
                .withInputMode(35)
                .build());
        // onViewClicked reads the entered values back from these same description objects, so the
        // list must stay the instance the group was given.
        commonRowGroup.notifyDataChanged(rowDescriptionList);

        rowDescriptionList1 = new ArrayList<>();
        rowDescriptionList1.add(new ZnzRowDescription.Builder()
                .withTitle(getString(R.string.str_phonenum))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_phonenum))
                .withEnableNoLine(true)
                .withRowMode(2)
                .build());
        rowDescriptionList1.add(new ZnzRowDescription.Builder()
                .withTitle(getString(R.string.str_location))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_location))
                .withEnableNoLine(true)
                .withRowMode(4)
                .withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pick the city from the list loaded in loadDataFromServer
                        new UIActionSheetDialog(activity).builder()
                                .addSheetItemList(cityItems,null, new UIActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // which indexes cityItems. The chosen name is stored as
                                        // the row's value and the group is notified again so the
                                        // row displays it.
                                        rowDescriptionList1.get(1).setValue(cityItems.get(which));
                                        commonRowGroup1.notifyDataChanged(rowDescriptionList1);
                                    }
                                })
                                .show();
                    }
                })
                .build());
        commonRowGroup1.notifyDataChanged(rowDescriptionList1);
    }

    @Override
    protected void loadDataFromServer() {
        Map<String, String> params = new HashMap<>();
        // The request is sent with an empty parameter map.
        mModel.requestGetCities(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // The response's "Items" string is parsed as a JSON array of CityBean and appended
                // to cityBeen, not swapped in for it.
                String jsonObject = responseOriginal.getString("Items");
                cityBeen.addAll(JSONArray.parseArray(jsonObject, CityBean.class));
                for (CityBean bean:cityBeen) {
                    cityItems.add(bean.getName());
                }
            }

            @Override
            public void onFail(String error) {
                // On failure cityItems stays as it was (empty on a first load), so the location
                // picker has nothing to offer.
                super.onFail(error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields of this activity after super.onCreate has run.
        ButterKnife.bind(this);
    }
    /**
     * Null until a radio button is clicked: radioButton1 sets "1" and radioButton2 sets "0". The
     * blank check on submit means one of them must have been chosen.
     */
    private String strMacauResident;
    @OnClick({R.id.radioButton1, R.id.radioButton2, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.radioButton1:
                strMacauResident = "1";
                break;
            case R.id.radioButton2:
                strMacauResident = "0";
                break;
            case R.id.tvSubmit:
                // Only the first failing check shows its toast, and the request is sent only if
                // all of them pass. Example: password "abc" with confirmation "abd" passes the
                // three blank checks but fails the equals test, so remind_psd_error is shown and
                // nothing is sent.
                if (StringUtil.isBlank(rowDescriptionList.get(0).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_acount));
                } else if (StringUtil.isBlank(rowDescriptionList.get(1).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_psd));
                } else if (StringUtil.isBlank(rowDescriptionList.get(2).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_psd_again));
                } else if (!rowDescriptionList.get(1).getValue().equals(rowDescriptionList.get(2).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_psd_error));
                }else if (StringUtil.isBlank(mDataManager.getValueFromView(etFirstName))) {
                    mDataManager.showToast(getString(R.string.remind_xing));
                }else if (StringUtil.isBlank(mDataManager.getValueFromView(etName))) {
                    mDataManager.showToast(getString(R.string.remind_ming));
                }else if (StringUtil.isBlank(rowDescriptionList1.get(0).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_phone));
                }else if (StringUtil.isBlank(rowDescriptionList1.get(1).getValue())) {
                    mDataManager.showToast(getString(R.string.remind_area));
                }else if (StringUtil.isBlank(strMacauResident)) {
                    mDataManager.showToast(getString(R.string.remind_gangao));
                }else {
                    userBean.setAffiliateId(8000);
                    // These values are the ones the checks above just passed: rows of the first
                    // group, the two EditTexts, rows of the second group, and the residency flag.
                    userBean.setUserName(rowDescriptionList.get(0).getValue());
                    userBean.setPassword(rowDescriptionList.get(1).getValue());
                    userBean.setFirstName(mDataManager.getValueFromView(etFirstName));
                    userBean.setLastName(mDataManager.getValueFromView(etName));
                    userBean.setMobileNumber(rowDescriptionList1.get(0).getValue());
                    userBean.setCity(rowDescriptionList1.get(1).getValue());
                    userBean.setMacauResident(strMacauResident);
                    // The language code sent with the registration follows the language that
                    // mDataManager reports for the app.
                    if (mDataManager.isEnglish()) {
                        userBean.setLang("ENU");
                    } else {
                        userBean.setLang("CHN");
                    }
                    // fastjson serializes the whole bean into one string, sent as the single
                    // "regData" parameter.
                    String strRegData = JSON.toJSONString(userBean);
                    Map<String, String> params = new HashMap<>();
                    params.put("regData",strRegData);
                    mModel.requestRegistrationOne(params, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseOriginal) {
                            super.onSuccess(responseOriginal);
                            Bundle bundle = new Bundle();
                            // The next screen gets the server's "UserId" under "value" and the
                            // filled bean under "userBean".
                            bundle.putString("value",responseOriginal.getString("UserId"));
                            bundle.putSerializable("userBean", userBean);
                            gotoActivity(PersonInfoAct.class,bundle);
                            // finish removes the form, so going back from PersonInfoAct does not
                            // return to it.
                            finish();
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                            // The form stays open with its entered values, so the user can correct
                            // them and submit again.
                            mDataManager.showToast(getString(R.string.str_regist_error));
                        }
                    });
                }
                break;
        }
    }
}
