// Stands in for the maker's library (znzlibray): base of the models; runs a request observable
// and hands the parsed JSON body to a ZnzHttpListener.
package com.znz.compass.znzlibray.base_znz;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.znz.compass.znzlibray.common.DataManager;
import com.znz.compass.znzlibray.eventbus.BaseEvent;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseModel {
    private static final String NO_TOKEN = "2";
    private static final int LOGOUT = 589824;
    protected Context mContext;
    protected IView mView;
    protected DataManager mDataManager;

    public BaseModel(Context context, IView view) {
        mContext = context;
        mView = view;
        mDataManager = DataManager.getInstance(context);
    }

    public void request(Observable<ResponseBody> observable, ZnzHttpListener listener) {
        subscribe(observable, listener, false);
    }

    // loadingType is a loading style hint; it has no effect here.
    public void request(Observable<ResponseBody> observable, ZnzHttpListener listener, int loadingType) {
        subscribe(observable, listener, false);
    }

    public void requestZnz(Observable<ResponseBody> observable, ZnzHttpListener listener) {
        subscribe(observable, listener, true);
    }

    public void requestZnz(Observable<ResponseBody> observable, ZnzHttpListener listener, int loadingType) {
        subscribe(observable, listener, true);
    }

    // For Znz calls the envelope {"code", "msg", "object"} must have code "0", else onFail(msg);
    // code "2" (no valid token) while the app holds a session first posts the logout event.
    private void subscribe(Observable<ResponseBody> observable, final ZnzHttpListener listener, final boolean znz) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("BaseModel", "request failed", e);
                        listener.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        JSONObject json;
                        try {
                            json = JSON.parseObject(body.string());
                        } catch (Exception e) {
                            Log.e("BaseModel", "bad response", e);
                            listener.onFail(e.getMessage());
                            return;
                        }
                        if (json == null) {
                            listener.onFail("empty response");
                        } else if (znz && !"0".equals(json.getString("code"))) {
                            if (NO_TOKEN.equals(json.getString("code")) && mDataManager.isLogin()) {
                                EventBus.getDefault().post(new BaseEvent(LOGOUT));
                            }
                            listener.onFail(json.getString("msg"));
                        } else {
                            listener.onSuccess(json);
                        }
                    }
                });
    }
}
