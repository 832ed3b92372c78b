/*
 * Serves as the load-more footer for a cube LoadMoreContainer: it inflates its own layout and
 * starts hidden. The container then drives it through the three LoadMoreUIHandler callbacks, each
 * of which sets the footer's visibility and its message text.
 */
package com.brasato.ebookcar.util.ListViewHelp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasato.ebookcar.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * Default footer, show loading view when in loading, show message view when can
 * not load more
 */

public class ILoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private ImageView loadingIcon;
    private TextView loadingText;

    /**
     * The shorter constructors delegate to the three-argument one, so initView runs exactly once
     * per instance.
     */
    public ILoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ILoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ILoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout, which is why findViewById on this finds them on the next lines.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_loadmore_footer, this);
        loadingIcon = (ImageView) findViewById(R.id.loading_progress_icon);
        loadingText = (TextView) findViewById(R.id.loading_text);
        // Stays hidden until the container reports loading, a finish, or a wait for a click.
        setVisibility(GONE);
        loadingIcon.setVisibility(GONE);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        this.setVisibility(VISIBLE);
        loadingText.setText(R.string.loading_text);
        RotateAnimation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotation.setInterpolator(new LinearInterpolator());

        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(1000);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // With hasMore false a message is shown, loading_empty for an empty result and
        // loading_finish_empty otherwise; with hasMore true the footer turns INVISIBLE, which
        // unlike GONE still keeps its layout space.
        if (!hasMore) {
            this.setVisibility(VISIBLE);
            if (empty) {
                loadingText.setText(R.string.loading_empty);
            } else {
                loadingText.setText(R.string.loading_finish_empty);//无更多数据时
            }
        } else {
            this.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        this.setVisibility(VISIBLE);
        loadingText.setText(R.string.load_click_more);
    }
}
