/*
 * Shows an auto-advancing image carousel and opens a web page for whichever image is tapped.
 * onCreate sets the layout and binds the banner. initBanner then builds one BannerItem per
 * configured image URL, hands them to the banner with a holder factory and starts turning. Leaving
 * through Back or onClick finishes the activity with a fade.
 */
package com.brasato.ebookcar.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.WebActivity;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.util.ActivityNavigator;
import com.brasato.ebookcar.util.ImageLoader2;
import com.brasato.ebookcar.view.BannerItem;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends BaseActivity {

    @Bind(R.id.home_frag_convenientBanner)
    ConvenientBanner convenientBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
        // The banner setup must run after ButterKnife.bind has
        // filled convenientBanner.
        initBanner();
    }

    /**
     * Any view wired to this method closes the screen the same way as Back.
     */
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void initBanner() {
        convenientBanner.setFocusable(true);
        convenientBanner.setFocusableInTouchMode(true);
        convenientBanner.requestFocus();
        List<BannerItem> banners = new ArrayList<>();
        // One item per URL in AppConfig.BANNER_IMAGE_URLS. An empty array leaves the banner with
        // no pages.
        for (int i = 0; i < AppConfig.BANNER_IMAGE_URLS.length; i++) {
            BannerItem banner = new BannerItem();
            banner.setImageUrl(AppConfig.BANNER_IMAGE_URLS[i]);
            banners.add(banner);
        }
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, banners)
        .setPageIndicator(new int[] {R.drawable.shape_circular_gray, R.drawable.shape_circular_white})
        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).isTurning();
        // Pages advance every 3000 ms.
        convenientBanner.startTurning(3000);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", activity.getResources().getString(R.string.app_name));
                // The tapped position indexes getPlaceholderUrls, so that list needs at least as
                // many entries as there are banner images. Tapping the page at position 2 opens
                // the URL at index 2.
                bundle.putString("url", AppConfig.getPlaceholderUrls().get(position));
                if (AppConfig.USE_ONLINE_ADDRESS) {
                    ActivityNavigator.startActivity(activity, WebActivity.class, bundle);
                } else {
                    ActivityNavigator.startActivity(activity, WebActivity.class, bundle);
                }
            }
        });
    }

    /**
     * createHolder makes a holder for the banner's pages. createView stores the ImageView it
     * builds, and UpdateUI later loads into that stored view, so createView must run first on each
     * holder.
     */
    class BannerHolder implements Holder {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, Object o) {
            bindData(context, position, (BannerItem) o);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        public void bindData(Context context, int position, BannerItem data) {
            // Loads the item's URL into the view made by createView, where the centre-crop scale
            // type fills the frame.
            ImageLoader2.loadImage(imageView, data.getImageUrl());
        }
    }

}
