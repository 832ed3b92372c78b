/*
 * Pages the order history into a ListView: a pull-to-refresh resets pageNo to 1, load-more raises
 * it, loadPage posts the page, page size and history flag, and the request callback merges the
 * reply through showResult. The page number is held both here and, as its own copy, in
 * ListViewRefreshHelper, so showResult steps both back on an empty later page. Subclasses bind
 * views and then call initHelpers, setListeners and setupListView in that order, because
 * initHelpers needs the bound views and setListeners needs listHelper. A broadcast receiver, kept
 * only while the page is visible and has a view, triggers a new refresh.
 */
package com.brasato.ebookcar.shunfeng.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.net.ApiClient;
import com.brasato.ebookcar.net.FragmentResultHandler;
import com.brasato.ebookcar.order.api.OrderApi;
import com.brasato.ebookcar.shunfeng.adapter.OrderManagerAdapter;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdBean;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;
import com.brasato.ebookcar.util.ListViewHelp.ListViewRefreshHelper;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseOrderManagerFragment extends BaseFragment {

    public OrderApi orderController;
    public FragmentResultHandler requestCallback;
    public OrderManagerAdapter adapter;
    public List<HisOrderByPassengerIdResultBean> results;
    public ListViewRefreshHelper listHelper;
    /**
     * Page last requested, counted from 1; changed only by the refresh and load-more listeners and
     * by the rollbacks in showResult and onFailure.
     */
    public int pageNo = 1;
    /**
     * Sent as the history request parameter; each subclass sets it in onCreateView before any
     * load.
     */
    public int history = 0;
    /**
     * True only until the first loadPage call, which passes it to postRequest and then clears it.
     */
    private boolean firstRequest = true;
    @Bind(R.id.lsv)
    public ListView listView;
    @Bind(R.id.load_list_layout)
    public LoadMoreListViewContainer loadListLayout;
    @Bind(R.id.ptr_layout)
    public PtrFrameLayout ptrLayout;
    @Bind(R.id.no_data_notice)
    public LinearLayout LlNoDataNotice;
    @Bind(R.id.no_data_progress)
    public LinearLayout LlNoDataProgress;

    /**
     * Null when this fragment has no receiver registered; registerRefreshReceiver checks it to
     * avoid registering twice.
     */
    private RefreshReceiver receiver;
    /**
     * Registers the receiver once the view exists, unless it is already registered;
     * setUserVisibleHint unregisters it when the page is hidden and onDestroyView when the view goes.
     */
    public void registerRefreshReceiver() {
        if (receiver != null || getView() == null) return;
        try {
            receiver = new RefreshReceiver();
            IntentFilter itFilter = new IntentFilter();
            itFilter.addAction(AppConfig.BROADCAST_ACTION);
            getActivity().registerReceiver(receiver, itFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            registerRefreshReceiver();
        } else {
            try {

                // setUserVisibleHint can arrive while the fragment is not attached, when
                // getActivity() is null.
                if (receiver != null && getActivity() != null) {
                    getActivity().unregisterReceiver(receiver);
                    receiver = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first tab is made visible before it is attached, when the receiver could not be registered.
        if (getUserVisibleHint()) registerRefreshReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released here too, since a page that stays visible until its view is destroyed never
        // gets the hidden-page call.
        if (receiver != null) getActivity().unregisterReceiver(receiver);
        receiver = null;
        ButterKnife.unbind(this);
    }

    /**
     * results is shared with the adapter, so showResult edits it in place and then calls
     * notifyDataSetChanged.
     */
    public void setupListView() {
        listView.setVerticalScrollBarEnabled(false);
        results = new ArrayList<>();
        adapter = new OrderManagerAdapter(getActivity(), results);
        listView.setAdapter(adapter);
    }

    public void initHelpers() {
        // The host activity must be a BaseActivity, or this cast throws.
        orderController = new OrderApi((BaseActivity) getActivity());
        requestCallback = new FragmentResultHandler(this) {
            @Override
            public void onSuccess(BaseBean response) {
                super.onSuccess(response);
                if (getView() == null) return; // the page was left before the answer came
                LlNoDataProgress.setVisibility(View.GONE);
                listHelper.finishLoading();
                showResult((HisOrderByPassengerIdBean) response);
            }

            @Override
            public void onError() {
                super.onError();
                listHelper.onLoadFinished(results.size());
            }

            @Override
            public void onFailure(BaseBean response) {
                super.onFailure(response);
                // The helper steps back only its own copy of the page; a failed page is asked for again.
                if (pageNo > 1) pageNo--;
                listHelper.onLoadFinished(results.size());
            }
        };

        // pageNo is passed by value, so later changes to this field do not reach the helper's
        // copy.
        listHelper = new ListViewRefreshHelper(getActivity(), listView, loadListLayout, LlNoDataNotice,
                ptrLayout, LlNoDataProgress, pageNo);
    }

    public void loadPage(int p) {

        ApiClient apiClient = ApiClient.getInstance();
        Map params = new HashMap();
        // All values go as strings; for page 3 and history 1 the map holds pageNo "3" and history
        // "1".
        params.put("pageNo", "" + p);
        params.put("pageSize", "" + AppConfig.PAGE_SIZE);
        params.put("history", "" + history);

        apiClient.postRequest(true, AppConfig.SHARE_HISTORY_PATH, HisOrderByPassengerIdBean.class, firstRequest, p, history,
                params, requestCallback);
        firstRequest = false;

    }

    public void showResult(HisOrderByPassengerIdBean ordersBean) {

        // An empty page 1 clears the list; an empty later page steps the page back so the next
        // load asks for the same page again.
        boolean hasData = ordersBean.getResult().size() > 0;
        if (hasData) {
            if (pageNo == 1) {
                results.clear();
            }
            results.addAll(ordersBean.getResult());
            adapter.notifyDataSetChanged();
        } else {
            if (pageNo == 1) {
                results.clear();
                adapter.notifyDataSetChanged();
            } else {
                listHelper.decrementPage();
                pageNo--;
            }
        }
        // hasData goes in as the has-more flag, so an empty page stops further load-more.
        loadListLayout.loadMoreFinish(true, hasData);

        // The helper is given the row count after the merge, not the size of this page.
        listHelper.updateContentState(results.size());
    }

    public void setListeners() {
        listHelper.attach(new ListViewRefreshHelper.RefreshLoadListener() {
            @Override
            public void onRefresh(final PtrFrameLayout ptrFrame) {
                // A refresh always restarts at page 1, and showResult then replaces the old rows
                // instead of adding to them.
                pageNo = 1;
                loadPage(pageNo);
            }

            @Override
            public void onLoadMore(final LoadMoreContainer loadMoreContainer) {
                // pageNo is raised before the request; on an empty reply showResult lowers it
                // again.
                pageNo++;
                loadPage(pageNo);
            }
        });

    }

    /**
     * 广播接收器
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            listHelper.retryRefresh();
            LlNoDataProgress.setVisibility(View.GONE);
        }
    }

}
