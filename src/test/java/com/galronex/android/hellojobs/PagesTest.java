/*
 * Checks four plain screens, each with its toolbar title: the forgot-password form, the web page
 * screen, and the about and FAQ pages. Every title is read from the toolbar's second child. The
 * web page test also reads the URL the WebView was asked to load.
 */
package com.galronex.android.hellojobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galronex.android.hellojobs.ui.common.WebViewAct;
import com.galronex.android.hellojobs.ui.login.ForgetPasswordAct;
import com.galronex.android.hellojobs.ui.mine.AboutUsAct;
import com.galronex.android.hellojobs.ui.mine.FAQAct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends AppTestBase {

    /**
     * The toolbar's second child holds the title text.
     */
    private static String title(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.znzToolBar)).getChildAt(1)).getText().toString();
    }

    @Test
    public void forgotPasswordShowsFourInputsAndConfirmOpensTheFaq() throws Exception {
        ForgetPasswordAct screen = start(ForgetPasswordAct.class);
        assertEquals(context.getString(R.string.str_set_newpassword), title(screen));
        List<String> hints = new ArrayList<>();
        ViewGroup group = screen.findViewById(R.id.commonRowGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            // Only rows whose second child is an EditText count, so the hints are collected in
            // screen order from the input rows alone.
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(1) instanceof EditText) {
                hints.add(((EditText) ((ViewGroup) row).getChildAt(1)).getHint().toString());
            }
        }
        assertEquals(Arrays.asList(context.getString(R.string.str_hint_mail), context.getString(R.string.str_hint_code),
                context.getString(R.string.str_hint_input_newpassword),
                context.getString(R.string.str_hint_comfirm_newpassword)), hints);
        // Confirm leads to the FAQ screen.
        screen.findViewById(R.id.tvComfirm).performClick();
        assertEquals(FAQAct.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void theWebPageShowsItsUrlUnderItsTitle() {
        // The page is served by the local test server on its port.
        String url = "http://127.0.0.1:" + server.port() + "/page/terms";
        WebViewAct page = start(WebViewAct.class, new Intent(context, WebViewAct.class)
                .putExtra("url", url).putExtra("title", "Terms"));
        assertEquals("Terms", title(page));
        // Robolectric's WebView shadow records the last URL given to it, which must equal the url
        // extra.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsAndTheFaqShowTheirTitlesAndTexts() {
        AboutUsAct about = start(AboutUsAct.class);
        assertEquals(context.getString(R.string.scr_about_us), title(about));
        // Each page shows the text of its string resource in tvContent.
        assertEquals(context.getString(R.string.scr_about_us_text), text(about.getWindow().getDecorView(), R.id.tvContent));
        FAQAct faq = start(FAQAct.class);
        assertEquals(context.getString(R.string.scr_faq), title(faq));
        assertEquals(context.getString(R.string.scr_faq_text), text(faq.getWindow().getDecorView(), R.id.tvContent));
    }
}
