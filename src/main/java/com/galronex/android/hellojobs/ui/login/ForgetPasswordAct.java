/*
 * Shows a form for setting a new password, with four rows rendered by a ZnzRowGroupView and a
 * confirm button. initializeView assembles the row descriptions and hands them to the row group in
 * a single call. The @Bind fields it uses are filled by ButterKnife.bind in onCreate through the
 * generated ViewBinder.
 */
package com.galronex.android.hellojobs.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.ui.mine.FAQAct;
import com.znz.compass.znzlibray.views.ZnzToolBar;
import com.znz.compass.znzlibray.views.rowview.ZnzRowDescription;
import com.znz.compass.znzlibray.views.rowview.ZnzRowGroupView;

import java.util.ArrayList;

public class ForgetPasswordAct extends BaseAppActivity {
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.commonRowGroup)
    ZnzRowGroupView commonRowGroup;
    @Bind(R.id.tvComfirm)
    TextView tvComfirm;
    /**
     * Rebuilt from scratch on each initializeView call and passed whole to commonRowGroup; the
     * order of the list is the display order.
     */
    private ArrayList<ZnzRowDescription> rowDescriptionList;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_forget_password, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.str_set_newpassword));
    }

    @Override
    protected void initializeView() {
        rowDescriptionList = new ArrayList<>();
        // The mail, code, new password and confirmation rows share the same title color and row
        // mode 2, differing only in title and hint strings.
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_mail))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_mail))
                .withRowMode(2)
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_code))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_code))
                .withRowMode(2)
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_input_newpassword))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_input_newpassword))
                .withRowMode(2)
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle(getString(R.string.str_comfirm_newpassword))
                .withTitleColor(mDataManager.getColor(R.color.text_color))
                .withHint(getString(R.string.str_hint_comfirm_newpassword))
                .withRowMode(2)
                .build());
        // The group receives the list only after all four rows are added.
        commonRowGroup.notifyDataChanged(rowDescriptionList);
        // Tapping confirm opens FAQAct with no extras.
        tvComfirm.setOnClickListener((View view) -> {
            gotoActivity(FAQAct.class);
        });
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through ForgetPasswordAct$$ViewBinder.
        ButterKnife.bind(this);
    }
}
