/*
 * Shows a first-run guide as a swipeable pager of four full-screen images with a dot indicator.
 * onCreate saves the current version code under "code"; WelcomeActivity compares that value on
 * later launches to decide whether to show this guide again. Tapping the last image reads the
 * "isLogin" flag from the "UserInfo" preferences, opens the home or login screen, then closes the
 * guide.
 */
package com.brasato.ebookcar.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.home.HomeActivity;
import com.brasato.ebookcar.login.LoginActivity;
import com.brasato.ebookcar.util.AppUtils;
import com.brasato.ebookcar.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GuidActivity extends BaseActivity {
    @Bind(R.id.gui_circle_indicator)
    CircleIndicator circleIndicator;
    @Bind(R.id.gui_viewpager)
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the base class runs its own
        // onCreate.
        pendingFlag = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);
        ButterKnife.bind(this);
        setTranslucentBars();
        GuidPagerAdapter pagerAdapter=new GuidPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewPager);
        // Written as soon as the guide opens, not when it is finished, so leaving the guide midway
        // still skips it on the next launch of the same version.
        SharedPrefsUtil.getInstance().putInt("code", AppUtils.getVersionCode());
    }
    public class GuidPagerAdapter extends PagerAdapter{
        int [] guideImages={R.mipmap.guide_001, R.mipmap.guide_002, R.mipmap.guide_003, R.mipmap.guide_004};
        List<ImageView> pageViews=new ArrayList<>();
        /**
         * All four ImageViews are created once here and kept in pageViews; pages are added to and
         * removed from the container but never rebuilt.
         */
        public GuidPagerAdapter(){
            for(int i=0;i<guideImages.length;i++){
                ImageView imageView=new ImageView(GuidActivity.this);
                imageView.setImageResource(guideImages[i]);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Only the last image (i = 3 of 4) gets a click listener, so tapping the earlier
                // pages does nothing.
                if(guideImages.length == (i+1)){
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences prefs =
                                    getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                            boolean isLogin=prefs.getBoolean("isLogin",false);
                            if (isLogin == true){
                                Intent intent=new Intent(GuidActivity.this, HomeActivity.class);
                                startActivity(intent);
                            }else {
                                Intent intent=new Intent(GuidActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                            // Finishing removes the guide from the back stack, so pressing back on
                            // the next screen does not return here.
                            finish();
                        }
                    });
                }
                pageViews.add(imageView);
            }
        }
        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is the match.
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
