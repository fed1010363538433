/*
 * Supplies a ViewPager with one BrandListFragment page per brand filter, titled by the filter's
 * name. It records the tag of each fragment the pager instantiates, so getFragmentAt can later
 * fetch the live fragment from the FragmentManager.
 */
package com.pelravex.app.module.brand;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.pelravex.app.kotlin.library.data.BrandFilterBean;
import com.pelravex.app.module.brand.child_view.BrandListFragment;

import java.util.List;

public class MyPageAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<BrandFilterBean> filterList;
    /**
     * Despite its name, this maps each page position to its fragment's tag and is filled in
     * instantiateItem.
     */
    private SparseArray<String> titles = new SparseArray<>();

    public MyPageAdapter(FragmentManager fm, List<BrandFilterBean> filterList) {
        super(fm);
        this.filterList = filterList;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet; existing fragments are reused by tag.
        return BrandListFragment.newInstance(filterList.get(position).getBrand_list_id(),filterList.get(position).getName());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return filterList.get(position).getName();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager requests no items or titles from it.
        return filterList == null ? 0 : filterList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object result = super.instantiateItem(container, position);
        if (result instanceof Fragment) {
            String tag = ((Fragment) result).getTag();
            titles.put(position, tag);
        }
        return result;
    }

    public BrandListFragment getFragmentAt(int position) {
        String tag = titles.get(position);
        if (tag == null) {
            // Null until the pager has instantiated that position at least once.
            return null;
        }
        return (BrandListFragment) fragmentManager.findFragmentByTag(tag);
    }
}
