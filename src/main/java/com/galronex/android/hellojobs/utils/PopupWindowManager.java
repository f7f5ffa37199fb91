/*
 * Builds, shows and hides popup pickers for field, industry, employment status and managerial
 * level, plus a share sheet. The single popupWindow field always holds the popup made last, and
 * every show method follows one order: hidePopupWindow closes any popup still showing,
 * initPopupWindow inflates the layout and sets up a new window, then the method wires views and
 * shows it. In the picker methods, tapping an item passes an {id, text} pair to the caller's
 * OnPopupWindowClickListener with a null tag. While a picker is open, the host activity's window
 * alpha is lowered to 0.8, and it is set back to 1 on item click and on dismiss. getInstance hands
 * out one shared manager that holds the application context, a DataManager and a ShareManager.
 */
package com.galronex.android.hellojobs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.adapter.PopCompanyFieldAdapter;
import com.galronex.android.hellojobs.adapter.PopCompanyManagerialLevelAdapter;
import com.galronex.android.hellojobs.adapter.PopEmploymentStatusAdapter;
import com.galronex.android.hellojobs.adapter.PopFieldAdapter;
import com.galronex.android.hellojobs.adapter.PopHomeFieldAdapter;
import com.galronex.android.hellojobs.adapter.PopHomeIndustryAdapter;
import com.galronex.android.hellojobs.adapter.PopIndustryAdapter;
import com.galronex.android.hellojobs.adapter.PopManagerialLevelAdapter;
import com.galronex.android.hellojobs.bean.EmploymentStatusBean;
import com.galronex.android.hellojobs.bean.FieldBean;
import com.galronex.android.hellojobs.bean.IndustryBean;
import com.galronex.android.hellojobs.bean.ManagerialLevelBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.znz.compass.umeng.share.ShareBean;
import com.znz.compass.umeng.share.ShareManager;
import com.znz.compass.znzlibray.common.DataManager;
import com.znz.compass.znzlibray.utils.ViewHolder;

import java.util.List;

/**
 * The constructor is public, so callers can make separate managers besides the one from
 * getInstance, and each of them tracks its own popup.
 */
