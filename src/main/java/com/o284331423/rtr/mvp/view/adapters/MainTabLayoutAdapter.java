/*
 * Supplies the main screen's three tabs (home, audio and my) from fragments created once, together
 * with the adapter. Index i of mFragments is paired with index i of mStrings as its title, and
 * getCount uses the title array's length. Both arrays must therefore keep the same length and
 * order.
 */
package com.o284331423.rtr.mvp.view.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.o284331423.rtr.mvp.view.fragments.AudioFragment;
import com.o284331423.rtr.mvp.view.fragments.HomeFragment;
import com.o284331423.rtr.mvp.view.fragments.MyFragment;

public class MainTabLayoutAdapter extends FragmentPagerAdapter {

    HomeFragment mHomeFragment=new HomeFragment();
    AudioFragment mAudioFragment=new AudioFragment();
    MyFragment mMyFragment=new MyFragment();

    private String[] mStrings={"首页","音频","我的"};
    /**
     * Field initialisers run in textual order, so the three fragment fields above are already set
     * when this array reads them.
     */
    private Fragment[] mFragments={
            mHomeFragment,
            mAudioFragment,
            mMyFragment
    };


    public MainTabLayoutAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments[i];
    }

    @Override
    public int getCount() {
        return mStrings.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mStrings[position];
    }
}
