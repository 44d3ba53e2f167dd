/*
 * Backs a ViewPager with a caller-supplied fragment list. The page count is the list size, and
 * each position returns the fragment at that index.
 */
package com.melvilia.yxtt.common.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melvilia.yxtt.common.base.BaseFragment;

import java.util.List;

/**
 * ViewPager 的通用 Fragment 适配器，页面即传入的 BaseFragment 列表
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance at this index, so the list order defines the page order.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
