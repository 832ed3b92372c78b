/*
 * Ties a ListView's pull-to-refresh frame, load-more container, retry layout and loading layout to
 * one RefreshLoadListener. attach installs the handlers, and the pull and load-more gestures then
 * call the listener. The caller reports each result through onLoadFinished or finishLoading, which
 * close both indicators; onLoadFinished also chooses between the list and the retry layout.
 * Tapping the retry layout leads through retryRefresh back into a refresh.
 */
package com.brasato.ebookcar.util.ListViewHelp;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brasato.ebookcar.util.FastClickUtil;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ListViewRefreshHelper {
    private Context context;
    private ListView listView;
    private LoadMoreListViewContainer loadMoreContainer;
    private LinearLayout retryLayout;
    private PtrFrameLayout ptrFrame;
    private LinearLayout loadingLayout;
    /**
     * Set once by the constructor; within this class it only goes down, through decrementPage.
     */
    private int pageNumber;

    public ListViewRefreshHelper(Context context, ListView listView, LoadMoreListViewContainer loadMoreContainer,
                                 LinearLayout retryLayout, PtrFrameLayout ptrFrame, LinearLayout loadingLayout, int pageNumber) {
        this.listView = listView;
        this.loadMoreContainer = loadMoreContainer;
        this.retryLayout = retryLayout;
        this.ptrFrame = ptrFrame;
        this.loadingLayout = loadingLayout;
        this.pageNumber = pageNumber;
        this.context = context;
    }

    public void attach(final RefreshLoadListener listener) {
        attach(listener, true, true);
    }

    public void attach(final RefreshLoadListener listener, boolean refreshEnabled, boolean loadMoreEnabled) {

        listView.setVerticalScrollBarEnabled(false);
        if (refreshEnabled) {
            ptrFrame.disableWhenHorizontalMove(true);
            ptrFrame.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Passes listView rather than the content view, so a pull starts a refresh
                    // only when the list itself cannot scroll further up.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    listener.onRefresh(frame);
                }
            });
        }
        if (loadMoreEnabled) {
            loadMoreContainer.useDefaultHeader();
            loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    listener.onLoadMore(loadMoreContainer);
                }
            });
        }
        // Installed whatever the flags; a click that FastClickUtil.isFastClick() reports as too
        // quick is dropped.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                } else {
                    retryRefresh();
                }

            }
        });


    }

    public void finishLoading() {
        ptrFrame.refreshComplete();
        // The arguments are empty=false and hasMore=true, so the container stays ready to load
        // another page.
        loadMoreContainer.loadMoreFinish(false, true);
    }


    public void updateContentState(int size) {
        // A size of 0 hides the refresh frame together with the list and shows the retry layout in
        // its place.
        if (size > 0) {
            ptrFrame.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else {
            ptrFrame.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    //  监听
    public interface RefreshLoadListener {
        void onRefresh(final PtrFrameLayout frame);

        void onLoadMore(final LoadMoreContainer loadMoreContainer);
    }

    public void retryRefresh() {
        retryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // autoRefresh runs 100 ms later on the frame's message queue and reaches
        // listener.onRefresh through the PtrHandler set in attach; when refresh was disabled
        // there, this class sets no such handler.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {

                ptrFrame.autoRefresh();
            }
        }, 100);
    }

    public void decrementPage() {
        // No lower bound here; onLoadFinished calls it only while pageNumber is above 1.
        pageNumber--;
    }

    public void onLoadFinished(int size) {
        loadingLayout.setVisibility(View.GONE);
        ptrFrame.refreshComplete();
        loadMoreContainer.loadMoreFinish(false, true);
        updateContentState(size);
        // Steps the page back, e.g. 3 becomes 2, while a count of 1 stays 1.
        if (pageNumber > 1) {
            decrementPage();
        }
    }


}
