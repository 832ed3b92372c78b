/*
 * Walks AddShareRouteActivity from launch to a published trip. The departure first comes from the
 * position fix, then from the place under the map after a drag. The destination comes from the
 * place search. The commit button refuses to publish until a passenger count and a departure time
 * are set, and a past time is rejected. After commit, the test reads the trip from the passenger's
 * history and checks each field the screen collected.
 */
package com.brasato.ebookcar.shunfeng;

import android.view.View;
import android.widget.EditText;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** Job 2: publishing a trip. */
public class AddShareRouteTest extends ShunFengTestBase {

    @Test
    public void publishesATripFromTheFixTheMapAndTheSearch() throws Exception {
        AddShareRouteActivity add = Robolectric.buildActivity(AddShareRouteActivity.class).setup().get();
        // The departure text is read only after two idle passes of queued work following setup.
        idle();
        idle();
        assertEquals("天鹅湖", text(add, R.id.departure_tv));
        // After the drag the departure reads a different place, so the map position, not just the
        // fix, sets it.
        drag(add.findViewById(R.id.mapView), 500, 800);
        assertEquals("大剧院", text(add, R.id.departure_tv));

        click(add, R.id.destination_ll);
        pickPlace(add, "万达广场");
        assertEquals("万达广场", text(add, R.id.destination_tv));

        click(add, R.id.commit_public_btn);
        assertEquals("请选择拼车人数", toast());
        click(add, R.id.passengerCount_ll);
        click(popup(), R.id.rl_two);
        assertEquals("2", text(add, R.id.passengerCount_tv));
        click(add, R.id.commit_public_btn);
        assertEquals("请选择出发时间", toast());

        click(add, R.id.departTime_ll);
        // The first argument is a day offset: (0, 0, 0) is today at 0:00, already past, while (1,
        // 8, 30) reads back as tomorrow at 8:30.
        pickTime(0, 0, 0);
        assertEquals("您无法选择已过去的时间", toast());
        click(add, R.id.departTime_ll);
        pickTime(1, 8, 30);
        assertEquals("明天8点30分", text(add, R.id.departTime_tv));

        click(add, R.id.routeDesc_ll);
        View note = popup();
        ((EditText) note.findViewById(R.id.route_desc_edt)).setText("带一个箱子");
        click(note, R.id.commit_btn);
        // The note sheet shows only that a note was added; the text itself is checked on the
        // server below.
        assertEquals("已添加", text(add, R.id.routeDesc_tv));

        click(add, R.id.commit_public_btn);
        until(add::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject kept = server.call("/shareRoute/getHisOrderByPassengerId.do", "token", token, "pageNo", "1",
                "pageSize", "20", "history", "1").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("大剧院", kept.get("departure").getAsString());
        assertEquals("万达广场", kept.get("destination").getAsString());
        // The destination latitude of 31.86 is the searched place's, kept with the trip.
        assertEquals(31.86, kept.get("destLatiude").getAsDouble(), 1e-6);
        assertEquals("2", kept.get("passengerCount").getAsString());
        assertEquals("带一个箱子", kept.get("routeDesc").getAsString());
        // Tomorrow is now plus 86,400,000 ms, one day; the kept depTime is that date at 08:30:00.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + " 08:30:00", kept.get("depTime").getAsString());
    }
}
