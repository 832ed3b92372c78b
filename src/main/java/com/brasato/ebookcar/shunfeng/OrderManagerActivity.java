/*
 * Shows pending and completed orders as two tabs over a ViewPager. onCreate sets the layout and
 * title and binds the views, then initTabs builds both fragments. It wraps them in a pager adapter
 * and links the SlidingTabLayout to the pager, passing the same titles and fragment list.
 * fragments and tabTitles are read by the same index, so both must keep the same length and order.
 */
package com.brasato.ebookcar.shunfeng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.shunfeng.fragment.AlreadyDealOrderFragment;
import com.brasato.ebookcar.shunfeng.fragment.PendingOrderFragment;

import java.util.ArrayList;

/**
 * 顺风车订单界面
 */

public class OrderManagerActivity extends BaseActivity {
    @Bind(R.id.frag_pra_obj_sliding_tabs)
    SlidingTabLayout slidingTabs;
    @Bind(R.id.frag_pra_obj_sliding_viewpager)
    ViewPager viewpager;
    /**
     * initTabs replaces this list, and the adapter reads the field on every call rather than
     * keeping its own copy.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = { "待处理", "已完成"};
    private PendingOrderFragment pendingFragment;
    private AlreadyDealOrderFragment completedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_driver);
        setTitleBarWithButton("订单管理", 0, 0, null);
        // Binding must come before initTabs, which uses viewpager and slidingTabs.
        ButterKnife.bind(this);
        initTabs();
    }

    // 初始化页签和对应的页面
    private void initTabs() {
        fragments = new ArrayList<>();
        pendingFragment = new PendingOrderFragment();
        completedFragment = new AlreadyDealOrderFragment();
        fragments.add(pendingFragment);
        fragments.add(completedFragment);
        // This anonymous subclass overrides getCount and getItem with the same bodies as
        // OrderPagerAdapter, so only getPageTitle and destroyItem come from the named class.
        final OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);

                    }
                };
        // With only two pages, a limit of 2 keeps both fragments' views in place whichever tab is
        // shown.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        slidingTabs.setViewPager(viewpager, tabTitles, this, fragments);
    }


    class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 exist; any higher index throws from the array.
            return tabTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }
}
