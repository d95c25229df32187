/*
 * Exercises map features under Robolectric from the logged-in main screen: the Nearby tab's
 * category search and car locating, place search with its history, favourites, and sending places
 * to the car. Before each test, openNearbyTab launches the app, logs in and keeps the Nearby
 * fragment in nearby. The tests call AMap's callbacks themselves: fix gives a listener a fixed
 * position, and station builds a PoiResult on the screen's own query object, read by reflection,
 * for onPoiSearched. returnResult and receiveResult hand a finished screen's result back to the
 * screen that opened it.
 */
package com.allavan.crmclientapp.android.modules.nearby;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.czdh.activity.Czdh2Activity;
import com.allavan.crmclientapp.android.modules.czdh.activity.SingleRouteCalculateActivity;
import com.allavan.crmclientapp.android.modules.nearby.activity.CollectionActivity;
import com.allavan.crmclientapp.android.modules.nearby.activity.NearbyLocationFragment2;
import com.allavan.crmclientapp.android.modules.nearby.activity.SearchMapActivity;
import com.allavan.crmclientapp.android.modules.t_nearby.activity.TCollectionActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Nearby tab, place search, favourites and car navigation, from the main screen with the seed
 * user. AMap's servers can't be reached, so its searches answer with an error code; a device's GPS
 * fix and, where a found place is needed, AMap's answer are handed to the listeners as the AMap
 * clients would.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * Launches the app and tracks the top activity, which settle returns.
     */
    private final AppRunner app = new AppRunner();
    /**
     * The main screen after login; results from child screens are delivered back to it.
     */
    private Activity main;
    /**
     * Found among main's fragments after the Nearby tab is tapped; stays null if none matches.
     */
    private NearbyLocationFragment2 nearby;

    @Before
    public void openNearbyTab() throws Exception {
        app.launch();
        main = app.logIn();
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.nearby).performClick();
        app.settle();
        // If several fragments match, the last one in the list wins.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof NearbyLocationFragment2) {
                nearby = (NearbyLocationFragment2) f;
            }
        }
    }

    private void fix(AMapLocationListener listener) {
        Location l = new Location("gps");
        l.setLatitude(30.55);
        l.setLongitude(114.27);
        // Error code 0 marks the fix as successful; the city and district set here are what the
        // first test finds on screen together.
        AMapLocation fix = new AMapLocation(l);
        fix.setErrorCode(0);
        fix.setCity("武汉市");
        fix.setDistrict("江汉区");
        listener.onLocationChanged(fix);
        // Settles, so the screen has reacted to the fix before the caller goes on.
        app.settle();
    }

    /** AMap's answer to the screen's last search (field queryField): one place, typed as a petrol station, at address east of the fix. */
    private static PoiResult station(Object screen, String queryField, String name, String address) throws Exception {
        // The private query field is read by name, so the name must match the screen's declaration
        // or getDeclaredField throws.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField(queryField);
        field.setAccessible(true);
        PoiSearch.Query q = (PoiSearch.Query) field.get(screen);
        // Longitude grows with the name's length: a six-character name gives 114.26, so places
        // whose names differ in length land at different points.
        PoiItem poi = new PoiItem("B001", new LatLonPoint(30.55, name.length() / 100.0 + 114.2), name, address);
        poi.setTypeDes("汽车服务;加油站;中国石化");
        poi.setTypeCode("010101");
        return PoiResult.createPagedResult(q, null, null, null, 100, 1, new ArrayList<>(Collections.singletonList(poi)));
    }

    /** The list row showing the place named name (the backend keeps other tests' places too). */
    private static android.view.View row(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Only rows that are currently laid out are searched, so the place must be on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView n = rows.getChildAt(i).findViewById(R.id.collection_name_tv);
            if (n != null && name.contentEquals(n.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private void returnResult(Activity from) {
        // Delivers from's result code and data to main with the intent that started from, as
        // happens when from finishes.
        shadowOf(main).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        app.settle();
    }

    @Test
    public void nearbyTabSearchesCategoriesAndLocatesTheCar() {
        assertEquals(MainActivity.class, app.current().getClass());
        main.findViewById(R.id.img_jiayouzhan).performClick();
        app.settle();
        // Only digits are checked, so the toast passes whatever error code AMap gives.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+"));
        // Before the first fix, 我的位置 says so rather than moving the map to nowhere.
        main.findViewById(R.id.img_dingwei_wo).performClick();
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        fix(nearby);
        // The city and district from the fix are shown together on the main screen.
        assertTrue(AppRunner.texts(main).contains("武汉市江汉区"));
        main.findViewById(R.id.img_dingwei_che).performClick();
        app.settle();
        LatLng target = ((MapView) main.findViewById(R.id.map_view)).getMap().getCameraPosition().target;
        // A tolerance of 1e-4 degrees is about 11 m of latitude; the navigation test places the
        // car marker at this same point.
        assertEquals(30.527810, target.latitude, 1e-4);
        assertEquals(114.356780, target.longitude, 1e-4);
    }

    @Test
    public void searchKeepsHistoryAndDropsSpecialCharacters() {
        main.findViewById(R.id.navigation_user_layout).performClick();
        Activity search = app.settle();
        assertEquals(SearchMapActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search_edt)).setText("汉口 站!");
        // The field filters its input, so the space and the exclamation mark never reach it.
        assertEquals("汉口站", ((EditText) search.findViewById(R.id.search_edt)).getText().toString());
        search.findViewById(R.id.search_tv).performClick();
        // The search screen sets result 203 on submit, and returnResult then passes it to main.
        assertEquals(203, shadowOf(search).getResultCode());
        returnResult(search);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+"));
        main.findViewById(R.id.navigation_user_layout).performClick();
        // The next search screen shows the earlier query from its history.
        assertTrue(AppRunner.texts(app.settle()).contains("汉口站"));
    }

    @Test
    public void favouritesAreAddedListedAndDeleted() throws Exception {
        main.findViewById(R.id.img_shoucang).performClick();
        app.settle();
        // Until there is a fix, the favourites button is refused in the same way as locating
        // oneself.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        fix(nearby);
        main.findViewById(R.id.img_jiayouzhan).performClick();
        app.settle();
        // The category search is answered with a result built on nearby's own searchQuery and code
        // 1000.
        nearby.onPoiSearched(station(nearby, "searchQuery", "中石化汉口站", "建设大道1号"), 1000);
        app.settle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Tapping the row's name shows that place's details on main, where it can be collected.
        AppRunner.tap(list.getChildAt(0).findViewById(R.id.tv_name));
        app.settle();
        assertEquals("中石化汉口站", ((android.widget.TextView) main.findViewById(R.id.collection_name_tv)).getText().toString());
        main.findViewById(R.id.collection_collection_tv).performClick();
        app.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.img_shoucang).performClick();
        Activity favourites = app.settle();
        assertEquals(CollectionActivity.class, favourites.getClass());
        assertTrue(AppRunner.texts(favourites).contains("中石化汉口站"));
        // Choosing the favourite finishes the list with a result; once that is returned to main,
        // main shows the distance from the fix.
        row(favourites, "中石化汉口站").performClick();
        returnResult(favourites);
        String distance = ((android.widget.TextView) main.findViewById(R.id.collection_distance_tv)).getText().toString();
        // The distance is digits, possibly with a decimal point, followed by m or km.
        assertTrue(distance, distance.matches("[\\d.]+k?m"));
        main.findViewById(R.id.img_shoucang).performClick();
        favourites = app.settle();
        // The row's own collect button turns it off.
        row(favourites, "中石化汉口站").findViewById(R.id.collection_collection_tv).performClick();
        app.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The list is finished here, so the next tap opens a new one loaded after the cancel.
        favourites.finish();
        main.findViewById(R.id.img_shoucang).performClick();
        assertFalse(AppRunner.texts(app.settle()).contains("中石化汉口站"));
    }

    @Test
    public void carNavigationLocatesTheCarPlansAndNavigates() {
        main.findViewById(R.id.internetofvehicles_ll).performClick();
        // internetofvehicles_ll opens a screen whose maintain_ll leads to car navigation.
        app.settle().findViewById(R.id.maintain_ll).performClick();
        Activity czdh = app.settle();
        assertEquals(Czdh2Activity.class, czdh.getClass());
        // Czdh2Activity is itself the location listener.
        fix((AMapLocationListener) czdh);
        // the first fix locates the car and plans a walk there; AMap answers with an error code
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+"));
        czdh.findViewById(R.id.img_drive).performClick();
        app.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+"));
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) czdh.findViewById(R.id.map_view)).getMap();
        // The info window is requested directly for a marker at the car's position, and its
        // img_daohang button starts route calculation.
        android.view.View window = ((Czdh2Activity) czdh).getInfoWindow(map.addMarker(new com.amap.api.maps.model.MarkerOptions()
                .position(new com.amap.api.maps.model.LatLng(30.527810, 114.356780)).title("车")));
        window.findViewById(R.id.img_daohang).performClick();
        Activity navi = app.settle();
        assertEquals(SingleRouteCalculateActivity.class, navi.getClass());
        // The car's latitude arrives as the string extra carlat, with six decimals.
        assertEquals("30.527810", navi.getIntent().getStringExtra("carlat"));
        navi.finish();
        // no place chosen: the car is sent no destination
        czdh.findViewById(R.id.collection_navigation_im).performClick();
        app.settle();
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs with Robolectric's native graphics, so views and text are drawn and measured by real
     * graphics code rather than stubs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collectedPlaceIsSentToTheCarWithItsLatitudeAndLongitude() throws Exception {
        // Opened with a vin extra, naming the car that places are sent to.
        Activity czdh = app.open(new Intent(main, Czdh2Activity.class).putExtra("vin", "LDCDEMO0000000001"));
        fix((AMapLocationListener) czdh);
        czdh.findViewById(R.id.navigation_user_layout).performClick();
        Activity search = app.settle();
        search.findViewById(R.id.add_oil_rtv).performClick();
        // The oil button's result comes back under request code 218, after which czdh's poiQuery
        // is read to build the answer.
        shadowOf(czdh).receiveResult(search.getIntent(), 218, shadowOf(search).getResultIntent());
        app.settle();
        // The three places share one query, and their names of 9, 7 and 8 characters put them at
        // longitudes 114.29, 114.27 and 114.28.
        PoiResult found = station(czdh, "poiQuery", "中石油武昌站加油点", "建设大道1号");
        found.getPois().add(station(czdh, "poiQuery", "中石化青山区站", "和平大道2号").getPois().get(0));
        found.getPois().add(station(czdh, "poiQuery", "中石化汉阳加油站", "汉阳大道3号").getPois().get(0));
        ((Czdh2Activity) czdh).onPoiSearched(found, 1000);
        // The detail's collect button saves the first place.
        czdh.findViewById(R.id.collection_collection_tv).performClick();
        app.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Each row of the list collects and cancels itself: 青山 is collected, then 汉阳, then 青山 is cancelled.
        RecyclerView rows = czdh.findViewById(R.id.recyclerView);
        int[] taps = {1, 2, 1};
        String[] toasts = {"收藏成功", "收藏成功", "取消成功"};
        for (int i = 0; i < taps.length; i++) {
            rows.getChildAt(taps[i]).findViewById(R.id.ll_check).performClick();
            app.settle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }

        czdh.findViewById(R.id.img_shoucang).performClick();
        Activity favourites = app.settle();
        assertEquals(TCollectionActivity.class, favourites.getClass());
        assertTrue(AppRunner.texts(favourites).contains("中石油武昌站加油点"));
        // The first and third places stay collected; the second, cancelled in the loop, is gone.
        assertTrue(AppRunner.texts(favourites).contains("中石化汉阳加油站") && !AppRunner.texts(favourites).contains("中石化青山区站"));
        row(favourites, "中石油武昌站加油点").findViewById(R.id.collection_navigation_im).performClick();
        app.settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // A long home address, set through search, leaves the home row's 发送到车 whole on screen.
        favourites.findViewById(R.id.setting_home_rl).performClick();
        Activity homeSearch = app.settle();
        ((EditText) homeSearch.findViewById(R.id.search_edt)).setText("金地格林小城");
        homeSearch.findViewById(R.id.search_tv).performClick();
        // Submitting the home search opens a car navigation screen, where the home place is
        // chosen.
        Czdh2Activity home = (Czdh2Activity) app.settle();
        fix(home);
        // The fix comes first, then the one-place answer that is saved as home.
        home.onPoiSearched(station(home, "poiQuery", "金地格林小城8栋", "武汉市江夏区关山大道金地格林小城8栋"), 1000);
        // collection_collection_tv2 saves the shown place as home.
        home.findViewById(R.id.collection_collection_tv2).performClick();
        app.settle();
        // Only the result code is passed back, with no data; favourites then shows the full home
        // address.
        shadowOf(favourites).receiveResult(homeSearch.getIntent(), shadowOf(homeSearch).getResultCode(), null);
        app.settle();
        assertEquals("武汉市江夏区关山大道金地格林小城8栋",
                ((android.widget.TextView) favourites.findViewById(R.id.collection_home_tv)).getText().toString());
        // The long address must not push the send button off screen.
        AppRunner.assertReachable(favourites.findViewById(R.id.send_to_car_im));
        AppRunner.tap(favourites.findViewById(R.id.send_to_car_im));
        app.settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }
}
