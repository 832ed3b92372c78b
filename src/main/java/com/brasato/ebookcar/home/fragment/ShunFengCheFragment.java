/*
 * Shows the passenger's carpool tab: nearby drivers' orders, the current trip if one exists, and a
 * fixed set of road tags. onCreateView binds the views and sets up the API object, pull-to-refresh
 * and tags. start loads orders and registers a receiver whose broadcast triggers a refresh, and
 * loadOrders needs orderModel from onCreateView. Each successful load builds new adapters, keeps
 * the reply in cheBean for the click handlers and ends the pull header; a failure hides the main
 * content. Replies or broadcasts after onDestroyView are dropped, because unbind has nulled the
 * views they check.
 */
package com.brasato.ebookcar.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseActivity;
import com.brasato.ebookcar.base.BaseFragment;
import com.brasato.ebookcar.bean.BaseBean;
import com.brasato.ebookcar.config.AppConfig;
import com.brasato.ebookcar.home.adapter.NearbyDriverAdapter;
import com.brasato.ebookcar.home.bean.ShunFengCheBean;
import com.brasato.ebookcar.net.FragmentResultHandler;
import com.brasato.ebookcar.order.api.OrderApi;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;
import com.brasato.ebookcar.shunfeng.NearbyDriverActivity;
import com.brasato.ebookcar.shunfeng.OrderManagerActivity;
import com.brasato.ebookcar.shunfeng.adapter.OrderAlreadyAdapter;
import com.brasato.ebookcar.shunfeng.bean.HisOrderByPassengerIdResultBean;
import com.brasato.ebookcar.util.ActivityNavigator;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 顺风车
 */
public class ShunFengCheFragment extends BaseFragment {

    @Bind(R.id.ac_shunfeng_tag_tagcontainerlayout2)
    TagContainerLayout roadTagLayout;
    @Bind(R.id.fg_shunfeng_listview)
    ListView listView;
    @Bind(R.id.fg_shunfeng_ll_yi_xia_dan)
    View llYiXiaDan;
    @Bind(R.id.fg_shunfeng_listview_yi_xia_dan)
    ListView listviewYiXiaDan;
    @Bind(R.id.fg_shunfeng_ScrollView)
    ScrollView scrollview;
    @Bind(R.id.fg_shunfeng_ptr_layout)
    PtrFrameLayout ptrLayout;
    @Bind(R.id.fg_shunfeng_ll_main)
    View llMain;
    @Bind(R.id.is_have_ongoing_order_tv)
    TextView mIsHaveOngoingOrderTv;

    /**
     * Created in onCreateView from the activity cast to BaseActivity; loadOrders uses it.
     */
    private OrderApi orderModel;
    private int pageIndex = 1;
    /**
     * Null until the first successful load. Both places that open NearbyDriverActivity check it.
     */
    private ShunFengCheBean cheBean;
    /**
     * Kept so that onDestroy can unregister the same instance.
     */
    private RefreshReceiver refreshReceiver;

    @Override
    public void start() {
        // The request starts before the receiver is registered, and super.start runs last.
        loadOrders();
        registerRefreshReceiver();
        super.start();
    }

    /**
     * 注册刷新广播
     */
    private void registerRefreshReceiver(){
        //注册广播接收者
        refreshReceiver = new RefreshReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(AppConfig.BROADCAST_ACTION);
        // The receiver is registered on the activity, so it must be unregistered on that activity.
        getActivity().registerReceiver(refreshReceiver, iFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity returns null once the fragment is detached. Unregistering is skipped then,
        // and the null check avoids a crash.
        if(refreshReceiver != null && getActivity() != null){
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_comment, null);
        // Binding comes first because the three init methods use ptrLayout and roadTagLayout.
        ButterKnife.bind(this, view);
        initOrderModel();
        initPullToRefresh();
        initTagLayout();
        return view;
    }

    /**
     * 加载订单信息
     */
    private void loadOrders() {
        orderModel.loadNearbyCars(new FragmentResultHandler(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                // An answer that comes after the view is gone (Home closed meanwhile) has nothing
                // to show on.
                if (listView == null) {
                    return;
                }
                // The cast relies on loadNearbyCars parsing the reply as ShunFengCheBean.
                cheBean = (ShunFengCheBean) bean;
                // A new adapter is built on every load. The current trip goes with it so that
                // tapping a row can hand it on.
                NearbyDriverAdapter adapter = new NearbyDriverAdapter(getActivity(), cheBean.getResult1(), cheBean.getResult());
                listView.setAdapter(adapter);

                // OrderAlreadyAdapter takes a list, so the single current trip is wrapped in a
                // list of at most one.
                List<HisOrderByPassengerIdResultBean> currentTrips = new ArrayList<>();
                if (cheBean.getResult() != null) {
                    llYiXiaDan.setVisibility(View.VISIBLE);
                    currentTrips.add(cheBean.getResult());
                    OrderAlreadyAdapter orderAlreadyAdapter = new OrderAlreadyAdapter(getActivity(),
                            currentTrips);
                    listviewYiXiaDan.setAdapter(orderAlreadyAdapter);
                    mIsHaveOngoingOrderTv.setText("当前有出行计划");
                } else {
                    llYiXiaDan.setVisibility(View.GONE);
                    mIsHaveOngoingOrderTv.setText("当前无出行计划");
                }

                // The main content is shown only after both lists are filled. refreshComplete ends
                // the pull header whether the load came from a pull, from autoRefresh or from
                // loading_btn.
                llMain.setVisibility(View.VISIBLE);
                ptrLayout.refreshComplete();
            }
            @Override
            public void onFailure(BaseBean bean) {
                super.onFailure(bean);
                // llMain is the guard here because it is the first view this branch touches.
                if (llMain == null) {
                    return;
                }
                llMain.setVisibility(View.GONE);
                ptrLayout.refreshComplete();
            }
        });
    }

