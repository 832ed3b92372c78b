/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. onCreate builds
 * OrderApi, a shared reply callback and ListViewRefreshHelper, attaches the refresh listeners,
 * sets up the adapter, calls retryRefresh and registers a receiver that refreshes again. Refresh
 * resets pageNo to 1 and load-more raises it. Each reply comes back through the one callback, and
 * showOrders replaces or appends rows depending on pageNo. Tapping a row opens that order's
 * details by id.
 */
package com.brasato.ebookcar.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.order.adapter.MyOrderAdapter;
import com.brasato.ebookcar.order.api.OrderApi;
import com.brasato.ebookcar.order.bean.FindOrderByPidTBean;
import com.brasato.ebookcar.util.ListViewHelp.ListViewRefreshHelper;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.lsv)
    ListView lsv;

    @Bind(R.id.load_list_layout)
    LoadMoreListViewContainer loadListLayout;

    @Bind(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;

    @Bind(R.id.no_data_notice)
    LinearLayout LlNoDataNotice;

    @Bind(R.id.no_data_progress)
    LinearLayout LlNoDataProgress;

    private OrderApi orderApi;
    /**
     * This one handler is passed to every loadMyOrders call, so refresh and load-more replies can
     * be told apart only through pageNo.
     */
    private ActivityProgressHandler callback;

    private int pageNo = 1;
    private ListViewRefreshHelper pageHelper;
    private MyOrderAdapter adapter;
    /**
     * This list belongs to the activity and is handed to the adapter. It is cleared and refilled
     * in place, so the adapter keeps seeing the same list.
     */
    private List<FindOrderByPidTBean.ResultBean> orders;
    private RefreshReceiver refreshReceiver;

    //注册刷新界面广播接收者
    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.BROADCAST_ACTION);
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with registerRefreshReceiver in onCreate, so the receiver does not outlive
        // the activity.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);

        setTitleBarWithButton("我的行程", 0, 0, null);

        // Must run before attachRefreshListener and retryRefresh, because it creates pageHelper and the
        // callback they use.
        initPageHelper();

        attachRefreshListener();

        initOrderList();
        // This runs after initOrderList, so the orders list and adapter already exist when the
        // first reply reaches showOrders.
        pageHelper.retryRefresh();
        registerRefreshReceiver();
    }


    private void initOrderList() {
        //隐藏滚动条
        lsv.setVerticalScrollBarEnabled(false);

        orders = new ArrayList<>();
        adapter = new MyOrderAdapter(this, orders);
        lsv.setAdapter(adapter);

    }

    private void initPageHelper() {
        orderApi = new OrderApi(this);
        callback = new ActivityProgressHandler(this) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseBean response) {
                super.onSuccess(response);
                LlNoDataProgress.setVisibility(View.GONE);
                pageHelper.finishLoading();
                showOrders((FindOrderByPidTBean) response);
            }

            @Override
            public void onError() {
                super.onError();
                // On error the page count is left unchanged, and the helper gets the current row
                // count, for example 0 if the first load failed.
                pageHelper.onLoadFinished(orders.size());
            }

            @Override
            public void onFailure(BaseBean response) {
                super.onFailure(response);
                if (pageNo > 1) {
                    pageNo--; // the failed page is asked for again on the next load-more
                }
                pageHelper.onLoadFinished(orders.size());
            }
        };

        // pageNo is passed as an int value, so the helper never sees later changes to this field.
        // Empty later pages adjust the helper separately through decrementPage.
        pageHelper = new ListViewRefreshHelper(this, lsv, loadListLayout, LlNoDataNotice, ptrLayout, LlNoDataProgress, pageNo);

    }


    private void requestOrders(int pageNo) {
        orderApi.loadMyOrders(pageNo, callback);
    }

    private void showOrders(FindOrderByPidTBean orderList) {
        // A reply with an empty result counts as no data. For example, if page 3 comes back empty,
        // pageNo steps back from 3 to 2.
        boolean hasData = orderList.getResult().size() > 0 ? true : false;
        if (hasData) {
            if (pageNo == 1) {
                orders.clear();
            }
            orders.addAll(orderList.getResult());
            adapter.notifyDataSetChanged();
        } else { //空数据
            if (pageNo == 1) { //第一页数据为空，界面显示
                orders.clear();
                adapter.notifyDataSetChanged();
            } else { // 不是第一页
                // An empty later page rolls the page count back, so the next load-more asks for
                // the same page again.
                pageHelper.decrementPage();
                pageNo--;
            }
        }

        // The second argument tells the container whether more data may follow, so an empty page
        // stops further load-more.
        loadListLayout.loadMoreFinish(true, hasData); //刷新或这是否加载更多完毕
        pageHelper.updateContentState(orders.size());  //更新界面显示
        // The listener is set again on every reply and replaces the previous one. It reads orders
        // at tap time, so the position maps to the row currently shown.
        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", orders.get(position).getId());
                startActivityWithBundle(OrderDetailsActivity.class, bundle);
            }
        });
    }

    private void attachRefreshListener() {
        pageHelper.attach(new ListViewRefreshHelper.RefreshLoadListener() {

            @Override
            public void onRefresh(PtrFrameLayout header) {
                // Refresh always restarts at page 1, so showOrders clears the list before adding
                // the reply.
                pageNo = 1;
                requestOrders(pageNo);
            }

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is raised before the request; on an empty reply showOrders steps it
                // back.
                pageNo++;
                requestOrders(pageNo);
            }
        });

    }

    //刷新界面广播接收者
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with AppConfig.BROADCAST_ACTION reloads the list through the helper's
            // retryRefresh and hides the progress layout.
            pageHelper.retryRefresh();
            LlNoDataProgress.setVisibility(View.GONE);
        }
    }
}
