/*
 * Gives a fragment pager its pages straight from a caller-supplied list, where position n is
 * fragments.get(n). The list is kept by reference, so the count follows its current size.
 */
package com.bw.allbet.phone.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bw.allbet.phone.fragments.PhoneBaseFragment;

import java.util.List;

public class FragmentsAdapter extends FragmentPagerAdapter
{
    private List<PhoneBaseFragment> fragments;

    public FragmentsAdapter(FragmentManager fm,List<PhoneBaseFragment> fragments_)
    {
        super(fm);
        this.fragments = fragments_;
    }

    @Override
    public Fragment getItem(int index)
    {
        return fragments.get(index);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }
}
