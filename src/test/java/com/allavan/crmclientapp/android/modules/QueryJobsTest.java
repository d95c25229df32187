/*
 * Walks the app's lookup screens from launch: repair progress, sales orders with logistics,
 * scanned genuine-part codes, traffic violations and dealer sites. Each is checked against seeded
 * backend data by screen class and visible text. The helpers build on one another: main logs in
 * and makes sure the main screen is in front, tap opens a Home or Mine row from there, and
 * clickRow opens a list row. The scan helper feeds a decoded text to the scanner screen and passes
 * its result back to the main screen. One test points the client at a closed port to check the
 * failure path.
 */
package com.allavan.crmclientapp.android.modules;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.modules.wdcx.activity.WdcxDetailActivity;
import com.allavan.crmclientapp.android.modules.wdcx.activity.Wdcx_Activity;
import com.allavan.crmclientapp.android.modules.wxjdcx.activity.WXCarWebActivity;
import com.allavan.crmclientapp.android.modules.wxjdcx.activity.WXJDCXActivity;
import com.allavan.crmclientapp.android.modules.wzcx.activity.WzcxActivity;
import com.allavan.crmclientapp.android.modules.wzcx.activity.WzcxDetailActivity;
import com.allavan.crmclientapp.android.modules.xsddcx.activity.XsddcxActivity;
import com.allavan.crmclientapp.android.modules.xsddcx.activity.XsddcxDetailActivity;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsInfo;
import com.allavan.crmclientapp.android.modules.zpcx.activity.ZPCXActivity;
import com.allavan.crmclientapp.android.modules.zpcx.activity.ZxingActivity;
import com.amap.api.location.AMapLocation;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repair progress, orders, genuine parts, violations and dealers, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest {

    private final AppRunner runner = new AppRunner();

    /** From the launcher's main screen the seed user logs in and comes back to it. */
    private Activity main() {
        runner.launch();
        // logIn returns whatever screen is in front after login, which is not always MainActivity.
        Activity main = runner.logIn();
        // In a later test of the run the start screen may still wait on its location fix.
        return main instanceof MainActivity ? main : runner.open(new Intent(main, MainActivity.class));
    }

    /** Taps a row of the Home tab or (mine) of the Mine tab. */
    private Activity tap(int row, boolean mine) {
        Activity main = main();
        if (mine) {
            // The Mine tab is opened first, since the rows asked for with mine sit on it.
            main.findViewById(R.id.persion).performClick();
            runner.settle();
        }
        main.findViewById(row).performClick();
        return runner.settle();
    }

    private Activity clickRow(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        // The row view is built through the adapter with no recycled view, and the position is
        // passed as the row id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return runner.settle();
    }

    private static void assertShows(Activity screen, String text) {
        List<String> texts = AppRunner.texts(screen);
        // Matches against the joined list text, so a substring of one entry is enough, unlike an
        // exact contains on the list.
        assertTrue(text + " not in " + texts, texts.toString().contains(text));
    }

    @Test
    public void repairProgressOpensTheRepairOrderPage() throws Exception {
        Activity list = tap(R.id.ll_weixiu, true);
        assertEquals(WXJDCXActivity.class, list.getClass());
        Activity web = clickRow(list, R.id.lv, 0);
        assertEquals(WXCarWebActivity.class, web.getClass());
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The seed repair order id and the seed user 10001 must both appear in the page's query
        // string.
        assertTrue(url, url.contains("fixId=WX202405200001&userId=10001"));
        // Out of the server's reach, a pull to refresh ends its spinner and says so.
        SwipeRefreshLayout refresh = list.findViewById(R.id.all_booking_swipeRefreshLayout);
        String server = System.getProperty(ApiClient.SERVER_PROPERTY);
        // Binding port 0 takes a free port, and the try block closes it again, so the client is
        // aimed at a port where nothing listens.
        try (ServerSocket stopped = new ServerSocket(0)) {
            System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + stopped.getLocalPort());
        }
        try {
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
            runner.settle();
        } finally {
            // The server address is put back even if the refresh throws, so later tests still
            // reach the backend.
            System.setProperty(ApiClient.SERVER_PROPERTY, server);
        }
        assertFalse(refresh.isRefreshing());
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myOrderShowsItsLogistics() {
        Activity orders = tap(R.id.ll_myOrder, true);
        assertEquals(XsddcxActivity.class, orders.getClass());
        assertShows(orders, "在途");
        Activity detail = clickRow(orders, R.id.lv, 0);
        assertEquals(XsddcxDetailActivity.class, detail.getClass());
        assertShows(detail, "销售网点：武汉示例4S店");
        ListView steps = (ListView) detail.findViewById(R.id.lvOrderDetail);
        // Item 4 is the fifth logistics step in the adapter.
        assertEquals("湖北省孝感市", ((LogisticsInfo) steps.getAdapter().getItem(4)).getContent());
    }

    /** The camera can't be had: the scanner screen is handed the decoded text as a camera would. */
    private Activity scan(String text) {
        // Granted up front so the tap on the scanner row reaches ZxingActivity without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.VIBRATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = main();
        main.findViewById(R.id.persion).performClick();
        runner.settle();
        main.findViewById(R.id.ll_zhengpin).performClick();
        Activity scanner = runner.settle();
        assertEquals(ZxingActivity.class, scanner.getClass());
        AppRunner.assertReadable((TextView) ((ViewGroup) scanner.findViewById(R.id.albumLayout)).getChildAt(0));
        ((ZxingActivity) scanner).a(new Result(text, null, null, null));
        // The scanner's result code and intent are delivered to the main screen as the answer to a
        // ZxingActivity start. The screen that follows is returned.
        shadowOf(main).receiveResult(new Intent(main, ZxingActivity.class),
                shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return runner.settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedGenuinePartShowsItsLabel() {
        Activity result = scan("PJ20240001");
        assertEquals(ZPCXActivity.class, result.getClass());
        assertShows(result, "PJ20240001");
        assertShows(result, "DD202403120017");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeTheServerDoesNotKnowShowsNoGenuinePart() {
        Activity result = scan("FAKE-0000");
        assertEquals(ZPCXActivity.class, result.getClass());
        assertTrue(result.findViewById(R.id.ll_wuzp).isShown());
        assertTrue(!result.findViewById(R.id.rll_zp).isShown());
    }

    @Test
    public void violationsOfMyCarOpenTheirDetail() {
        Activity list = tap(R.id.wzcc_layout, false);
        assertEquals(WzcxActivity.class, list.getClass());
        assertShows(list, "扣3分");
        ((ListView) list.findViewById(R.id.lv_wzcx)).getChildAt(0).performClick();
        Activity detail = runner.settle();
        assertEquals(WzcxDetailActivity.class, detail.getClass());
        assertShows(detail, "闯红灯");
        assertShows(detail, "武汉市江汉区建设大道与新华路交叉口");
    }

    @Test
    public void nearestDealerOpensAndSetsMyAdviser() {
        Activity list = tap(R.id.zyd_layout, false);
        assertEquals(Wdcx_Activity.class, list.getClass());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.59);
        fix.setLongitude(114.28);
        fix.setCityCode("027");
        ((Wdcx_Activity) list).onLocationChanged(fix);
        runner.settle();
        assertShows(list, "武汉示例汽车销售服务有限公司");
        assertEquals(3, ((ListView) list.findViewById(R.id.lv_wdcx)).getCount()); // Wuhan's, not Beijing's
        Activity detail = clickRow(list, R.id.lv_wdcx, 0);
        assertEquals(WdcxDetailActivity.class, detail.getClass());
        assertShows(detail, "武汉市江汉区建设大道100号");
        // Choosing the second adviser row updates the detail screen in place, and no new screen is
        // checked.
        clickRow(detail, R.id.lv_adviser, 1);
        assertShows(detail, "我的服务顾问：李顾问");
    }

    @Test
    public void siteTheServerDoesNotKnowIsRefused() {
        // The backend is obtained before the detail screen is opened straight from an intent, with
        // no launch or login.
        AppRunner.backend();
        Activity detail = runner.open(new Intent(RuntimeEnvironment.getApplication(), WdcxDetailActivity.class)
                .putExtra("siteNo", "S9999"));
        assertEquals("网点不存在", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no site data is filled in, so the name view stays empty.
        assertEquals("", ((android.widget.TextView) detail.findViewById(R.id.tv_site_name)).getText().toString());
    }
}
