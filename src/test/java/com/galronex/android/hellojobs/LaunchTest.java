/*
 * Follows the app's start sequence. The splash screen sends a first launch to the welcome guide
 * and sets the is_app_opend flag, while later launches go to the home tabs. Starting the home tabs
 * fills the four lookup tables and caches the splash image, which the next splash screen shows
 * before moving on.
 */
package com.galronex.android.hellojobs;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.galronex.android.hellojobs.bean.IndustryBean;
import com.galronex.android.hellojobs.db.DbManagerEmploymentStatus;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerIndustry;
import com.galronex.android.hellojobs.db.DbManagerManagerialLevel;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.galronex.android.hellojobs.ui.home.HomeFrag;
import com.galronex.android.hellojobs.ui.login.SplashAct;
import com.galronex.android.hellojobs.ui.login.WelcomeAct;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestBase {

    /**
     * Native graphics mode lets the cached splash file decode into a real bitmap with its true
     * width.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstStartShowsTheGuideAndALaterStartReachesTheHomeTabWithTheLookupTables() throws Exception {
        // A fresh install has never stored the flag, so it reads false.
        assertFalse(data().readBooleanTempData("is_app_opend"));
        Intent guide = next(start(SplashAct.class));
        assertEquals(WelcomeAct.class.getName(), guide.getComponent().getClassName());
        assertTrue(data().readBooleanTempData("is_app_opend"));

        // With the flag set, the same splash screen now leads to the home tabs.
        Intent home = next(start(SplashAct.class));
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        TabHomeActivity tabs = start(TabHomeActivity.class, home);
        assertTrue(((RadioButton) tabs.findViewById(R.id.radioButton1)).isChecked());
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFrag);

        // The lookup tables fill in the background after home starts, so this waits until all four
        // are non-empty.
        waitFor(() -> !DbManagerIndustry.getInstance(context).queryListFromDB().isEmpty()
                && !DbManagerField.getInstance(context).queryListFromDB().isEmpty()
                && !DbManagerEmploymentStatus.getInstance(context).queryListFromDB().isEmpty()
                && !DbManagerManagerialLevel.getInstance(context).queryListFromDB().isEmpty());
        List<IndustryBean> industries = DbManagerIndustry.getInstance(context).queryListFromDB();
        IndustryBean first = industries.get(0);
        assertTrue(first.getIndustryDescCHN() != null && first.getIndustryDescENU() != null);
        // Each industry keeps separate Chinese and English descriptions rather than one text
        // copied into both.
        assertFalse(first.getIndustryDescCHN().equals(first.getIndustryDescENU()));

        // a launch after the home tabs cached the splash banner shows the cached image, then home
        waitFor(() -> new File(context.getFilesDir(), "splash_img").exists());
        SplashAct splash = start(SplashAct.class);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Once the cached file is loaded, the splash screen adds its image layer as a second child
        // of the content view.
        waitFor(() -> content.getChildCount() > 1);
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        // The width checked is that of the bitmap decoded from the cached file.
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(TabHomeActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
