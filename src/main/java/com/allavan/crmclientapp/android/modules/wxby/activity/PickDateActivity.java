/*
 * Lets the user pick an appointment day from seven weekday radio buttons, each paired with a
 * ViewPager page that shows that day's time choices. initData collects the bound views into three
 * lists in day order and asks PickDatePresenter to load dates for the site id from the intent. The
 * presenter answers through showDates with parallel lists of week names, labels, dates, status
 * codes and per-day resources. showDates builds one PickTimeFragment per day and keeps the radio
 * group and the pager in step both ways: a checked button moves the pager, and a selected page
 * checks its button. selectedIndex holds the last day index chosen.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.wxby.presenter.PickDatePresenter;
import com.allavan.crmclientapp.android.modules.wxby.bean.DateListBean;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class PickDateActivity extends BaseCopyActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.week_day1_rb)
    RadioButton weekDay1Rb;
    @BindView(R.id.week_day1_tv)
    TextView weekDay1Tv;
    @BindView(R.id.week_day1_status_tv)
    RoundTextView weekDay1StatusTv;
    @BindView(R.id.week_day2_rb)
    RadioButton weekDay2Rb;
    @BindView(R.id.week_day2_tv)
    TextView weekDay2Tv;
    @BindView(R.id.week_day2_status_tv)
    RoundTextView weekDay2StatusTv;
    @BindView(R.id.week_day3_rb)
    RadioButton weekDay3Rb;
    @BindView(R.id.week_day3_tv)
    TextView weekDay3Tv;
    @BindView(R.id.week_day3_status_tv)
    RoundTextView weekDay3StatusTv;
    @BindView(R.id.week_day4_rb)
    RadioButton weekDay4Rb;
    @BindView(R.id.week_day4_tv)
    TextView weekDay4Tv;
    @BindView(R.id.week_day4_status_tv)
    RoundTextView weekDay4StatusTv;
    @BindView(R.id.week_day5_rb)
    RadioButton weekDay5Rb;
    @BindView(R.id.week_day5_tv)
    TextView weekDay5Tv;
    @BindView(R.id.week_day5_status_tv)
    RoundTextView weekDay5StatusTv;
    @BindView(R.id.week_day6_rb)
    RadioButton weekDay6Rb;
    @BindView(R.id.week_day6_tv)
    TextView weekDay6Tv;
    @BindView(R.id.week_day6_status_tv)
    RoundTextView weekDay6StatusTv;
    @BindView(R.id.week_day7_rb)
    RadioButton weekDay7Rb;
    @BindView(R.id.week_day7_tv)
    TextView weekDay7Tv;
    @BindView(R.id.week_day7_status_tv)
    RoundTextView weekDay7StatusTv;
    @BindView(R.id.week_rg)
    RadioGroup weekRg;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    @BindView(R.id.date_choose_vpg)
    ViewPager dateChooseVpg;
    /**
     * Index i in these three lists and in weekRadioIds refers to the same day; initData fills them
     * in order from day1 to day7.
     */
    private ArrayList<RadioButton> weekRadioButtons = new ArrayList<>();

    private ArrayList<TextView> weekTextViews = new ArrayList<>();
    private ArrayList<RoundTextView> weekStatusViews = new ArrayList<>();

    /**
     * Last chosen day index, 0 to 6. The group listener falls back to it when the checked id
     * matches no day button.
     */
    private int selectedIndex = 0;
    private String siteId = "";
    /**
     * Set together in showDates; entry i of each list describes day i.
     */
    private List<String> statusCodes;
    private List<String> weekNames;
    private List<String> dayLabels;
    private List<String> dates;

    /**
     * Maps a day index to its radio id; onPageSelected looks up the page position here, so the
     * pager can have at most seven pages.
     */
    private int[] weekRadioIds = new int[]{R.id.week_day1_rb, R.id.week_day2_rb, R.id.week_day3_rb, R.id.week_day4_rb,
            R.id.week_day5_rb, R.id.week_day6_rb, R.id.week_day7_rb};
    private List<List<DateListBean.RsourceDatesBean>> resourceDates;
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_pick_date;
    }

    @Override
    protected String getTitleText() {

        return "预约时间";
    }

    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {

        return createDatePresenter(presenterArgs);
    }

    @Override
    protected void initData() {

        // The view lists are filled before the load request, so they are ready whenever showDates
        // indexes them.
        tvLayerHead.setText("预约时间");
        weekRadioButtons.add(weekDay1Rb);
        weekRadioButtons.add(weekDay2Rb);
        weekRadioButtons.add(weekDay3Rb);
        weekRadioButtons.add(weekDay4Rb);
        weekRadioButtons.add(weekDay5Rb);
        weekRadioButtons.add(weekDay6Rb);
        weekRadioButtons.add(weekDay7Rb);
        weekTextViews.add(weekDay1Tv);
        weekTextViews.add(weekDay2Tv);
        weekTextViews.add(weekDay3Tv);
        weekTextViews.add(weekDay4Tv);
        weekTextViews.add(weekDay5Tv);
        weekTextViews.add(weekDay6Tv);
        weekTextViews.add(weekDay7Tv);
        weekStatusViews.add(weekDay1StatusTv);
        weekStatusViews.add(weekDay2StatusTv);
        weekStatusViews.add(weekDay3StatusTv);
        weekStatusViews.add(weekDay4StatusTv);
        weekStatusViews.add(weekDay5StatusTv);
        weekStatusViews.add(weekDay6StatusTv);
        weekStatusViews.add(weekDay7StatusTv);
        siteId = getIntent().getStringExtra("siteId");
        // Request parameters go in a TreeMap, which keeps keys sorted; the only key is siteNo.
        SortedMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put("siteNo", siteId);
        ((PickDatePresenter) getP()).loadDates(sortedMap);
    }

    protected PickDatePresenter createDatePresenter(CompositeSubscription params) {

        return new PickDatePresenter(params);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {

        // The back arrow closes the screen without setting a result.
        finish();
    }

    @OnClick({R.id.week_day1_rb, R.id.week_day2_rb, R.id.week_day3_rb, R.id.week_day4_rb, R.id.week_day5_rb, R.id.week_day6_rb, R.id.week_day7_rb})
    public void onViewClicked(View view) {

        // Stays 0 if the id matches no day button, which sends the pager to the first page.
        int index = 0;
        switch (view.getId()) {
            case R.id.week_day1_rb:
                index = 0;
                break;
            case R.id.week_day2_rb:
                index = 1;
                break;
            case R.id.week_day3_rb:
                index = 2;
                break;
            case R.id.week_day4_rb:
                index = 3;
                break;
            case R.id.week_day5_rb:
                index = 4;
                break;
            case R.id.week_day6_rb:
                index = 5;
                break;
            case R.id.week_day7_rb:
                index = 6;
                break;
            default:
                break;
        }

        // Every button other than the tapped one is unchecked here, so only the tapped button can
        // stay checked.
        for (int i = 0; i < weekRadioButtons.size(); i++) {
            if (i == index) {
                continue;
            }
            weekRadioButtons.get(i).setChecked(false);
        }

        selectedIndex = index;
        dateChooseVpg.setCurrentItem(index);
    }

    /**
     * Expects resourceDates to hold at most seven entries, one per day view, and the other four
     * lists to be at least as long, because index i reads all of them. Each call builds a new
     * fragment list and a new adapter, and adds another page listener to the pager.
     */
    public void showDates(List<String> weekNames, List<String> dayLabels, List<String> dates, List<String> statusCodes, List<List<DateListBean.RsourceDatesBean>> resourceDates) {

        this.weekNames = weekNames;
        this.dayLabels = dayLabels;
        this.statusCodes = statusCodes;
        this.dates = dates;
        this.resourceDates = resourceDates;
        fragments = new ArrayList<>();
        for (int i = 0; i < resourceDates.size(); i++) {

            // Each page gets that day's resource list and its date string.
            fragments.add(PickTimeFragment.newInstance(resourceDates.get(i), dates.get(i)));
            weekRadioButtons.get(i).setText(dayLabels.get(i));
            // Days whose week name is one of these two values get the week_yellow color; other
            // days keep the color from the layout, and the color is never reset.
            if (weekNames.get(i).equals("周六") || weekNames.get(i).equals("周日")) {
                weekTextViews.get(i).setTextColor(UIUtils.getColor(R.color.week_yellow));
            }
            // Status code "0" shows the day's status badge; any other code hides it with
            // INVISIBLE, which keeps its space in the row.
            if (statusCodes.get(i).equals("0")) {
                weekStatusViews.get(i).setVisibility(View.VISIBLE);
            } else {
                weekStatusViews.get(i).setVisibility(View.INVISIBLE);
            }
            weekTextViews.get(i).setText(weekNames.get(i));
        }

        // Pages are created from the fragments field through DatePagerAdapter, which reads that
        // field on each call.
        dateChooseVpg.setAdapter(new DatePagerAdapter(getSupportFragmentManager()));
        dateChooseVpg.setCurrentItem(0);
        // The first day is checked before the group listener is attached, so this initial check
        // does not go through the listener.
        weekRg.check(weekRadioIds[0]);
        weekRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Starts from selectedIndex, so an id that matches no day button (RadioGroup
                // passes -1 when its selection is cleared) keeps the current page.
                int index = selectedIndex;
                switch (checkedId) {
                    case R.id.week_day1_rb:
                        index = 0;
                        break;
                    case R.id.week_day2_rb:
                        index = 1;
                        break;
                    case R.id.week_day3_rb:
                        index = 2;
                        break;
                    case R.id.week_day4_rb:
                        index = 3;
                        break;
                    case R.id.week_day5_rb:
                        index = 4;
                        break;
                    case R.id.week_day6_rb:
                        index = 5;
                        break;
                    case R.id.week_day7_rb:
                        index = 6;
                        break;
                    default:
                        break;
                }
                selectedIndex = index;
                dateChooseVpg.setCurrentItem(index);
            }
        });
        dateChooseVpg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // A swipe checks the matching button; the group listener above then stores the
                // same index in selectedIndex and sets the pager to the page it is already on.
                weekRg.check(weekRadioIds[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                com.d.b.a_2.e(state + "state_____");

            }
        });
    }

    /**
     * Reads the outer activity's fragments and weekNames fields, so it shows whatever showDates
     * stored last.
     */
    public class DatePagerAdapter extends FragmentStatePagerAdapter {

        DatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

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

            // Page titles are the week names, in the same order as the fragments.
            return weekNames.get(position);
        }
    }
}
