/*
 * Checks ShunFengPingDanActivity opened from a nearby driver's row. It shows the driver, the
 * route's start and the passenger's destination, centres the map between the two, and sends a join
 * request on confirm while the passenger has an open trip. Once that trip is cancelled on the
 * server, confirm asks the passenger to publish a trip first and leads to AddShareRouteActivity.
 */
package com.brasato.ebookcar.shunfeng;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Job 5: a tap on a nearby driver's row opens the confirm screen for that driver. */
public class ShunFengPingDanTest extends ShunFengTestBase {

    @Test
    public void aRowOpensTheDriverWithTheTripAndConfirmsWithThem() throws Exception {
        offer("李师傅", "13800001234", LAT + 0.002, LNG);
        int mine = trip();
        NearbyDriverActivity nearby = openNearby();
        row((ListView) nearby.findViewById(R.id.lsv), 0).performClick();
        // The intent the row click started is handed to a new activity; Robolectric records
        // started intents without launching them.
        ShunFengPingDanActivity pd = Robolectric.buildActivity(ShunFengPingDanActivity.class, started()).setup().get();
        run(100);
        assertEquals("李师傅", text(pd, R.id.sf_onging_tv_name));
        assertEquals("李师傅的起点", text(pd, R.id.sf_onging_tv_departure));
        assertEquals("万达广场", text(pd, R.id.sf_onging_tv_destination));
        assertEquals("终点为:万达广场下车", text(pd, R.id.sf_onging_commit_describe));
        LatLng shown = ((MapView) pd.findViewById(R.id.sf_onging_mapView)).getMap().getMapStatus().target;
        // Midpoint of the driver's start latitude LAT + 0.002 and the destination's 31.86.
        assertEquals((LAT + 0.002 + 31.86) / 2, shown.latitude, 1e-6);
        assertEquals("确认拼车", text(pd, R.id.pay_btn));

        click(pd, R.id.pay_btn);
        // With the passenger's trip open, confirm sends the request and waits for the driver.
        untilToast("请求已发送,等待司机回应");
        click(pd, R.id.sf_onging_iv_phone);
        assertEquals("tel:13800001234", started(Intent.ACTION_DIAL).getDataString());
        click(pd, R.id.sf_onging_iv_msg);
        assertEquals("smsto:13800001234", started().getDataString());

        // Without an open trip of their own the passenger is asked to publish first.
        server.call("/shareRoute/passengerCancelOrder.do", "token", token, "id", "" + mine, "operator", "1", "reason", "改天");
        click(pd, R.id.pay_btn);
        until(() -> "请先发布行程".equals(dialogMessage()));
        clickInDialog(R.id.btn_ok);
        started(AddShareRouteActivity.class);
    }
}
