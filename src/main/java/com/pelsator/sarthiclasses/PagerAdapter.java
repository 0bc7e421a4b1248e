package com.pelsator.sarthiclasses;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelsator.sarthiclasses.fragments.FragmentNewLeaveReq;
import com.pelsator.sarthiclasses.fragments.FragmentOldLeaveReq;

// serve as the PagerAdapter
public class PagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    //constructor which takes two parameter,
    // fm will be used to add the fragment and
    // NumofTabs will be used to keep track as to how
    // many fragment object are to be managed
    public PagerAdapter(FragmentManager fm, int NumofTabs) {
        super(fm);
        this.mNumOfTabs = NumofTabs;
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentNewLeaveReq();

            case 1:
                return new FragmentOldLeaveReq();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
