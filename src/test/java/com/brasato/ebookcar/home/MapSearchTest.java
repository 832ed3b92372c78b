/*
 * A single Robolectric scenario follows the destination search from the taxi tab. No real activity
 * stack exists, so the request the end row starts is replayed into a MapSearchActivity built by
 * hand. The city picker's result, and later the search screen's own result, are handed back with
 * receiveResult. Nearby places, the city lookup and keyword results all take the places list set
 * just before each step. name() reads a row's PoiInfo from the list's adapter.
 */
package com.brasato.ebookcar.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.brasato.ebookcar.R;
import com.brasato.ebookcar.TestSupport;
import com.brasato.ebookcar.home.trainfiled.MapSearchActivity;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.brasato.ebookcar.home.BookingTaxiTest.assertAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching a destination (job 4): nearby places, keyword search, the city picker, the pick back in the taxi tab. */
public class MapSearchTest extends TestSupport {

    @Test
    public void searchNearbyByKeywordAndCityThenPickTheDestination() {
        HomeActivity home = BookingTaxiTest.home();
        places(place("天鹅湖", LAT + 0.001, LNG), place("省博物馆", LAT, LNG + 0.001));
        click(home, R.id.rl_end_lal_lng);
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // The end row starts the search for a result and passes the current fix as extras.
        assertEquals(LAT, request.getDoubleExtra("latitude", 0), 1e-9);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, request).setup().get();
        ListView list = (ListView) search.findViewById(R.id.mapsa_lsv);
        until(() -> list.getAdapter() != null);
        assertEquals("天鹅湖", name(list, 0));
        assertEquals("省博物馆", name(list, 1));
        assertEquals("合肥市", text(search, R.id.mapsa_tv_cancel));

        // the city picker: the picked city is shown and the map moves there
        places(place("上海市", 31.2304, 121.4737));
        click(search, R.id.mapsa_tv_cancel);
        Intent pickCity = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(CityPickerActivity.class.getName(), pickCity.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(CityPickerActivity.class, pickCity).setup().get();
        // The city list is reached by position, as child 2 of the content view's first child. A
        // change to the picker's layout breaks this lookup.
        ListView cities = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        shadowOf(cities).performItemClick(1); // 上海
        // The picker's result code and intent are delivered to the search screen by hand.
        shadowOf(search).receiveResult(pickCity, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The map moves asynchronously, so the wait ends once the latitude is below 31.5; the
        // exact check follows.
        until(() -> ((MapView) search.findViewById(R.id.mapsa_mapv)).getMap().getMapStatus().target.latitude < 31.5);
        assertEquals("上海", text(search, R.id.mapsa_tv_cancel));
        assertAt(31.2304, 121.4737, ((MapView) search.findViewById(R.id.mapsa_mapv)).getMap().getMapStatus());

        // a keyword: nothing found, then a place found
        EditText input = (EditText) search.findViewById(R.id.mapsa_input);
        // An empty places list makes the keyword find nothing, which shows the no-content view and
        // hides the list.
        places();
        input.setText("无此地");
        until(() -> search.findViewById(R.id.no_content_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        places(place("外滩", 31.2400, 121.4900));
        input.setText("外滩");
        until(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("外滩", name(list, 0));

        // the pick goes back with its name and coordinates and sets the destination
        shadowOf(list).performItemClick(0);
        // Clicking a result finishes the search and returns a bundle extra named bundle. Its
        // longitude 121.49 is that of the place set above.
        assertTrue(search.isFinishing());
        ShadowActivity result = shadowOf(search);
        assertEquals(121.49, result.getResultIntent().getBundleExtra("bundle").getDouble("longitude"), 1e-9);
        shadowOf(home).receiveResult(request, result.getResultCode(), result.getResultIntent());
        // Once home receives the result, the name fills both destination views, the address block
        // appears and the segment tabs are hidden.
        assertEquals("外滩", text(home, R.id.tv_coach));
        assertEquals("外滩", text(home, R.id.destination_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_address).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_segment_tabLayout).getVisibility());
    }

    private static String name(ListView list, int row) {
        return ((PoiInfo) list.getAdapter().getItem(row)).name;
    }
}
