// Stands in for the maker's library (znzlibray): app-wide helper for temp data (SharedPreferences
// "znz_temp_data"), session state, toasts and small view chores.
package com.znz.compass.znzlibray.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;

public class DataManager {
    private static DataManager instance;
    private final Context context;

    private DataManager(Context context) {
        this.context = context;
    }

    // Keeps the application context; a new application (as in a new test) replaces the old one.
    public static synchronized DataManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DataManager(app);
        }
        return instance;
    }

    // The Znz session token for the request header; null before any DataManager exists.
    public static synchronized String readToken() {
        return instance == null ? null : instance.readTempData("token_znz");
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("znz_temp_data", Context.MODE_PRIVATE);
    }

    public String readTempData(String key) {
        return prefs().getString(key, "");
    }

    public void saveTempData(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean readBooleanTempData(String key) {
        return prefs().getBoolean(key, false);
    }

    public void saveBooleanTempData(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean isLogin() {
        return readBooleanTempData("is_login");
    }

    public boolean isEnglish() {
        return readBooleanTempData("IS_ENGLISH");
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public String getValueFromView(TextView view) {
        return view.getText().toString().trim();
    }

    public void setValueToView(TextView view, String value) {
        view.setText(value == null ? "" : value);
    }

    public void setValueHtmlToTextView(TextView view, String html) {
        view.setText(html == null ? "" : Html.fromHtml(html));
    }

    public void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void toggleOffInputSoft(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isAppDebug() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void addAlias(String alias, String type) {
        PushAgent.getInstance(context).addAlias(alias, type);
    }

    public void removeAlias(String alias, String type) {
        PushAgent.getInstance(context).deleteAlias(alias, type);
    }

    public void logout(Activity activity, Class<?> cls) {
        logout(activity, cls, false);
    }

    // Clears the session and opens cls on a cleared stack; isToken is passed on as the "isToken" extra.
    public void logout(Activity activity, Class<?> cls, boolean isToken) {
        prefs().edit()
                .remove("is_login")
                .remove("userId")
                .remove("sessionId")
                .remove("token_znz")
                .remove("ResumeId")
                .apply();
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isToken", isToken);
        activity.startActivity(intent);
        activity.finish();
    }
}
