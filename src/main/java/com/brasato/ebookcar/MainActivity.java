/*
 * Hosts a tabbed screen where a ViewPager holds four fragments and a SlidingTabLayout shows one
 * title per page and switches between them. onCreate inflates the layout, binds the two views with
 * Butter Knife and then builds the pager. The fragment list and the title array are read by the
 * same index, so they must keep the same length and order.
 */
package com.brasato.ebookcar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.home.fragment.BookingTaxiFragment;
import com.brasato.ebookcar.home.fragment.ShunFengCheFragment;
import com.brasato.ebookcar.home.test.TestFourFragment;
import com.brasato.ebookcar.home.test.TestThreeFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    private BookingTaxiFragment bookingTaxiFragment;
    private ShunFengCheFragment shunFengCheFragment;
    private TestThreeFragment testThreeFragment;
    private TestFourFragment testFourFragment;

    @Bind(R.id.frag_pra_obj_sliding_tabs)
    SlidingTabLayout slidingTabs;
    @Bind(R.id.frag_pra_obj_sliding_viewpager)
    ViewPager viewpager;

    /**
     * Reassigned in initViewPager; both adapter classes read this field on every call, so they see
     * whichever list it holds at that moment.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = {"出租车","顺风车","快车","代驾"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_prac_base);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before initViewPager, which uses them.
        ButterKnife.bind(this);

        initViewPager();
    }

    /**
     * 初始化页面中的各个Fragment及标签
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        bookingTaxiFragment = new BookingTaxiFragment();
        shunFengCheFragment = new ShunFengCheFragment();
        testThreeFragment = new TestThreeFragment();
        testFourFragment = new TestFourFragment();
        fragments.add(bookingTaxiFragment);
        fragments.add(shunFengCheFragment);
        fragments.add(testThreeFragment);
        fragments.add(testFourFragment);
        // The anonymous subclass overrides getCount and getItem with the same bodies as
        // MainPagerAdapter, so page titles still come from MainPagerAdapter.getPageTitle.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        // A limit of 5 is more than the four pages, so every fragment stays created while the user
        // swipes instead of being torn down and rebuilt.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        slidingTabs.setViewPager(viewpager, tabTitles, this, fragments);


    }

    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {

            // Position must stay below tabTitles.length, which is 4; a fragment added without a
            // matching title would make this index throw.
            return tabTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }
}
