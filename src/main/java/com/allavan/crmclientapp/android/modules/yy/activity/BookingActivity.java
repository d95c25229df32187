/*
 * Hosts a three-tab pager of booking lists. onCreate fixes the tab titles, builds one list
 * fragment per tab, and then wires up the views. The pager adapter serves the prebuilt fragments
 * by position and takes each tab's label from the title list at the same index. The tab strip is
 * then bound to the pager, so tabs and pages stay in step.
 */
package com.allavan.crmclientapp.android.modules.yy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.yy.ui.BookingListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的预约
 */
public class BookingActivity extends BaseActivity {


    private ViewPager bookingPager;
    private TabLayout tabLayout;
    /**
     * Tab labels: index i labels the fragment at index i in fragments, so both lists must keep the
     * same length and order.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private TextView titleText;
    private LinearLayout backLayout;
    private BookingListFragment allFragment, pendingFragment, doneFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        titles = Arrays.asList("全部", "待处理", "已完成");
        // Must run before initViews, which reads fragments to set the page limit and to back the
        // adapter.
        initFragments();
        initViews();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Each tab gets its own fragment instance, built with a different integer argument; the
        // order of the adds below decides the tab order.
        allFragment = BookingListFragment.newInstance(1);
        pendingFragment = BookingListFragment.newInstance(2);
        doneFragment = BookingListFragment.newInstance(3);
        fragments.add(allFragment);
        fragments.add(pendingFragment);
        fragments.add(doneFragment);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_layer_head);
        bookingPager = (ViewPager) findViewById(R.id.booking_viewPager);
        tabLayout = (TabLayout) findViewById(R.id.booking_tabLayout);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(view -> finish());
        titleText.setText("我的预约");
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#49b8db"));
        // The first color is for unselected tabs and the second for the selected tab, which
        // matches the indicator color.
        tabLayout.setTabTextColors(Color.parseColor("#3d3d3d"), Color.parseColor("#49b8db"));
        // With three pages and a limit of three, every page stays alive off screen, so switching
        // tabs does not recreate a list.
        bookingPager.setOffscreenPageLimit(fragments.size());
        bookingPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Creates one tab per adapter page and reads each label from getPageTitle.
        tabLayout.setupWithViewPager(bookingPager);
    }

    @Override
    protected String getPageTitle() {
        return "我的预约";
    }
}
