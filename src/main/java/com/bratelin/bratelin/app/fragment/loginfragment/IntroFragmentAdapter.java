/*
 * Feeds the intro pager: each position gets a fresh IntroFragment for the drawable id at that
 * index, and the page count is the list size.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class IntroFragmentAdapter extends FragmentStatePagerAdapter {

    ArrayList<Integer> integerArrayList;

    public IntroFragmentAdapter(FragmentManager fm, ArrayList<Integer> integerArrayList) {
        super(fm);
        this.integerArrayList = integerArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // A page that leaves the pager's range may be destroyed and rebuilt here later.
        return new IntroFragment(integerArrayList.get(position));
    }

    @Override
    public int getCount() {
        return integerArrayList.size();
    }
}
