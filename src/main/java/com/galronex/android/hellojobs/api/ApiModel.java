/*
 * Builds the form parameters for each backend call and sends them through one of two Retrofit
 * services, one from OutRetrofitUtil and one from ZnzRetrofitUtil. Most HelloJobs calls put a
 * "method" name into the caller's map, and many also add a "Lang" of "ENU" or "CHN". The Znz calls
 * put a "request_code" instead. The map then goes to ApiService.post, and the resulting Observable
 * is either handed to the inherited request or requestZnz with the listener, or returned for the
 * caller to subscribe to. Each call writes into the map it is given, so keys from one call remain
 * if that map is reused.
 */
package com.galronex.android.hellojobs.api;

import android.content.Context;

import com.znz.compass.znzlibray.base_znz.BaseModel;
import com.znz.compass.znzlibray.base_znz.IView;
import com.znz.compass.znzlibray.network.retorfit.OutRetrofitUtil;
import com.znz.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class ApiModel extends BaseModel {
    /**
     * Service built from OutRetrofitUtil's shared instance, created once per ApiModel at
     * construction. Every HelloJobs call below posts through it, including requestVideoDetail.
     */
    private ApiService apiService = OutRetrofitUtil.getInstance().createService(ApiService.class);
    /**
     * Service from ZnzRetrofitUtil. Only the Znz region uses it, and its results go to requestZnz
     * rather than request.
     */
    private ApiService apiServiceZnz = ZnzRetrofitUtil.getInstance().createService(ApiService.class);

    /**
     * Both arguments go straight to BaseModel; the mDataManager consulted below for the language
     * is not set in this class.
     */
    public ApiModel(Context mContext, IView mView) {
        super(mContext, mView);
    }

    //region ====================HelloJobs====================

    //region -------------------0、接口方法1——用户登录-------------------

    public void requestLogin(final Map<String, String> params, ZnzHttpListener znzHttpListener) {
        // put overwrites any "method" already in the map, and it fails if the caller passes a map
        // that does not support put, such as an unmodifiable one. Login and the two registration
        // steps send no "Lang" key.
        params.put("method", "Login");
        // The third argument 2 is shared by the login call and both registration calls. The job
        // and company description calls pass 3, and the rest use the two-argument form.
        request(apiService.post(params), znzHttpListener, 2);
    }

    //endregion ----------接口方法1-----------

    //region -------------------1、接口方法2——用户注册-------------------

    public void requestRegistrationOne(final Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "RegistrationOne");
        request(apiService.post(params), znzHttpListener, 2);
    }

    //endregion ----------接口方法2-----------

    //region -------------------2、接口方法3——用户注册2 完善个人信息-------------------

    public void requestRegistrationTwo(final Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "RegistrationTwo");
        request(apiService.post(params), znzHttpListener, 2);
    }

    //endregion ----------接口方法3-----------

    //region -------------------3、接口方法4——获取职位列表-------------------

    public Observable<ResponseBody> requestJobList(Map<String, String> params) {
        // Unlike the listener methods, no request is made here: the Retrofit Observable is only
        // returned. The HTTP call runs once the caller subscribes, and it does not go through
        // request.
        params.put("method", "GetPositions");
        // Language follows the app setting at call time: isEnglish returning true gives "ENU",
        // anything else gives "CHN". A later change of setting only affects calls made after it.
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        return apiService.post(params);
    }

    //endregion ----------接口方法4-----------

    //region -------------------4、接口方法5——获取个人信息-------------------

    public Observable<ResponseBody> requestMatchBox(Map<String, String> params) {
        // Same pattern as requestJobList: the caller gets the unsubscribed Observable for
        // "MatchBox" with the language already chosen.
        params.put("method", "MatchBox");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        return apiService.post(params);
    }

    //endregion ----------接口方法5-----------

    //region -------------------5、接口方法6——投递前获取详细个人与简历信息-------------------

    public void requestGetDetailsForApply(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        // Language is chosen before posting. The other HelloJobs calls repeat this branch rather
        // than sharing a helper, so a new language value would have to be added to each one.
        params.put("method", "GetDetailsForApply");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        // Uses the two-argument request, so no third value is passed, unlike the job and company
        // description calls.
        request(apiService.post(params), znzHttpListener);
    }

    //endregion ----------接口方法6-----------

    //region -------------------6、接口方法7——申请职位-------------------

    public void requestApplyPosiotion(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "ApplyPosiotion");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }

    //endregion ----------接口方法7-----------

    //region -------------------5、接口方法8——获取职位介绍页-------------------

    public void requestJobDescription(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "JobDescription");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        // Passes 3, as requestGetCompanyDescription does, and as requestMessageDetialZnz does to
        // requestZnz.
        request(apiService.post(params), znzHttpListener, 3);
    }

    //endregion ----------接口方法8-----------

    //region -------------------6、接口方法9——获取企业介绍页-------------------

    public void requestGetCompanyDescription(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetCompanyDescription");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener, 3);
    }

    //endregion ----------接口方法9-----------

    //region -------------------6、接口方法10——获取工作经验列表-------------------

    public void requestGetExperiences(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetExperiences");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }

    //endregion ----------接口方法10-----------

    //region -------------------6、接口方法11——获取行业列表-------------------

    public void requestGetIndustries(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetIndustries");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }

    /**
     * Fixed-language variant: it always sends "ENU" whatever isEnglish returns, so a caller can
     * fetch the English list while the app is set to Chinese. requestGetIndustriesCHN does the
     * same with "CHN".
     */
    public void requestGetIndustriesENU(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetIndustries");
        params.put("Lang", "ENU");
        request(apiService.post(params), znzHttpListener);
    }

    public void requestGetIndustriesCHN(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetIndustries");
        params.put("Lang", "CHN");
        request(apiService.post(params), znzHttpListener);
    }
    //endregion ----------接口方法11-----------

    //region -------------------6、接口方法12——获取专业列表-------------------

    public void requestGetFields(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetFields");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }


    /**
     * Same fixed-"ENU" pattern as requestGetIndustriesENU, applied to "GetFields".
     */
    public void requestGetFieldsENU(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetFields");
        params.put("Lang", "ENU");
        request(apiService.post(params), znzHttpListener);
    }

    public void requestGetFieldsCHN(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetFields");
        params.put("Lang", "CHN");
        request(apiService.post(params), znzHttpListener);
    }
    //endregion ----------接口方法12-----------

    //region -------------------6、接口方法13——获取就业状态列表-------------------

    public void requestGetEmploymentStatus(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetEmploymentStatus");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }


    /**
     * Fixed "ENU" for "GetEmploymentStatus"; the CHN variant below sends "CHN" in the same way.
     */
    public void requestGetEmploymentStatusENU(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetEmploymentStatus");
        params.put("Lang", "ENU");
        request(apiService.post(params), znzHttpListener);
    }

    public void requestGetEmploymentStatusCHN(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetEmploymentStatus");
        params.put("Lang", "CHN");
        request(apiService.post(params), znzHttpListener);
    }
    //endregion ----------接口方法13-----------

    //region -------------------6、接口方法14——获取管理级别列表-------------------

    public void requestGetManagerialLevel(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetManagerialLevel");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }


    /**
     * Managerial levels come in settings-based, ENU-only and CHN-only forms, as do industries,
     * fields and employment status. The remaining lookup lists only have the settings-based form.
     */
    public void requestGetManagerialLevelENU(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetManagerialLevel");
        params.put("Lang", "ENU");
        request(apiService.post(params), znzHttpListener);
    }

    public void requestGetManagerialLevelCHN(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetManagerialLevel");
        params.put("Lang", "CHN");
        request(apiService.post(params), znzHttpListener);
    }
    //endregion ----------接口方法14-----------

    //region -------------------6、接口方法15——获取工资列表-------------------

    public void requestGetSalaries(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        // The lookup calls from here down share one shape: a "method" name, a "Lang" taken from
        // the setting, then the two-argument request.
        params.put("method", "GetSalaries");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }

    //endregion ----------接口方法15-----------

    //region -------------------6、接口方法18——获取相关学习领域分组-------------------

    public void requestGetAffiliateStudyFieldGrouping(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetAffiliateStudyFieldGrouping");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }

    //endregion ----------接口方法18-----------

    //region -------------------6、接口方法19——获取课程类别列表-------------------

    public void requestGetCourseTypes(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetCourseTypes");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }

    //endregion ----------接口方法19-----------

    //region -------------------6、接口方法20——获取最高学历列表-------------------

    public void requestGetEducationLevel(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetEducationLevel");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }

    //endregion ----------接口方法20-----------

    //region -------------------6、接口方法21——获取城市列表-------------------

    public void requestGetCities(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("method", "GetCities");
        if (mDataManager.isEnglish()) {
            params.put("Lang", "ENU");
        } else {
            params.put("Lang", "CHN");
        }
        request(apiService.post(params), znzHttpListener);
    }

    //endregion ----------接口方法21-----------

    //region -------------------6、接口方法30——获取视频详情-------------------

    public void requestVideoDetail(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        // Sets "request_code" to "30001" and no "method" key. It still posts through apiService
        // and request like the HelloJobs calls, with 3 as the third argument.
        params.put("request_code", "30001");
        request(apiService.post(params), znzHttpListener, 3);
    }

    //endregion ----------接口方法30-----------
    //endregion ====================HelloJobs====================

    //region ====================Znz====================
    public void requestLoginZnz(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        // Znz calls identify themselves only by "request_code"; none of them sets "Lang" or
        // "method". Each goes to apiServiceZnz and then requestZnz.
        params.put("request_code", "00001");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }

    public void requestShouCangZnz(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        // put replaces any earlier request_code, so one map can be passed to these methods in turn
        // with only the code changing.
        params.put("request_code", "00004");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }

    public void requestIsShouCangZnz(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("request_code", "00003");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }

    public void requestICancelShouCangZnz(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("request_code", "00005");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }

    /**
     * Like requestJobList, this returns the unsubscribed Observable, here from apiServiceZnz. The
     * caller must subscribe and handle the response itself.
     */
    public Observable<ResponseBody> requestJobZnzList(Map<String, String> params) {
        params.put("request_code", "00006");
        return apiServiceZnz.post(params);
    }

    public Observable<ResponseBody> requestMessageZnzList(Map<String, String> params) {
        params.put("request_code", "00007");
        return apiServiceZnz.post(params);
    }

    public void requestMessageDetialZnz(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("request_code", "00008");
        // The only Znz call that passes a third argument, 3, to requestZnz.
        requestZnz(apiServiceZnz.post(params), znzHttpListener, 3);
    }

    public void requestRecMessage(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("request_code", "00009");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }

    public void requestCheckForUpdate(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        // The update check sends "00011" and the banner below sends "00010". The codes are not in
        // method order, so match them by value, not by position.
        params.put("request_code", "00011");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }

    public void requestBanner(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("request_code", "00010");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }

    public void requestFieldIdList(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("request_code", "00012");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }

    /**
     * Last Znz code, "00013". Like the others, it leaves every other key of the caller's map in
     * place.
     */
    public void requestIsMessage(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("request_code", "00013");
        requestZnz(apiServiceZnz.post(params), znzHttpListener);
    }
    //endregion ====================Znz====================
}
