package com.galronex.android.hellojobs.ui.mine;

import android.widget.TextView;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;

/**
 * The FAQ page: a title and a text.
 */
public class FAQAct extends BaseAppActivity {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_text_page, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.scr_faq));
    }

    @Override
    protected void initializeView() {
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.scr_faq_text);
    }

    @Override
    protected void loadDataFromServer() {

    }
}