public class PopupWindowManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PopupWindowManager instance;

    /**
     * Holds the application context rather than an activity, so the long-lived shared instance
     * does not keep an activity alive; initPopupWindow builds and inflates against it.
     */
    private Context mContext;

    /**
     * The popup made last. Each init call replaces it, and hidePopupWindow sets it to null after
     * dismissing it. The show methods reconfigure this field right after init, so the call order
     * matters.
     */
    private PopupWindow popupWindow;
    private DataManager mDataManager;
    private ShareManager shareManager;

    /**
     * Every call in this class passes a null tag and a two-element array whose index 0 is the
     * item's id and index 1 its display text.
     */
    public interface OnPopupWindowClickListener {
        public void onPopupWindowClick(String tag, String[] strings);
    }

    private OnPopupWindowClickListener onPopupWindowClickListener;

    /**
     * Only the field is turned into the application context; DataManager and ShareManager receive
     * the context exactly as it was passed.
     */
    public PopupWindowManager(Context mContext) {
        this.mContext = mContext.getApplicationContext();
        mDataManager = DataManager.getInstance(mContext);
        shareManager = ShareManager.getInstance(mContext);
    }

    /*pop单例对象，通过中央访问点，完成单实例的创建*/
    public static synchronized PopupWindowManager getInstance(Context mContext) {
        // Because the method is synchronized, two threads cannot both see null and build two
        // instances. After the first call, the context argument is ignored.
        if (instance == null) {
            instance = new PopupWindowManager(mContext);
        }
        return instance;
    }

    /**
     * Returns false both when no popup has been made and after hidePopupWindow has set the field
     * to null.
     */
    public boolean isPopupExist() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    public void hidePopupWindow() {
        try {
            // Only a showing popup is dismissed and dropped. If this is called twice, for example
            // on the down and up events of the back key, the second call finds null and does
            // nothing.
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
                // Setting the field to null after dismiss makes isPopupExist report false. The
                // dismiss itself runs any OnDismissListener set by the show methods, which
                // restores the activity's alpha.
                popupWindow = null;
            }
        } catch (Exception e) {
            // A failure while dismissing is printed and swallowed, so callers go on as if the
            // popup were closed.
            e.printStackTrace();
        }
    }

    /**
     * Creates a focusable full-screen popup over the application context with the bg_pop colour as
     * background, and returns the inflated content view so callers can look up child views.
     * Inflating with a null parent means layout_ attributes on the layout's root are not applied,
     * which is why the size is set on the window here.
     */
    public View initPopupWindow(int layoutId) {
        popupWindow = new PopupWindow(mContext);

        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        popupWindow.setContentView(view);

        ColorDrawable dw = new ColorDrawable(mDataManager.getColor(R.color.bg_pop));
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setFocusable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // The content view must be focusable in touch mode to receive key events; without this the
        // back-key listener below would never fire.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听继续按键的回退按键时
                hidePopupWindow();
                // Returning true consumes the back key, so the activity does not also handle it
                // while the popup is open.
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * Unlike initPopupWindow, this version uses the given activity as context, sets a transparent
     * background, keeps touches outside from dismissing, and adds no back-key handler.
     */
    public View initPopupWindowNoBack(Activity mActivity, int layoutId) {
        popupWindow = new PopupWindow(mActivity);

        View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
        popupWindow.setContentView(view);

        ColorDrawable dw = new ColorDrawable(mDataManager.getColor(R.color.trans));
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    /**
     * Shows a list of fields as a drop-down 2 pixels below parent. The width stays MATCH_PARENT
     * and the height wraps the list.
     */
    public void showField(View parent, final Activity activity, final List<FieldBean> fieldBeanList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.popup_layout);
        // Overrides the MATCH_PARENT height set by initPopupWindow, so the drop-down is only as
        // tall as its content.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A tap on the llParent area outside the list items closes the popup, and the dismiss
        // listener then restores alpha.
        ViewHolder.init(view, R.id.llParent).setOnClickListener(v -> hidePopupWindow());

        popupWindow.setFocusable(true);
        // Lowers the host activity's window alpha to 0.8 while the popup is open. Each path that
        // closes it must bring alpha back to 1, or the activity stays dimmed.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        RecyclerView rvJobKind = (RecyclerView) ViewHolder.init(view, R.id.rvJobKind);
        final PopFieldAdapter adapter = new PopFieldAdapter(fieldBeanList);
        // position is used as an index into fieldBeanList, so the adapter must show that same list
        // in the same order. With a null listener the tap only closes the popup.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (onPopupWindowClickListener != null) {
                FieldBean bean = fieldBeanList.get(position);
                // DataManager.isEnglish chooses between the English and Chinese description as the
                // text sent to the caller.
                if(mDataManager.isEnglish()) {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getFieldId(), bean.getFieldDescENU()});
                } else {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getFieldId(), bean.getFieldDescCHN()});
                }
            }
            hidePopupWindow();
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
                params1.alpha = 1f;
                activity.getWindow().setAttributes(params1);
        });
        // Covers closes that do not go through an item click: the back key, a tap on llParent, or
        // a later show call that dismisses this popup first.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = activity.getWindow().getAttributes();
                params12.alpha = 1f;
                activity.getWindow().setAttributes(params12);
        });
        rvJobKind.setLayoutManager(new LinearLayoutManager(activity));
        rvJobKind.setAdapter(adapter);
        // Shown only after the adapter is attached, so the wrap-content height is measured against
        // the real items.
        popupWindow.showAsDropDown(parent, 0, 2);
    }

    /**
     * Same drop-down flow as showField, with employment statuses; the text is the English or
     * Chinese text value.
     */
    public void showEmploymentStatus(View parent, final Activity activity, final List<EmploymentStatusBean> employmentStatusBeanList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.popup_layout);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewHolder.init(view, R.id.llParent).setOnClickListener(v -> hidePopupWindow());

        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        RecyclerView rvJobKind = (RecyclerView) ViewHolder.init(view, R.id.rvJobKind);
        final PopEmploymentStatusAdapter adapter = new PopEmploymentStatusAdapter(employmentStatusBeanList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (onPopupWindowClickListener != null) {
                EmploymentStatusBean bean = employmentStatusBeanList.get(position);
                if(mDataManager.isEnglish()) {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getEmploymentStatusId(), bean.getTextValueENU()});
                } else {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getEmploymentStatusId(), bean.getTextValueCHN()});
                }
            }
            hidePopupWindow();
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);
        });
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = activity.getWindow().getAttributes();
            params12.alpha = 1f;
            activity.getWindow().setAttributes(params12);
        });
        rvJobKind.setLayoutManager(new LinearLayoutManager(activity));
        rvJobKind.setAdapter(adapter);
        popupWindow.showAsDropDown(parent, 0, 2);
    }

    /**
     * Same drop-down flow as showField, with industries and their English or Chinese descriptions.
     */
    public void showIndustry(View parent, final Activity activity, final List<IndustryBean> industryBeanList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.popup_layout);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewHolder.init(view, R.id.llParent).setOnClickListener(v -> hidePopupWindow());

        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        RecyclerView rvJobKind = (RecyclerView) ViewHolder.init(view, R.id.rvJobKind);
        final PopIndustryAdapter adapter = new PopIndustryAdapter(industryBeanList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (onPopupWindowClickListener != null) {
                IndustryBean bean = industryBeanList.get(position);
                if(mDataManager.isEnglish()) {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getIndustryId(), bean.getIndustryDescENU()});
                } else {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getIndustryId(), bean.getIndustryDescCHN()});
                }
            }
            hidePopupWindow();
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);
        });
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = activity.getWindow().getAttributes();
            params12.alpha = 1f;
            activity.getWindow().setAttributes(params12);
        });
        rvJobKind.setLayoutManager(new LinearLayoutManager(activity));
        rvJobKind.setAdapter(adapter);
        popupWindow.showAsDropDown(parent, 0, 2);
    }

    /**
     * Same drop-down flow as showField, with managerial levels and their English or Chinese text
     * values.
     */
    public void showManagerialLevel(View parent, final Activity activity, final List<ManagerialLevelBean> managerialLevelBeanList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.popup_layout);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ViewHolder.init(view, R.id.llParent).setOnClickListener(v -> hidePopupWindow());

        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        RecyclerView rvJobKind = (RecyclerView) ViewHolder.init(view, R.id.rvJobKind);
        final PopManagerialLevelAdapter adapter = new PopManagerialLevelAdapter(managerialLevelBeanList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (onPopupWindowClickListener != null) {
                ManagerialLevelBean bean = managerialLevelBeanList.get(position);
                if(mDataManager.isEnglish()) {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getManagerialLevelId(), bean.getTextValueENU()});
                } else {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getManagerialLevelId(), bean.getTextValueCHN()});
                }
            }
            hidePopupWindow();
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);
        });
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = activity.getWindow().getAttributes();
            params12.alpha = 1f;
            activity.getWindow().setAttributes(params12);
        });
        rvJobKind.setLayoutManager(new LinearLayoutManager(activity));
        rvJobKind.setAdapter(adapter);
        popupWindow.showAsDropDown(parent, 0, 2);
    }

    /**
     * Shows fields in a full-screen popup centred on parent's window, using popup_home_layout2.
     * The height and width stay MATCH_PARENT, and a tap on ivImage closes it.
     */
    public void showHomeField(View parent, final Activity activity, final List<FieldBean> fieldBeanList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.popup_home_layout2);

        ViewHolder.init(view, R.id.ivImage).setOnClickListener(v -> hidePopupWindow());

        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        RecyclerView rvJobKind = (RecyclerView) ViewHolder.init(view, R.id.rvJobKind);
        final PopHomeFieldAdapter adapter = new PopHomeFieldAdapter(fieldBeanList);
        // A GridLayoutManager with a span count of 1 lays items out in one column.
        rvJobKind.setLayoutManager(new GridLayoutManager(activity, 1));
        rvJobKind.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (onPopupWindowClickListener != null) {
                FieldBean bean = fieldBeanList.get(position);
                if(mDataManager.isEnglish()) {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getFieldId(), bean.getFieldDescENU()});
                } else {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getFieldId(), bean.getFieldDescCHN()});
                }
            }
            hidePopupWindow();
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);
        });
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = activity.getWindow().getAttributes();
            params12.alpha = 1f;
            activity.getWindow().setAttributes(params12);
        });
        // Gravity.CENTER with zero offsets centres the window; parent only supplies the window
        // token here.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Same centred flow as showHomeField, with industries and the popup_home_layout layout.
     */
    public void showHomeIndustry(View parent, final Activity activity, final List<IndustryBean> industryBeanList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.popup_home_layout);

        ViewHolder.init(view, R.id.ivImage).setOnClickListener(v -> hidePopupWindow());

        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        RecyclerView rvJobKind = (RecyclerView) ViewHolder.init(view, R.id.rvJobKind);
        final PopHomeIndustryAdapter adapter = new PopHomeIndustryAdapter(industryBeanList);
        rvJobKind.setLayoutManager(new GridLayoutManager(activity, 1));
        rvJobKind.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (onPopupWindowClickListener != null) {
                IndustryBean bean = industryBeanList.get(position);
                if(mDataManager.isEnglish()) {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getIndustryId(), bean.getIndustryDescENU()});
                } else {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getIndustryId(), bean.getIndustryDescCHN()});
                }
            }
            hidePopupWindow();
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);
        });
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = activity.getWindow().getAttributes();
            params12.alpha = 1f;
            activity.getWindow().setAttributes(params12);
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Drop-down field picker like showField, but its width is two thirds of the device width.
     */
    public void showCompanyField(View parent, final Activity activity, final List<FieldBean> fieldBeanList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.popup_layout);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The multiplication is done before the integer division. For example, a width of 1080
        // gives 2160 / 3 = 720, and 1081 gives 2162 / 3, which truncates to 720.
        popupWindow.setWidth(mDataManager.getDeviceWidth(activity) * 2 / 3);

        ViewHolder.init(view, R.id.llParent).setOnClickListener(v -> hidePopupWindow());

        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        RecyclerView rvJobKind = (RecyclerView) ViewHolder.init(view, R.id.rvJobKind);
        final PopCompanyFieldAdapter adapter = new PopCompanyFieldAdapter(fieldBeanList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (onPopupWindowClickListener != null) {
                FieldBean bean = fieldBeanList.get(position);
                if(mDataManager.isEnglish()) {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getFieldId(), bean.getFieldDescENU()});
                } else {
                    onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getFieldId(), bean.getFieldDescCHN()});
                }
            }
            hidePopupWindow();
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);
        });
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = activity.getWindow().getAttributes();
            params12.alpha = 1f;
            activity.getWindow().setAttributes(params12);
        });
        rvJobKind.setLayoutManager(new LinearLayoutManager(activity));
        rvJobKind.setAdapter(adapter);
        popupWindow.showAsDropDown(parent, 0, 2);
    }

    /**
     * Drop-down managerial-level picker sized like showCompanyField. It is the only picker here
     * that sends getTextValue with no English or Chinese branch.
     */
    public void showCompanyManagerialLevel(View parent, final Activity activity, final List<ManagerialLevelBean> managerialLevelBeanList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.popup_layout);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(mDataManager.getDeviceWidth(activity) * 2 / 3);

        ViewHolder.init(view, R.id.llParent).setOnClickListener(v -> hidePopupWindow());

        popupWindow.setFocusable(true);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.8f;
        activity.getWindow().setAttributes(params);
        RecyclerView rvJobKind = (RecyclerView) ViewHolder.init(view, R.id.rvJobKind);
        final PopCompanyManagerialLevelAdapter adapter = new PopCompanyManagerialLevelAdapter(managerialLevelBeanList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (onPopupWindowClickListener != null) {
                ManagerialLevelBean bean = managerialLevelBeanList.get(position);
                // The text sent is whatever getTextValue returns; DataManager.isEnglish is not
                // consulted.
                onPopupWindowClickListener.onPopupWindowClick(null, new String[] {bean.getManagerialLevelId(), bean.getTextValue()});
            }
            hidePopupWindow();
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1f;
            activity.getWindow().setAttributes(params1);
        });
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params12 = activity.getWindow().getAttributes();
            params12.alpha = 1f;
            activity.getWindow().setAttributes(params12);
        });
        rvJobKind.setLayoutManager(new LinearLayoutManager(activity));
        rvJobKind.setAdapter(adapter);
        popupWindow.showAsDropDown(parent, 0, 2);
    }

    /**
     * Shows a centred share sheet with WeChat, WeChat Moments and Facebook buttons plus a cancel
     * button. It does not dim the activity, and the back-key handler from initPopupWindow still
     * closes it.
     */
    public void showShare(final Activity activity, final ShareBean bean, View parent, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View view;
        view = initPopupWindow(R.layout.pop_share);
        // Replaces the bg_pop background set by initPopupWindow with the transparent colour, so
        // only the sheet's own layout is visible.
        ColorDrawable dw = new ColorDrawable(mDataManager.getColor(R.color.trans));
        popupWindow.setBackgroundDrawable(dw);
        ViewHolder.init(view, R.id.tvCancal).setOnClickListener(v -> hidePopupWindow());
        ViewHolder.init(view, R.id.tvWeixin).setOnClickListener(v -> {
            // If WeChat is not installed, a toast is shown and the popup stays open so the user
            // can pick another target.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                mDataManager.showToast(R.string.str_not_install_WeChat);
                return;
            }
            shareManager.shareWeb(activity, bean, SHARE_MEDIA.WEIXIN);
            hidePopupWindow();
        });
        ViewHolder.init(view, R.id.tvPengyou).setOnClickListener(v -> {
            // The Moments button also checks that the WEIXIN app is installed before sharing to
            // WEIXIN_CIRCLE.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                mDataManager.showToast(R.string.str_not_install_WeChat);
                return;
            }
            shareManager.shareWeb(activity, bean, SHARE_MEDIA.WEIXIN_CIRCLE);
            hidePopupWindow();
        });
        ViewHolder.init(view, R.id.tvFacebook).setOnClickListener(v -> {
            // Facebook gets its own install check and its own not-installed message.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.FACEBOOK)) {
                mDataManager.showToast(R.string.str_not_install_Facebook);
                return;
            }
            // The popup is hidden only after shareWeb has been called, and only on this installed
            // path.
            shareManager.shareWeb(activity, bean, SHARE_MEDIA.FACEBOOK);
            hidePopupWindow();
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
