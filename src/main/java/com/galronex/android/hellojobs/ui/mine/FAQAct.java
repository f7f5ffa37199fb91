package com.galronex.android.hellojobs.ui.mine;

import android.widget.TextView;

import com.galronex.android.hellojobs.R;

/**
 * The FAQ page: the "about us" page's layout with its own title and text.
 */
public class FAQAct extends AboutUsAct {

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.scr_faq));
    }

    @Override
    protected void initializeView() {
        ((TextView) findViewById(R.id.tvContent)).setText(R.string.scr_faq_text);
    }
}
