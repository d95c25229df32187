/*
 * Shows rescue records in three tabs, each a RescueListFragment built with a distinct value of 1,
 * 2 or 3. initFragments builds the fragment list first, because initViews sizes the offscreen page
 * limit from that list and backs the pager adapter with it. The tab strip is then bound to the
 * pager, so its tabs take their labels from tabTitles by position.
 */
package com.allavan.crmclientapp.android.modules.jyfw.activity;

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
import com.allavan.crmclientapp.android.modules.jyfw.fragment.RescueListFragment;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryRescueActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Fragments in tab order; position n here pairs with tabTitles position n, so both lists must
     * keep the same length and order.
     */
    private List<Fragment> fragments;
    private RescueListFragment allFragment;
    private RescueListFragment pendingFragment;
    private RescueListFragment doneFragment;
    /**
     * Fixed tab labels; getPageTitle indexes this list, so a fourth fragment without a fourth
     * title would throw an IndexOutOfBoundsException.
     */
    private List<String> tabTitles = Arrays.asList("全部","待处理","已完成");
    List<RescueInfo> rescueList;
    private LinearLayout backLayout;
    private TextView titleText;

    @Override
    protected String getPageTitle() {
        return "历史预约";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_rescue);
        initFragments();
        initViews();
    }

    private void initFragments(){
        fragments = new ArrayList<>();
        allFragment = RescueListFragment.newInstance(1);
        pendingFragment = RescueListFragment.newInstance(2);
        doneFragment = RescueListFragment.newInstance(3);
        fragments.add(allFragment);
        fragments.add(pendingFragment);
        fragments.add(doneFragment);
    }

    private void initViews(){
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(v->this.finish());
        titleText = findViewById(R.id.tv_layer_head);
        titleText.setText("救援记录");
        viewPager = findViewById(R.id.vp_history_rescue);
        tabLayout = findViewById(R.id.tl_history_rescue);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#49b8db"));
        tabLayout.setTabTextColors(Color.parseColor("#3d3d3d"),Color.parseColor("#49b8db"));

        // A limit equal to the fragment count (3) keeps every tab's fragment alive while switching
        // pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The adapter hands back the prebuilt instances rather than creating new ones, so
        // getItem(1) returns pendingFragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return tabTitles.get(position);
            }
        });
        // Called after setAdapter so the tabs are generated from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(viewPager);

    }

}
