/*
 * Drives the two-step sign-up against the backend. RegisterAct collects account, name and contact
 * details and passes a UserBean and a value extra to PersonInfoAct; saving that profile logs the
 * new user in and opens the home tabs. Other tests check that each screen reports the first
 * missing field with its own toast, in a fixed order, that a taken name is refused, and that
 * leaving the profile with back still submits it. Rows are addressed by group and child index, and
 * picker rows are filled through action sheets whose lists come from the backend.
 */
package com.galronex.android.hellojobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galronex.android.hellojobs.bean.UserBean;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.login.LoginAct;
import com.galronex.android.hellojobs.ui.login.PersonInfoAct;
import com.galronex.android.hellojobs.ui.login.RegisterAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {
    /**
     * This group holds the account rows on RegisterAct and the profile rows on PersonInfoAct.
     */
    private static final int ACCOUNT = R.id.commonRowGroup;
    private static final int CONTACT = R.id.commonRowGroup1;
    /**
     * Profile row indexes that are filled through action sheets; rows 1, 2 and 8 are typed
     * instead.
     */
    private static final int[] PICKERS = {0, 3, 4, 5, 6, 7, 9};

    /** Requests run in the order the app makes them, so the profile sent on back is stored before the login. */
    @Before
    public void requestsInOrder() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void requestsOnIoThreads() {
        RxJavaHooks.reset();
    }

    private static View row(Activity activity, int group, int index) {
        return ((ViewGroup) activity.findViewById(group)).getChildAt(index);
    }

    private static EditText input(Activity activity, int group, int index) {
        // The input or value of a row is its second child.
        return (EditText) ((ViewGroup) row(activity, group, index)).getChildAt(1);
    }

    private static String value(Activity activity, int group, int index) {
        return ((TextView) ((ViewGroup) row(activity, group, index)).getChildAt(1)).getText().toString();
    }

    /**
     * Walks the views depth-first, so the text views are gathered in screen order.
     */
    private static void collect(View view, List<TextView> into) {
        if (view instanceof TextView) {
            into.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Opens the row's action sheet once its list has arrived and taps the item at which. */
    private String pick(Activity activity, int group, int index, int which) throws Exception {
        List<TextView> items = new ArrayList<>();
        // Each poll opens the sheet and checks that it lists more than which plus one text views,
        // for example at least three for which 1. A sheet opened before its list arrived is
        // dismissed, so the polls do not pile up dialogs.
        waitFor(() -> {
            row(activity, group, index).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            items.clear();
            collect(sheet.findViewById(android.R.id.content), items);
            if (items.size() > which + 1) {
                return true;
            }
            sheet.dismiss();
            return false;
        });
        String text = items.get(which).getText().toString();
        items.get(which).performClick();
        return text;
    }

    /** Clicks a view bound by ButterKnife, whose debouncing takes the next click only after the looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resets toasts first so the returned toast is the one raised by this click.
     */
    private String submit(Activity activity, int button) throws Exception {
        ShadowToast.reset();
        click(activity, button);
        return toast();
    }

    /**
     * Fills every registration field with valid values; item 1 of the area sheet is 氹仔, and
     * radioButton1 marks a Macau resident, which is sent as "1".
     */
    private RegisterAct fillRegistration(String name) throws Exception {
        RegisterAct register = start(RegisterAct.class);
        input(register, ACCOUNT, 0).setText(name);
        input(register, ACCOUNT, 1).setText("pw123456");
        input(register, ACCOUNT, 2).setText("pw123456");
        ((EditText) register.findViewById(R.id.etFirstName)).setText("李");
        ((EditText) register.findViewById(R.id.etName)).setText("小明");
        input(register, CONTACT, 0).setText("66112233");
        pick(register, CONTACT, 1, 1);
        click(register, R.id.radioButton1);
        return register;
    }

    @Test
    public void registrationInTwoStepsEndsLoggedIn() throws Exception {
        RegisterAct register = fillRegistration("newbie");
        // Both password rows mask their text.
        for (int index : new int[]{1, 2}) {
            assertTrue(input(register, ACCOUNT, index).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        assertEquals("氹仔", value(register, CONTACT, 1));
        register.findViewById(R.id.tvSubmit).performClick();
        Intent info = next(register);
        assertEquals(PersonInfoAct.class.getName(), info.getComponent().getClassName());
        // The value extra starts with the new user id 1002 and an underscore.
        assertTrue(info.getStringExtra("value").matches("1002_\\w+"));
        UserBean user = (UserBean) info.getSerializableExtra("userBean");
        assertEquals("newbie", user.getUserName());
        assertEquals("氹仔", user.getCity());
        assertEquals("1", user.getMacauResident());
        assertTrue(register.isFinishing());

        PersonInfoAct profile = start(PersonInfoAct.class, info);
        List<String> picked = new ArrayList<>();
        for (int index : PICKERS) {
            // Takes item 1 of each sheet and checks that the row now shows it.
            picked.add(pick(profile, ACCOUNT, index, 1));
            assertEquals(picked.get(picked.size() - 1), value(profile, ACCOUNT, index));
        }
        // The chosen items, in PICKERS order.
        assertEquals(Arrays.asList("1年以下", "會計及審計", "廣告及媒體", "澳門元10,000至15,000", "中學",
                "會計及金融", "兼讀制"), picked);
        input(profile, ACCOUNT, 1).setText("Tester");
        input(profile, ACCOUNT, 2).setText("Acme");
        input(profile, ACCOUNT, 8).setText("UM");
        click(profile, R.id.radioButton1);
        // Saving the profile ends logged in as the new user, with resume 5002.
        profile.findViewById(R.id.tvSave).performClick();
        Intent home = next(profile);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(profile.isFinishing());
        assertTrue(data().isLogin());
        assertEquals("1002", data().readTempData("userId"));
        assertEquals("5002", data().readTempData("ResumeId"));
        assertEquals("newbie", data().readTempData("account"));
        assertEquals(data().readTempData("sessionId"), data().readTempData("token_znz"));
    }

    @Test
    public void theNineChecksRunInOrderAndATakenNameIsRefused() throws Exception {
        RegisterAct register = start(RegisterAct.class);
        int next = R.id.tvSubmit;
        // Each submit reports only the first missing or wrong field; filling that field moves the
        // report on to the next check.
        assertEquals(context.getString(R.string.remind_acount), submit(register, next));
        input(register, ACCOUNT, 0).setText("demo");
        assertEquals(context.getString(R.string.remind_psd), submit(register, next));
        input(register, ACCOUNT, 1).setText("pw123456");
        assertEquals(context.getString(R.string.remind_psd_again), submit(register, next));
        // A mismatched confirmation is caught once both passwords are present.
        input(register, ACCOUNT, 2).setText("pw123457");
        assertEquals(context.getString(R.string.remind_psd_error), submit(register, next));
        input(register, ACCOUNT, 2).setText("pw123456");
        assertEquals(context.getString(R.string.remind_xing), submit(register, next));
        ((EditText) register.findViewById(R.id.etFirstName)).setText("陳");
        assertEquals(context.getString(R.string.remind_ming), submit(register, next));
        ((EditText) register.findViewById(R.id.etName)).setText("大文");
        assertEquals(context.getString(R.string.remind_phone), submit(register, next));
        input(register, CONTACT, 0).setText("66001234");
        assertEquals(context.getString(R.string.remind_area), submit(register, next));
        pick(register, CONTACT, 1, 0);
        assertEquals(context.getString(R.string.remind_gangao), submit(register, next));
        // Either resident button passes the last check, but the name demo is already taken, so the
        // backend refuses it and the screen stays open.
        click(register, R.id.radioButton2);
        ShadowToast.reset();
        register.findViewById(next).performClick();
        assertEquals(context.getString(R.string.str_regist_error), toast());
        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void theTenProfileChecksAndPrivacyRunInOrder() throws Exception {
        // Opened directly with user 1001's value and an empty UserBean, so every profile field
        // starts blank.
        PersonInfoAct profile = start(PersonInfoAct.class, new Intent(context, PersonInfoAct.class)
                .putExtra("value", "1001_none").putExtra("userBean", new UserBean()));
        int save = R.id.tvSave;
        int[] reminds = {R.string.remind_jingyan, R.string.remind_job, R.string.remind_company,
                R.string.remind_industry, R.string.remind_job_kind, R.string.remind_money,
                R.string.remind_jiaoyu, R.string.remind_xueli, R.string.remind_school, R.string.remind_couse_kind};
        for (int index = 0; index < reminds.length; index++) {
            assertEquals(context.getString(reminds[index]), submit(profile, save));
            // Fills only the field just reported, so the next save reports the following one; rows
            // 1, 2 and 8 are typed and the rest are picked.
            if (index == 1 || index == 2 || index == 8) {
                input(profile, ACCOUNT, index).setText("x");
            } else {
                pick(profile, ACCOUNT, index, 0);
            }
        }
        // With all ten fields set, the privacy consent is still required.
        assertEquals(context.getString(R.string.remind_yinsi), submit(profile, save));
    }

    @Test
    public void backFromTheProfileStillSubmitsItWithDefaults() throws Exception {
        RegisterAct register = fillRegistration("later");
        register.findViewById(R.id.tvSubmit).performClick();
        PersonInfoAct profile = start(PersonInfoAct.class, next(register));
        // Back closes the profile without opening home or logging in, yet the profile has still
        // been sent with its defaults.
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertFalse(data().isLogin());

        LoginAct login = start(LoginAct.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText("later");
        ((EditText) login.findViewById(R.id.etPsd)).setText("pw123456");
        login.findViewById(R.id.tvLogin).performClick();
        // Login runs asynchronously here, so this waits for the session; the resume id 5002 shows
        // that the profile stored on back exists.
        waitFor(() -> data().isLogin());
        assertEquals("5002", data().readTempData("ResumeId"));
    }
}
