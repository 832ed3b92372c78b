/*
 * Shows a paged list of nearby drivers: pulling down reloads from page 1, and reaching the end
 * fetches the next page. onCreate reads a history order from the intent extras, builds the API,
 * the request callback and a ListViewRefreshHelper, attaches the refresh and load-more listener,
 * sets up the adapter and then starts a refresh. Each listener sets page and calls fetchDrivers. A
 * successful response goes to handleDrivers, which replaces or extends the shared drivers list.
 * The activity's page counter and the helper's own counter are kept in step by hand.
 */
package com.brasato.ebookcar.shunfeng;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.net.ActivityProgressHandler;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.home.adapter.NearbyDriverAdapter;
import com.brasato.ebookcar.order.api.OrderApi;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteOrderBean;
import com.brasato.ebookcar.shunfeng.bean.ShareRouteOrderResultBean;
import com.brasato.ebookcar.util.ListViewHelp.ListViewRefreshHelper;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近司机
 */

public class NearbyDriverActivity extends BaseActivity {

    @Bind(R.id.lsv)
    ListView lsv;
    @Bind(R.id.load_list_layout)
    LoadMoreListViewContainer loadListLayout;
    @Bind(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    private List<ShareRouteOrderResultBean> drivers;

    private int page = 1;                    // list页码
    @Bind(R.id.no_data_notice)
    LinearLayout LlNoDataNotice;
    @Bind(R.id.no_data_progress)
    LinearLayout LlNoDataProgress;
    private ListViewRefreshHelper listHelper;
    private NearbyDriverAdapter adapter;
    private OrderApi orderApi;
    private ActivityProgressHandler requestCallback;
    private HisOrderByPassengerIdResultBean historyOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_driver2);
        ButterKnife.bind(this);
        setTitleBarWithButton("附近司机", 0, 0, null);
        Bundle bundle = getIntent().getExtras();
        // Expects the extras to carry a HisOrderByPassengerIdResultBean under this key; it is only
        // handed on to the adapter.
        historyOrder = (HisOrderByPassengerIdResultBean) bundle.getSerializable("HisOrderByPassengerIdResultBean");
        // Order matters: this builds listHelper, which setListeners attaches to and retryRefresh
        // uses; calling it later would hit a null helper.
        initHelpers();
        setListeners();
        // Must run before retryRefresh so that drivers and adapter exist by the time the first
        // response reaches handleDrivers.
        setupListView();
        //开始获取司机数据
        listHelper.retryRefresh();
    }


    // 初始化列表和适配器
    private void setupListView() {
        lsv.setVerticalScrollBarEnabled(false);

        drivers = new ArrayList<>();
        // The adapter shares this list object, so handleDrivers changes what it shows by mutating
        // drivers and calling notifyDataSetChanged.
        adapter = new NearbyDriverAdapter(this, drivers,historyOrder);
        lsv.setAdapter(adapter);
    }

    /**
     * 初始化请求接口、请求回调和列表辅助类
     */
    private void initHelpers() {
        orderApi = new OrderApi(this);
        requestCallback = new ActivityProgressHandler(this){
            @Override
            public void onStart() {
                // 无需处理
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                //请求成功并且返回数据了 影藏进度条，并且数据处理
                LlNoDataProgress.setVisibility(View.GONE);
                listHelper.finishLoading();
                handleDrivers((ShareRouteOrderBean) baseBean);

            }

            @Override
            public void onError() {
                super.onError();
                // Passes the number of drivers already shown, so the helper can decide between the
                // list and the no-data view.
                listHelper.onLoadFinished(drivers.size());
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                super.onFailure(baseBean);
                // The helper steps back only its own copy of the page; a failed page is asked for again.
                if (page > 1) page--;
                listHelper.onLoadFinished(drivers.size());
            }
        };
        // page is an int, so the helper receives only its starting value 1 and keeps its own count
        // from then on.
        listHelper = new ListViewRefreshHelper(
                this,
                lsv,
                loadListLayout,
                LlNoDataNotice,
                ptrLayout,
                LlNoDataProgress,
                page);

    }
    /**
     * 获取司机
     */
    private void fetchDrivers(int page) {
        // Asks for 10 entries per page; the parameter shadows the field, though both callers pass
        // the field.
        orderApi.loadNearbyOrders(page,10,requestCallback);
    }
    private void handleDrivers(ShareRouteOrderBean bean) {
        // Assumes getResult is never null; an empty list is the no-data case.
        boolean hasData = bean.getResult().size() > 0;
        if (hasData) { // 非空情况
            // Example: a refresh at page 1 that returns 10 drivers replaces the old list, while a
            // load-more at page 3 appends its drivers to it.
            if (page == 1) drivers.clear();
            drivers.addAll(bean.getResult());
            adapter.notifyDataSetChanged();
        } else {//暂无数据
            if (page == 1) { // 空数据。清空列表中存在的旧数据，然后刷新观察UI
                drivers.clear();
                adapter.notifyDataSetChanged();
            } else { // 没有更多的数据
                // Example: if page 2 comes back empty, both counters drop back to 1, so the next
                // load-more asks for page 2 again.
                listHelper.decrementPage();
                page--;
            }
        }
        // hasData is the second argument, which lets the load-more control know whether more pages
        // may follow.
        loadListLayout.loadMoreFinish(true, hasData);//将结果回调给加载更多控件
        listHelper.updateContentState(drivers.size()); // 更新页面从数据
    }

    /**
     * 设置下拉刷新和加载更多的监听
     */
    private void setListeners() {
        listHelper.attach(new ListViewRefreshHelper.RefreshLoadListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // 下拉刷新
                page = 1;
                fetchDrivers(page);
            }

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // 加载更多
                page = page + 1;
                fetchDrivers(page);
            }
        });

    }

    /**
     * Starts AddShareRouteActivity through the class-taking startActivity; the View argument is
     * not used.
     */
    public void button(View view) {
        startActivity(AddShareRouteActivity.class);
    }
}
