/*
 * Starts the app on the Home tab and checks that weather and banner texts from the backend are
 * shown. It also checks that the first banner page opens a WebViewActivity carrying its URL. Rows
 * open their screens, and the violations row sends a logged-out user to login first.
 */
package com.allavan.crmclientapp.android.modules.banner;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.hdym.WebViewActivity;
import com.allavan.crmclientapp.android.modules.tqcx.activity.TqcxActivity;
import com.allavan.crmclientapp.android.modules.wzcx.activity.WzcxActivity;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Home tab from the app's start: banners and dashboard from the backend, and its rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void startShowsBannersAndDashboard() {
        AppRunner runner = new AppRunner();
        Activity main = runner.launch();
        assertEquals(MainActivity.class, main.getClass());
        List<String> texts = AppRunner.texts(main);
        // contains on the list demands an exact text entry, not a substring.
        assertTrue(texts.toString(), texts.contains("多云"));
        assertTrue(texts.toString(), texts.contains("26℃"));
        assertTrue(texts.toString(), texts.contains("夏季免费检测"));
        assertTrue(texts.toString(), texts.contains("新车试驾有礼"));

        // The pager is taken as the banner's first child, and its two pages match the two banner
        // titles checked above.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Activity web = runner.settle();
        assertEquals(WebViewActivity.class, web.getClass());
        // The URL travels in a bundle extra named bundle, under the key url_tag.
        assertEquals("https://www.example/banner/1", web.getIntent().getBundleExtra("bundle").getString("url_tag"));
    }

    @Test
    public void rowsOpenTheirScreensAskingForLoginWhereNeeded() {
        AppRunner runner = new AppRunner();
        Activity main = runner.launch();
        main.findViewById(R.id.ll_weather).performClick();
        assertEquals(TqcxActivity.class, runner.settle().getClass());
        // The opened screen is finished so the next tap starts from the main screen again.
        runner.current().finish();

        main.findViewById(R.id.wzcc_layout).performClick();
        Activity next = runner.settle();
        assertEquals(LoginActivity.class, next.getClass());
        next.finish();

        // After login, the same row opens the violations list directly.
        runner.logIn();
        main.findViewById(R.id.wzcc_layout).performClick();
        assertEquals(WzcxActivity.class, runner.settle().getClass());
    }
}
