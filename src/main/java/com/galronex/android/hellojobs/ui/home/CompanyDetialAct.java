/*
 * Shows one company's header (name, logo and HTML description) above a list of that company's
 * jobs, with two header filters for field and managerial level. initializeVariate reads companyId
 * from the intent and gets the two lookup managers; initializeView then builds the adapter over
 * dataList and wires the header. loadDataFromServer fetches the company description on its own,
 * while requestCustomeRefreshObservable builds the job-list request from companyId and any chosen
 * filter ids. Choosing a filter stores its id in field or level before calling resetRefresh, and
 * onRefreshSuccess appends the parsed jobs to dataList.
 */
package com.galronex.android.hellojobs.ui.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.adapter.CompanyAdapter;
import com.galronex.android.hellojobs.base.BaseAppListActivity;
import com.galronex.android.hellojobs.bean.JobBean;
import com.galronex.android.hellojobs.db.DbManagerField;
import com.galronex.android.hellojobs.db.DbManagerManagerialLevel;
import com.galronex.android.hellojobs.utils.PopupWindowManager;
import com.znz.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.znz.compass.znzlibray.utils.StringUtil;
import com.znz.compass.znzlibray.views.imageloder.HttpImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class CompanyDetialAct extends BaseAppListActivity<JobBean> {

    @Bind(R.id.rvCommonRefresh)
    RecyclerView rvCommonRefresh;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View header;
    private TextView tvName;
    private TextView tvDescription;
    private HttpImageView ivImage;
    /**
     * Source of the field options offered by the first header filter.
     */
    private DbManagerField dbManagerField;
    /**
     * Id of the chosen field, sent as fieldId; null until the user picks one.
     */
    private String field;
    private DbManagerManagerialLevel dbManagerManagerialLevel;
    /**
     * Id of the chosen managerial level, sent as managerialLevelId; null until the user picks one.
     */
    private String level;
    private String companyId;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_company_detial, 1};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate; the generated binder throws if rvCommonRefresh or
        // mSwipeRefreshLayout is not found.
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeVariate() {
        // Without this extra, companyId stays null and is still put into both requests.
        if (getIntent().hasExtra("companyId")) {
            companyId = getIntent().getStringExtra("companyId");
        }
        dbManagerField = DbManagerField.getInstance(context);
        dbManagerManagerialLevel = DbManagerManagerialLevel.getInstance(context);

    }

    @Override
    protected void initializeNavigation() {
        setTitleName(getString(R.string.str_company_job));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        // The adapter holds the same dataList that onRefreshSuccess appends to, so
        // notifyDataSetChanged shows the new jobs.
        adapter = new CompanyAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        header = View.inflate(activity, R.layout.head_company_detial, null);
        // The header is the list's first row, so the filters scroll with the jobs.
        adapter.addHeaderView(header);
        tvName = (TextView) header.findViewById(R.id.tvName);
        tvDescription = (TextView) header.findViewById(R.id.tvDescription);
        ivImage = (HttpImageView) header.findViewById(R.id.ivImage);
        LinearLayout ll1 = (LinearLayout) header.findViewById(R.id.llItem);
        final TextView tv1 = (TextView) header.findViewById(R.id.tvField);
        final ImageView iv1 = (ImageView) header.findViewById(R.id.image);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the label blue and swapping the arrow marks the filter as open while the
                // popup shows.
                tv1.setTextColor(getResources().getColor(R.color.blue));
                iv1.setImageDrawable(getResources().getDrawable(R.mipmap.arrblelit));
                PopupWindowManager.getInstance(activity).showCompanyField(tv1, activity, dbManagerField.queryListFromDB(),
                        new PopupWindowManager.OnPopupWindowClickListener() {
                            @Override
                            public void onPopupWindowClick(String type, String[] values) {
                                // values[0] is the option's id and values[1] its display text; the
                                // id is stored before resetRefresh so any request built afterwards
                                // carries the new filter.
                                field=values[0];
                                tv1.setTextColor(getResources().getColor(R.color.blue));
                                tv1.setText(values[1]);
                                resetRefresh();
                            }
                        });
            }
        });
        LinearLayout ll2 = (LinearLayout) header.findViewById(R.id.llItem1);
        final ImageView iv2 = (ImageView) header.findViewById(R.id.image1);
        final TextView tv2 = (TextView) header.findViewById(R.id.tvLevel);
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(getResources().getColor(R.color.blue));
                iv2.setImageDrawable(getResources().getDrawable(R.mipmap.arrblelit));
                PopupWindowManager.getInstance(activity).showCompanyManagerialLevel(tv2, activity, dbManagerManagerialLevel.queryListFromDB(), new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String type, String[] values) {
                        // Same id/label handling as the field filter, for managerial level.
                        level=values[0];
                        tv2.setTextColor(getResources().getColor(R.color.blue));
                        tv2.setText(values[1]);
                        resetRefresh();
                    }
                });
            }
        });
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Filter keys go into the inherited params only when a non-blank id has been chosen;
        // companyId is always added.
        if (!StringUtil.isBlank(field)){
            params.put("fieldId",field);
        }
        if (!StringUtil.isBlank(level)){
            params.put("managerialLevelId",level);
        }
        params.put("companyId",companyId);
        return mModel.requestJobList(params);
    }

    @Override
    protected void loadDataFromServer() {
        // This local map hides the inherited params, so the description request carries only
        // companyId and leaves the list filters untouched.
        Map<String, String> params = new HashMap<>();
        params.put("companyId", companyId);
        mModel.requestGetCompanyDescription(params, new ZnzHttpListener(){
            @Override
            public void onSuccess(JSONObject responseOriginal) {
                super.onSuccess(responseOriginal);
                // The whole response object is parsed as a JobBean to read the company's
                // description, name and logo URL.
                JobBean bean = JSON.parseObject(String.valueOf(responseOriginal),JobBean.class);
                mDataManager.setValueHtmlToTextView(tvDescription,bean.getDescription());
                mDataManager.setValueToView(tvName,bean.getCompanyName());
                ivImage.loadSquareImage(bean.getCompanyLogoUrl());
                // A blank company name hides both the header and the job list and shows a toast
                // instead.
                if (StringUtil.isBlank(bean.getCompanyName())){
                    mDataManager.setViewVisibility(header,false);
                    mDataManager.setViewVisibility(rvRefresh,false);
                    mDataManager.showToast(getString(R.string.str_banner_jobdetial));
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    @Override
    protected void onRefreshSuccess(String response) {
        // Parses the inherited responseResult, not the response argument, as a JobBean array and
        // appends it to dataList.
        dataList.addAll(JSONArray.parseArray(responseResult,JobBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String error) {

    }
}
