/*
 * Logs a user in with account and password, and also routes to registration, a password-recovery
 * web page, or back. A successful login takes two requests in sequence. requestLogin returns
 * session, user and resume data, which are stored through mDataManager, and only after that is
 * requestLoginZnz sent with the user id. Its success marks the user logged in, registers a push
 * alias and opens TabHomeActivity. The last account used is saved, so the field is prefilled next
 * time.
 */
package com.galronex.android.hellojobs.ui.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.bean.ResumeBean;
import com.galronex.android.hellojobs.common.Constants;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.ZnzRemind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginAct extends BaseAppActivity {

    @Bind(R.id.llNavLeft)
    LinearLayout llNavLeft;
    @Bind(R.id.navTitle)
    TextView navTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.etAccount)
    EditText etAccount;
    @Bind(R.id.etPsd)
    EditText etPsd;
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.tvRegist)
    TextView tvRegist;
    @Bind(R.id.tvForgetPass)
    TextView tvForgetPass;

    /**
     * Set from the "isToken" extra; when true, the back control opens TabHomeActivity on a cleared
     * stack instead of only closing this screen.
     */
    private boolean isToken;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_login, 1};
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("isToken")) {
            isToken = getIntent().getBooleanExtra("isToken", false);
        }
    }

    @Override
    protected void initializeNavigation() {
        // Swipe-back is disabled for this screen, and llNavLeft handles leaving it.
        setSwipeBackEnable(false);
    }

    @Override
    protected void initializeView() {
        // Prefills the account saved after the last accepted first login request.
        if (!StringUtil.isBlank(mDataManager.readTempData("account"))) {
            etAccount.setText(mDataManager.readTempData("account"));
        }
    }

    @Override
    protected void loadDataFromServer() {

    }

    /**
     * One handler serves four views, selected by id; the generated ViewBinder wires the same ids.
     */
    @OnClick({R.id.tvLogin, R.id.tvRegist, R.id.tvForgetPass, R.id.llNavLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // The account is checked before the password, so with both empty only the account
                // prompt shows and no request is sent.
                if (StringUtil.isBlank(mDataManager.getValueFromView(etAccount))) {
                    mDataManager.showToast("请输入账号");
                    return;
                }
                if (StringUtil.isBlank(mDataManager.getValueFromView(etPsd))) {
                    mDataManager.showToast("请输入密码");
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("userName", mDataManager.getValueFromView(etAccount));
                params.put("userPassword", mDataManager.getValueFromView(etPsd));
                mModel.requestLogin(params, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject responseOriginal) {
                        super.onSuccess(responseOriginal);
                        // A SessionId of "-1" in a successful response means the credentials were
                        // rejected, and nothing is stored in that case.
                        if (responseOriginal.getString("SessionId").equals("-1")) {
                            mDataManager.showToast(getString(R.string.remind_login_error));
                        } else {
                            mDataManager.saveTempData("userId", responseOriginal.getString("UserId"));
                            mDataManager.saveTempData("sessionId", responseOriginal.getString("SessionId"));
                            // The session id is stored under both "sessionId" and "token_znz".
                            mDataManager.saveTempData("token_znz", responseOriginal.getString("SessionId"));
                            mDataManager.saveTempData("account", mDataManager.getValueFromView(etAccount));
                            // The resumes object carries its Items list as a JSON string, which is
                            // parsed into ResumeBean objects. Only the first resume's id is saved,
                            // and an empty list writes no "ResumeId".
                            String jsonstring = responseOriginal
                                    .getJSONObject("resumes")
                                    .getString("Items");
                            List<ResumeBean> resumeBeanList = new ArrayList<ResumeBean>();
                            resumeBeanList.addAll(JSONArray.parseArray(jsonstring, ResumeBean.class));
                            if (!resumeBeanList.isEmpty()) {
                                mDataManager.saveTempData("ResumeId", resumeBeanList.get(0).getResumeId());
                            }
                            // This map shadows the outer params and carries only userId for the
                            // second request.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("userId", responseOriginal.getString("UserId"));
                            mModel.requestLoginZnz(params, new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject responseOriginal) {
                                    super.onSuccess(responseOriginal);
                                    // The logged-in flag is set only after both requests succeed;
                                    // a failed second request leaves it unset, even though the ids
                                    // were already saved above.
                                    mDataManager.saveBooleanTempData("is_login", true);
                                    // Debug builds register the user id as a push alias under the
                                    // test type, release builds under the normal type.
                                    if (mDataManager.isAppDebug()) {
                                        mDataManager.addAlias(mDataManager.readTempData("userId"), Constants.PUSH_TYPE_TEST);
                                    } else {
                                        mDataManager.addAlias(mDataManager.readTempData("userId"), Constants.PUSH_TYPE);
                                    }
                                    gotoActivity(TabHomeActivity.class);
                                    // finish removes the login screen, so going back from the home
                                    // screen does not return here.
                                    finish();
                                }

                                @Override
                                public void onFail(String message) {
                                    // A failure here adds nothing to the base listener's handling,
                                    // so the user stays on this screen.
                                    super.onFail(message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // A failed first request shows the same error as rejected credentials.
                        mDataManager.showToast(getString(R.string.remind_login_error));
                    }
                });
                break;
            case R.id.tvRegist:
                gotoActivity(RegisterAct.class);
                break;
            case R.id.tvForgetPass:
                Bundle bundle = new Bundle();
                // The password-recovery page opens in WebViewAct, with the url and title passed as
                // bundle extras.
                bundle.putString("url", "http://www.portal.example/");
                bundle.putString("title", getString(R.string.str_forget_password));
                gotoActivity(WebViewAct.class, bundle);
                break;
            case R.id.llNavLeft:
                // When opened with isToken, the home screen is restarted with the stack cleared
                // before this screen closes; otherwise closing this screen is enough.
                if (isToken) {
                    gotoActivityWithClearStack(TabHomeActivity.class);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the onViewClicked wiring through LoginAct$$ViewBinder.
        ButterKnife.bind(this);
    }
}
