/*
 * Tests the login screen against the backend. A good login stores the session fields and opens the
 * home tabs, while blank or wrong input gives a toast and keeps the screen open. The two links
 * open their screens, and back behaves differently when the isToken extra is set.
 */
package com.galronex.android.hellojobs;

import android.content.Intent;
import android.widget.EditText;

import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.ui.login.LoginAct;
import com.galronex.android.hellojobs.ui.login.RegisterAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Starts a fresh login screen, types both fields and taps login; callers read the toast, or
     * the next started activity, from the returned screen.
     */
    private LoginAct fill(String account, String password) {
        LoginAct login = start(LoginAct.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPsd)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        return login;
    }

    @Test
    public void loginSavesTheSessionAndOpensTheHomeTabs() throws Exception {
        LoginAct login = fill("demo", "demo123");
        Intent home = next(login);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(data().isLogin());
        // The user and resume ids come from the backend's reply for the demo account.
        assertEquals("1001", data().readTempData("userId"));
        assertEquals("5001", data().readTempData("ResumeId"));
        assertFalse(data().readTempData("sessionId").isEmpty());
        // The session id is also stored under token_znz.
        assertEquals(data().readTempData("sessionId"), data().readTempData("token_znz"));
        // A new login screen fills in the account used last.
        assertEquals("demo", ((EditText) start(LoginAct.class).findViewById(R.id.etAccount)).getText().toString());
    }

    @Test
    public void blankFieldsAndAWrongPasswordAreRefused() throws Exception {
        // The account is checked first, and a password of one space still counts as blank.
        fill("", "demo123");
        assertEquals("请输入账号", toast());
        fill("demo", " ");
        assertEquals("请输入密码", toast());
        // Clears earlier toasts so the next check sees only the one from the failed login.
        ShadowToast.reset();
        LoginAct login = fill("demo", "wrong");
        assertEquals(context.getString(R.string.remind_login_error), toast());
        assertFalse(data().isLogin());
        // With no session ever stored, the field reads back as empty.
        assertEquals("", data().readTempData("sessionId"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordOpensTheWebPageAndRegisterTheForm() throws Exception {
        LoginAct login = start(LoginAct.class);
        login.findViewById(R.id.tvForgetPass).performClick();
        Intent web = next(login);
        assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.portal.example/", web.getStringExtra("url"));
        assertEquals(context.getString(R.string.str_forget_password), web.getStringExtra("title"));
        login.findViewById(R.id.tvRegist).performClick();
        assertEquals(RegisterAct.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void backClosesTheScreenAndWithIsTokenReopensTheHomeTabs() throws Exception {
        // Without isToken, back only closes the screen.
        LoginAct plain = start(LoginAct.class);
        plain.findViewById(R.id.llNavLeft).performClick();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());

        LoginAct token = start(LoginAct.class, new Intent(context, LoginAct.class).putExtra("isToken", true));
        token.findViewById(R.id.llNavLeft).performClick();
        assertTrue(token.isFinishing());
        Intent home = next(token);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking with both flags checks that each one is set, whatever other flags the intent
        // carries.
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, home.getFlags() & clear);
    }
}