    /**
     * View Click
     */
    @OnClick({R.id.cardview_commit_order, R.id.fg_xun_fen_ll_nearby_driver, R.id.loading_btn, R.id.cardview_order_manager})
    public void onClick(View view) {
        // The cases match the ids that the generated binder wires to this method.
        switch (view.getId()) {
            case R.id.cardview_commit_order:
                ActivityNavigator.startActivity(getActivity(), AddShareRouteActivity.class);
                break;
            case R.id.cardview_order_manager:
                ActivityNavigator.startActivity(getActivity(), OrderManagerActivity.class);
                break;
            case R.id.fg_xun_fen_ll_nearby_driver:
                Bundle bundle = new Bundle();
                // cheBean is null until the first successful load; then no current trip is handed on.
                bundle.putSerializable("HisOrderByPassengerIdResultBean", cheBean == null ? null : cheBean.getResult());
                ActivityNavigator.startActivity(getActivity(), NearbyDriverActivity.class, bundle);
                break;
            case R.id.loading_btn:
                // Reloads at once, without showing the pull header.
                loadOrders();
                break;
        }
    }

    private void initOrderModel() {
        orderModel = new OrderApi((BaseActivity) getActivity());
    }

    /**
     * PullToRefresh
     */
    private void initPullToRefresh() {
        // Horizontal drags do not start a pull.
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks scrollview rather than the content view passed in, so a pull starts only
                // when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts 1000 ms after the pull begins, on the thread that created this
                // Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrders();
                    }
                }, 1000);
            }
        });
    }

    /**
     * TagLayout
     */
    private void initTagLayout() {
        // Fixed labels, not taken from the server reply.
        final List<String> tagList = new ArrayList<>();
        tagList.add("习友路 6人");
        tagList.add("大山东路 6人");
        tagList.add("紫云路 6人");
        tagList.add("徽州大道 6人");
        tagList.add("北二环路 6人");
        tagList.add("南二环 6人");
        tagList.add("西二环路 6人");
        tagList.add("黄山路 6人");
        tagList.add("望江西路 6人");
        roadTagLayout.setTags(tagList);
        // Of the three overrides, only the two-argument a has a body. It ignores position and text
        // and opens NearbyDriverActivity the same way the nearby-driver entry in onClick does.
        roadTagLayout.setOnTagClickListener(new TagView.a() {
            @Override
            public void a(int position) {

            }

            @Override
            public void a(int position, String text) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("HisOrderByPassengerIdResultBean", cheBean == null ? null : cheBean.getResult());
                ActivityNavigator.startActivity(getActivity(), NearbyDriverActivity.class, bundle);
            }

            @Override
            public void b(int position, String text) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The null checks in loadOrders and RefreshReceiver depend on
        // this.
        ButterKnife.unbind(this);
    }

    /**
     * An inner class, so it reaches the fragment's ptrLayout directly.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Deferred by 100 ms onto the layout's queue instead of refreshing directly inside
            // onReceive. Without a view (destroyed, fragment kept) there is nothing to refresh.
            if (ptrLayout == null) {
                return;
            }
            // autoRefresh shows the header and calls onRefreshBegin, which reloads 1000 ms later.
            // A broadcast therefore starts a load about 1100 ms after it arrives.
            ptrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrLayout.autoRefresh();
                }
            }, 100);
        }
    }
}
