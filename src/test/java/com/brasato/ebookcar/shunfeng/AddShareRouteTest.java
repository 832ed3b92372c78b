package com.brasato.ebookcar.shunfeng;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.home.trainfiled.MapSearchActivity;
import com.brasato.ebookcar.shareroute.AddShareRouteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: publishing a trip. */
public class AddShareRouteTest extends ShunFengTestBase {

    @Test
    public void publishesATripFromTheFixTheMapAndTheSearch() throws Exception {
        AddShareRouteActivity add = Robolectric.buildActivity(AddShareRouteActivity.class).setup().get();
        idle();
        idle();
        assertEquals("天鹅湖", text(add, R.id.departure_tv));
        drag(add.findViewById(R.id.mapView), 300);
        assertEquals("大剧院", text(add, R.id.departure_tv));

        click(add, R.id.destination_ll);
        pick(add, "万达广场");
        assertEquals("万达广场", text(add, R.id.destination_tv));

        click(add, R.id.commit_public_btn);
        assertEquals("请选择拼车人数", toast());
        click(add, R.id.passengerCount_ll);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rl_two);
        assertEquals("2", text(add, R.id.passengerCount_tv));
        click(add, R.id.commit_public_btn);
        assertEquals("请选择出发时间", toast());

        click(add, R.id.departTime_ll);
        pickTime(0, 0, 0);
        assertEquals("您无法选择已过去的时间", toast());
        click(add, R.id.departTime_ll);
        pickTime(1, 8, 30);
        assertEquals("明天8点30分", text(add, R.id.departTime_tv));

        click(add, R.id.routeDesc_ll);
        View note = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) note.findViewById(R.id.route_desc_edt)).setText("带一个箱子");
        click(note, R.id.commit_btn);
        assertEquals("已添加", text(add, R.id.routeDesc_tv));

        click(add, R.id.commit_public_btn);
        until(add::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject kept = server.call("/shareRoute/getHisOrderByPassengerId.do", "token", token, "pageNo", "1",
                "pageSize", "20", "history", "1").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("大剧院", kept.get("departure").getAsString());
        assertEquals("万达广场", kept.get("destination").getAsString());
        assertEquals(31.86, kept.get("destLatiude").getAsDouble(), 1e-6);
        assertEquals("2", kept.get("passengerCount").getAsString());
        assertEquals("带一个箱子", kept.get("routeDesc").getAsString());
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + " 08:30:00", kept.get("depTime").getAsString());
    }

    /** A finger drag of dy pixels down across the map. */
    static void drag(View map, float dy) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {500, 500 + dy / 2, 500 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, actions[i], 500, ys[i], 0));
        }
        idle();
    }

    /** Picks a place in MapSearchActivity, opened from the screen, by typing its name and tapping the first row. */
    static void pick(Activity from, String name) {
        Intent asked = started();
        assertEquals(MapSearchActivity.class.getName(), asked.getComponent().getClassName());
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, asked).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.mapsa_input)).setText(name);
        idle();
        ListView list = (ListView) search.findViewById(R.id.mapsa_lsv);
        list.performItemClick(row(list, 0), 0, 0);
        assertTrue(search.isFinishing());
        shadowOf(from).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    /** Turns the picker's three wheels and taps "确定". */
    static void pickTime(int day, int hour, int minute) {
        List<View> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        int[] values = {day, hour, minute};
        int w = 0;
        for (View v : found) {
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(values[w++]);
        }
        for (View v : found) {
            if (v instanceof android.widget.Button && "确定".contentEquals(((android.widget.Button) v).getText())) v.performClick();
        }
        idle();
    }

    static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
