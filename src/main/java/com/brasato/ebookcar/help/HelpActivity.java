/*
 * Shows a two-page help screen, consultation and opinion, in a pager with a tappable label and an
 * underline for each page. onCreate binds the views, then fills the pager from the fragments list
 * through the inner adapter. Tapping a label only moves the pager, and the page-change listener
 * then recolors labels and underlines through selectTab, so swipes and taps end in the same tab
 * state.
 */
package com.brasato.ebookcar.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.help.fragment.ConsultationFragment;
import com.brasato.ebookcar.help.fragment.OpinionFragment;
import com.brasato.ebookcar.view.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

    @Bind(R.id.help_tv_consultation)
    TextView mTvConsultation;
    @Bind(R.id.help_tv_opinion)
    TextView mTvOpinion;
    @Bind(R.id.help_v_line1)
    View mConsultationLine;
    @Bind(R.id.help_v_line3)
    View mOpinionLine;
    @Bind(R.id.help_viewpager)
    ScrollViewPager mViewpager;
    /**
     * Holds the page fragments in page order; the adapter reads its size and entries, so index 0
     * must stay consultation and 1 opinion to match onClick and selectTab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout and throws if they are absent.
        ButterKnife.bind(this);
        setTitleBarWithButton(getStringById(R.string.title_activity_help), 0, 0, null);
        initViewPager();

    }

    private void initViewPager() {

        fragments.add(new ConsultationFragment());
        fragments.add(new OpinionFragment());
        HelpPagerAdapter pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps the page not shown alive, so neither fragment is
        // torn down while switching.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(pagerAdapter);
        // The listener is added after this call, so selectTab is not run for the first page; the
        // starting colors come from the layout.
        mViewpager.setCurrentItem(0);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.help_tv_consultation, R.id.help_tv_opinion})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.help_tv_consultation:
                // Only the pager is changed here; the colors follow when onPageSelected fires.
                mViewpager.setCurrentItem(0);
                break;
            case R.id.help_tv_opinion:
                mViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Position 0 paints the consultation label and underline in main_color and gives the opinion
     * label black text and a white line; 1 does the reverse; any other position changes nothing.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0:
                mTvConsultation.setTextColor(getResources().getColor(R.color.main_color));
                mTvOpinion.setTextColor(getResources().getColor(R.color.black));
                mConsultationLine.setBackgroundColor(getResources().getColor(R.color.main_color));
                mOpinionLine.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 1:
                mTvConsultation.setTextColor(getResources().getColor(R.color.black));
                mTvOpinion.setTextColor(getResources().getColor(R.color.main_color));
                mConsultationLine.setBackgroundColor(getResources().getColor(R.color.white));
                mOpinionLine.setBackgroundColor(getResources().getColor(R.color.main_color));
                break;
        }
    }


    /**
     * Inner rather than static, so it reads the activity's fragments list; FragmentPagerAdapter
     * calls getItem only when the manager holds no fragment for that position yet.
     */
    class HelpPagerAdapter extends FragmentPagerAdapter {

        public HelpPagerAdapter(FragmentManager fm) {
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
    }
}
