/*
 * Shows five full-screen guide pages in a ViewPager, with English or alternate artwork chosen from
 * the language setting, and then opens TabHomeActivity. The user leaves either by tapping the
 * image on the last page or by dragging past the last page, which is detected by tracking the
 * pager's scroll states. The page views are collected in list before the adapter is built from it.
 */
package com.galronex.android.hellojobs.ui.login;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galronex.android.hellojobs.R;
import com.galronex.android.hellojobs.adapter.WelcomeAdapter;
import com.galronex.android.hellojobs.base.BaseAppActivity;
import com.galronex.android.hellojobs.ui.TabHomeActivity;
import com.znz.compass.znzlibray.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WelcomeAct extends BaseAppActivity {
    private ViewPager vpWelcome;
    /**
     * Index of the most recently selected page, compared with the last index to tell when the user
     * is on the final page.
     */
    private int currIndex = 0;
    private ImageView ivImage1;
    private ImageView ivImage2;
    private ImageView ivImage3;
    private ImageView ivImage4;
    private ImageView ivImage5;
    // highest scroll state seen since the pager was last idle
    int oldTemp;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_welcome};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initializeView() {
        vpWelcome = (ViewPager)ViewHolder.init(this,R.id.vpWelcome);
        // Each page is inflated without a parent and added to list in order, so a list index
        // matches its page index.
        View view1 = LayoutInflater.from(activity).inflate(R.layout.item_welcome_viewpager1,null);
        ivImage1 = (ImageView) bindViewById(view1, R.id.ivImage);
        list.add(view1);
        View view2 = LayoutInflater.from(activity).inflate(R.layout.item_welcome_viewpager2,null);
        ivImage2 = (ImageView) bindViewById(view2, R.id.ivImage);
        list.add(view2);
        View view3 = LayoutInflater.from(activity).inflate(R.layout.item_welcome_viewpager3,null);
        ivImage3 = (ImageView) bindViewById(view3, R.id.ivImage);
        list.add(view3);
        View view4 = LayoutInflater.from(activity).inflate(R.layout.item_welcome_viewpager4,null);
        ivImage4 = (ImageView) bindViewById(view4, R.id.ivImage);
        list.add(view4);
        View view5 = LayoutInflater.from(activity).inflate(R.layout.item_welcome_viewpager5,null);
        ivImage5 = (ImageView) bindViewById(view5, R.id.ivImage);
        list.add(view5);
        // Only the artwork differs by language; all five pages look up the same ivImage id.
        if(mDataManager.isEnglish()){
            ivImage1.setImageResource(R.mipmap.elandpage1);
            ivImage2.setImageResource(R.mipmap.elandpage2);
            ivImage3.setImageResource(R.mipmap.elandpage3);
            ivImage4.setImageResource(R.mipmap.elandpage4);
            ivImage5.setImageResource(R.mipmap.elandpage5);
        } else {
            ivImage1.setImageResource(R.mipmap.clandpage1);
            ivImage2.setImageResource(R.mipmap.clandpage2);
            ivImage3.setImageResource(R.mipmap.clandpage3);
            ivImage4.setImageResource(R.mipmap.clandpage4);
            ivImage5.setImageResource(R.mipmap.clandpage5);
        }
        // Only the last page's image responds to taps.
        ivImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(TabHomeActivity.class);
                finish();
            }
        });

        WelcomeAdapter adapter = new WelcomeAdapter(list);
        vpWelcome.setAdapter(adapter);
        vpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currIndex = position;
            }

            // a drag on the last page that settles without changing page leaves the guide
            @Override
            public void onPageScrollStateChanged(int state) {
                // oldTemp keeps the largest state value seen, where ViewPager uses 0 for idle, 1
                // for dragging and 2 for settling. A swipe from page 4 to page 5 goes 1, 2, 0,
                // leaving oldTemp at 2 when idle, so nothing happens. A drag on page 5 that cannot
                // move goes 1, 0, leaving oldTemp at 1 and closing the guide.
                if(state>=oldTemp){
                    oldTemp= state;
                }
                if(state==ViewPager.SCROLL_STATE_IDLE){
                    if(currIndex==(list.size()-1)&&oldTemp==ViewPager.SCROLL_STATE_DRAGGING){
                        gotoActivity(TabHomeActivity.class);
                        finish();
                    }
                    // Reset at every idle so each gesture is judged on its own.
                    oldTemp=0;
                }

            }
        });
    }

    /**
     * Initialized when the activity is constructed, so it exists before initializeView fills it.
     */
    List<View> list = new ArrayList<>();
    @Override
    protected void loadDataFromServer() {

    }
}
