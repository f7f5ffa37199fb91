/*
 * Shows a fixed page, a title and one block of text from string resources, in the act_text_page
 * layout. FAQAct extends this class and overrides only the title and text steps, so both pages
 * share the layout and the empty variate and load steps.
 */
package com.galronex.android.hellojobs.ui.mine;

import android.widget.TextView;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;

/**
 * The "about us" page: a title and a text.
 */
public class AboutUsAct extends BaseAppActivity {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_text_page, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.scr_about_us));
    }

    @Override
    protected void initializeView() {
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.scr_about_us_text);
    }

    @Override
    protected void loadDataFromServer() {

    }
}
