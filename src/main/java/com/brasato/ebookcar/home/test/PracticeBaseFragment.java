/*
 * Hosts four child pages in a ViewPager with a sliding tab strip above it. onCreateView inflates
 * the layout and binds the two view fields. onActivityCreated then calls initViews, which builds
 * the page list and hands it to the inner PageAdapter and to the tab strip along with the titles.
 * The adapter reads the outer fragments list and titles array, so both must hold entries in the
 * same order: index 2 gives TestThreeFragment and the third title.
 */
package com.brasato.ebookcar.home.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.home.fragment.BookingTaxiFragment;
import com.brasato.ebookcar.home.fragment.ShunFengCheFragment;

import java.util.ArrayList;

public class PracticeBaseFragment extends BaseFragment {

    @Bind(R.id.frag_pra_obj_sliding_tabs)
    SlidingTabLayout slidingTabs;
    @Bind(R.id.frag_pra_obj_sliding_viewpager)
    ViewPager viewpager;
    /**
     * Replaced by a fresh list in initViews, and the adapter reads whichever list the field holds
     * at call time.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed by page position, so its length must match the page count: four titles for four
     * pages.
     */
    private final String[] titles = {"快车", "出租车", "顺风车", "代驾"};

    private BookingTaxiFragment bookingTaxiFragment;
    private ShunFengCheFragment shunFengCheFragment;
    private TestThreeFragment testThreeFragment;
    private TestFourFragment testFourFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prac_base, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound viewpager and slidingTabs, which initViews needs to be
        // non-null.
        initViews();
    }

    private void initViews() {
        fragments = new ArrayList<>();
        bookingTaxiFragment = new BookingTaxiFragment();
        shunFengCheFragment = new ShunFengCheFragment();
        testThreeFragment = new TestThreeFragment();
        testFourFragment = new TestFourFragment();
        fragments.add(bookingTaxiFragment);
        fragments.add(shunFengCheFragment);
        fragments.add(testThreeFragment);
        fragments.add(testFourFragment);
        // The child fragment manager makes the pages nested fragments of this one.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager());
        // With four pages the farthest page is three positions away, so a limit of 5 keeps every
        // page alive once created.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        slidingTabs.setViewPager(viewpager, titles, getActivity(), fragments);
    }

    class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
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
            return titles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
