/*
 * Feeds a tab pager with one page per tab header string and uses the same list for the page
 * titles.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mTabHeader;

    public SampleFragmentPagerAdapter(FragmentManager fm,ArrayList<String> tabHeader) {
        super(fm);
        this.mTabHeader=tabHeader;
    }

    @Override
    public int getCount() {
        return mTabHeader.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 and 1 each get a new recyclerview fragment; any other position returns null,
        // so only the first two headers get a page.
        switch (position) {
            case 0:
            case 1:
                return new recyclerview();
            default:
                return null;
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabHeader.get(position);
    }
}
