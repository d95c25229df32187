/*
 * Serves ViewPager pages by index from a caller-supplied fragment list, and reports zero pages
 * when the list is null.
 */
package com.allavan.crmclientapp.android.modules.tjgc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BuyCarPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;
    public BuyCarPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments==null?null:fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }
}
