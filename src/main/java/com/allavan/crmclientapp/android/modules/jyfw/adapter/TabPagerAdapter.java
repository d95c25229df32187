/*
 * Serves one PhotoFragment per title in the given list, so the title count sets the page count.
 * FragmentPagerAdapter calls getItem only when it has no fragment yet for a position, and getItem
 * then builds a new one from that title.
 */
package com.allavan.crmclientapp.android.modules.jyfw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allavan.crmclientapp.android.modules.jyfw.fragment.PhotoFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter{
    private final ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fm,ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i)
    {
        return PhotoFragment.newInstance(titles.get(i));
    }

    @Override
    public int getCount()
    {
        return titles.size();
    }
}
