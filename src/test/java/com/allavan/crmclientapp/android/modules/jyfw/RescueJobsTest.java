/*
 * Drives the emergency-rescue screens end to end under Robolectric, from login through the main
 * screen. The tests tap views, feed location fixes, photo results and a push message, and check
 * toasts, lists and screen texts. login fills the field main, which openHistory reuses, and dialed
 * keeps the first dial intent in dial. Replies arrive on the main looper, so waitFor idles it
 * until a condition holds. AppRunner.settle returns the activity on top after the last tap.
 */
package com.allavan.crmclientapp.android.modules.jyfw;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.jyfw.activity.*;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;
import com.allavan.crmclientapp.android.modules.xxzx.service.GeTuiIntentService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static com.allavan.crmclientapp.android.AppRunner.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Emergency rescue: each job from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RescueJobsTest {
    /**
     * Launches the app, logs in, opens intents and reports which activity is on top.
     */
    private final AppRunner runner = new AppRunner();
    /**
     * Set by login; openHistory logs in only while this is still null.
     */
    private Activity main;
    /**
     * The first dial intent seen; once set, dialed stops reading started activities and returns
     * it.
     */
    private Intent dial;

    @Test
    public void requestsRescueAtANearbySiteAndDialsIt() {
        RescueActivity rescue = openRescue();
        ListView sites = rescue.findViewById(R.id.lv_jjjy);
        // Three sites show at first; tapping tv_CKGD brings the count to four.
        assertEquals(3, sites.getAdapter().getCount());
        rescue.findViewById(R.id.tv_CKGD).performClick();
        assertEquals(4, sites.getAdapter().getCount());
        callSite(sites, "武汉示例汽车销售服务有限公司");
        // The dial starts only after the confirm dialog and a reply, so the dial intent is polled
        // for rather than read at once.
        waitFor(() -> dialed() != null);
        assertEquals("tel:02700000011", dialed().getData().toString());
        View hanyang = siteRow(sites, "武汉示例汽车汉阳店");
        // The rating icons are checked through the resource each drawable was created from: the
        // fourth slot uses pj_dl and the fifth uses pj_wdl.
        assertEquals(R.mipmap.pj_dl, shadowOf(((ImageView) hanyang.findViewById(R.id.iv4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.pj_wdl, shadowOf(((ImageView) hanyang.findViewById(R.id.iv5)).getDrawable()).getCreatedFromResId());
        // While the first rescue is still open, a call to a second site is refused with a toast.
        callSite(sites, "武汉示例汽车汉阳店");
        waitFor(() -> "救援单已存在".equals(ShadowToast.getTextOfLatestToast()));
        // Pending tab, first row: its state button cancels the rescue just made, once the dialog
        // is confirmed.
        list(openHistory(), 1).getChildAt(0).findViewById(R.id.tvStateBtn).performClick();
        confirm();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void takesAccidentPhotosUploadsShowsDeletesAndAddsOne() throws Exception {
        RescueActivity rescue = openRescue();
        callSite(rescue.findViewById(R.id.lv_jjjy), "武汉示例汽车销售服务有限公司");
        // Waits until the reply to the call request has shown navigation_user_layout before going
        // on to the photo step.
        waitFor(() -> rescue.findViewById(R.id.navigation_user_layout).isShown());
        rescue.findViewById(R.id.farm_input_save).performClick();
        Activity sgpz = runner.settle();
        // Slots iv_q and iv_h each get one photo before the save.
        takePhoto(sgpz, R.id.iv_q);
        takePhoto(sgpz, R.id.iv_h);
        sgpz.findViewById(R.id.farm_input_save).performClick();
        JyListActivity list = (JyListActivity) runner.settle();
        list.findViewById(R.id.tv_sc).performClick();
        // The upload ends by finishing the list screen, and the toast is read only after that.
        waitFor(list::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // Pending tab, first row: the rescue just uploaded.
        JyDetailActivity detail = openDetail(1, 0);
        assertTrue(detail.findViewById(R.id.ll_pic).isShown());
        // two photos: each slot deletes its own one
        ((ViewPager) detail.findViewById(R.id.vp_jy)).getChildAt(0).findViewById(R.id.iv2).performLongClick();
        confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // With one photo left, this slot has nothing to delete, so its long click is not handled
        // and returns false.
        assertFalse(((ViewPager) detail.findViewById(R.id.vp_jy)).getChildAt(0).findViewById(R.id.iv3).performLongClick());
        ((ViewPager) detail.findViewById(R.id.vp_jy)).getChildAt(0).findViewById(R.id.iv1).performLongClick();
        confirm();
        // With both photos gone, the detail shows ll_noPic instead.
        waitFor(() -> detail.findViewById(R.id.ll_noPic).isShown());
        detail.findViewById(R.id.tvAccidentTakePhoto).performClick();
        Activity copy = runner.settle();
        // A photo taken, ticked and deleted leaves only the add slot.
        Activity pz = shoot(copy, R.id.iv_h);
        runner.settle();
        GridView grid = pz.findViewById(R.id.gv_pz);
        grid.getChildAt(0).findViewById(R.id.ivSelect).performClick();
        pz.findViewById(R.id.ll_sc).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        // Backing out here gives copy no photo; the following takePhoto supplies the one that is
        // saved.
        pz.onBackPressed();
        takePhoto(copy, R.id.iv_h);
        copy.findViewById(R.id.farm_input_save).performClick();
        waitFor(copy::isFinishing);
        // Reopening with the detail's own intent loads the same rescue again, now with the new
        // photo.
        JyDetailActivity again = (JyDetailActivity) runner.open(detail.getIntent());
        waitFor(() -> again.findViewById(R.id.ll_pic).isShown());
        // Ends by cancelling the rescue made at the start.
        cancelInDetail(again);
    }

    @Test
    public void refusesToUploadWhenNoPhotoWasTaken() {
        login();
        // Opened directly, without a site call, so no photo slot has been filled.
        SgpzActivity sgpz = (SgpzActivity) runner.open(new Intent(app(), SgpzActivity.class));
        sgpz.findViewById(R.id.farm_input_save).performClick();
        JyListActivity list = (JyListActivity) runner.settle();
        list.findViewById(R.id.tv_sc).performClick();
        assertEquals("没有照片", ShadowToast.getTextOfLatestToast());
        // The upload is refused and the list stays open.
        assertFalse(list.isFinishing());
    }

    @Test
    public void historyListsRescuesByStatus() {
        HistoryRescueActivity history = openHistory();
        // The all tab holds rescues with status 2 and status 3; the finished tab holds only status
        // 2.
        assertTrue(statuses(history, 0).containsAll(Arrays.asList("2", "3")));
        assertEquals(Collections.singleton("2"), statuses(history, 2));
    }

    @Test
    public void detailShowsTheRescueAndCancelsIt() {
        RescueActivity rescue = openRescue();
        callSite(rescue.findViewById(R.id.lv_jjjy), "武汉示例汽车光谷店");
        waitFor(() -> dialed() != null);
        JyDetailActivity detail = openDetail(1, 0);
        // texts gathers every string shown on screen, and it is the assertion message, so a
        // failure prints what was displayed.
        String texts = AppRunner.texts(detail).toString();
        assertTrue(texts, texts.contains("您的救援单已提交") && texts.contains("武汉示例汽车光谷店"));
        cancelInDetail(detail);
        // The same detail activity changes in place to the cancelled state.
        assertTrue(AppRunner.texts(detail).contains("已取消"));
    }

    @Test
    public void ratesAFinishedRescue() {
        // Finished tab, first row; its tvBtn opens the rating screen.
        JyDetailActivity detail = openDetail(2, 0);
        detail.findViewById(R.id.tvBtn).performClick();
        JypjActivity rate = (JypjActivity) runner.settle();
        assertEquals(3, ((ListView) rate.findViewById(R.id.lv_pj)).getAdapter().getCount());
        rate.findViewById(R.id.tv_tjpj).performClick();
        waitFor(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // A fresh detail for the same id, built from the id extra, shows the rating just given.
        JyDetailActivity again = (JyDetailActivity) runner.open(
                new Intent(app(), JyDetailActivity.class).putExtra("id", detail.getIntent().getStringExtra("id")));
        waitFor(() -> AppRunner.texts(again).contains("十分感谢您的光临"));
        ListView scores = again.findViewById(R.id.lv_pj);
        assertEquals(3, scores.getAdapter().getCount());
        // A child count equal to the item count means all three rows are laid out, and the last
        // one must be within reach on screen.
        assertEquals(3, scores.getChildCount());
        AppRunner.assertReachable(scores.getChildAt(2));
    }

    @Test
    public void pushOfTypeTwoOpensTheDetailAndItsPhotosOpenBig() throws Exception {
        login();
        // content is itself JSON and goes into payload as a string, so Gson quotes and escapes it.
        String content = "{\"type\":\"2\",\"id\":\"4001\",\"content\":\"救援进度更新\"}";
        String payload = "{\"title\":\"紧急救援\",\"content\":" + new com.google.gson.Gson().toJson(content) + "}";
        // The service turns the message into a notification; opening its content intent shows a
        // rescue number ending in the pushed id 4001.
        Robolectric.setupService(GeTuiIntentService.class).onReceiveMessageData(app(),
                new GTTransmitMessage("app", "t1", "m1", payload.getBytes(StandardCharsets.UTF_8), "pkg", "cid"));
        Notification n = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        JyDetailActivity detail = (JyDetailActivity) runner.open(shadowOf(n.contentIntent).getSavedIntent());
        waitFor(() -> AppRunner.texts(detail).contains("救援单号：JY202405104001"));
        ((ViewPager) detail.findViewById(R.id.vp_jy)).getChildAt(0).findViewById(R.id.iv1).performClick();
        BigPhotoActivity big = (BigPhotoActivity) runner.settle();
        // One photo gives one page in the big-photo pager.
        assertEquals(1, ((ViewPager) big.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    // --- the steps the jobs share ---

    private Activity login() {
        // Launches, then logs in; if the seed user does not land on MainActivity, the message
        // names the activity it reached.
        runner.launch();
        main = runner.logIn();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return main;
    }

    private RescueActivity openRescue() {
        // jjjy_layout on the main screen opens the rescue screen.
        login().findViewById(R.id.jjjy_layout).performClick();
        RescueActivity rescue = (RescueActivity) runner.settle();
        // A GPS fix is passed straight to onMyLocationChange, with province, address and adcode in
        // its extras.
        Location fix = new Location("gps");
        fix.setLatitude(30.58);
        fix.setLongitude(114.30);
        Bundle extras = new Bundle();
        extras.putString("Province", "湖北省");
        extras.putString("Address", "湖北省武汉市江汉区 解放大道1号");
        extras.putString("adcode", "420100");
        fix.setExtras(extras);
        rescue.onMyLocationChange(fix);
        ListView sites = rescue.findViewById(R.id.lv_jjjy);
        // The site list fills only after the reply for this fix arrives.
        waitFor(() -> sites.getAdapter().getCount() > 0);
        return rescue;
    }

    /** Taps the call button of the named site. */
    private void callSite(ListView sites, String name) {
        // The call button raises a confirm dialog, which is then accepted.
        siteRow(sites, name).findViewById(R.id.tv_tel_call).performClick();
        confirm();
    }

    /** The named site's row, with all sites shown (the list order follows the map's latest fix). */
    private static View siteRow(ListView sites, String name) {
        // tv_CKGD expands the list to all sites, and it is tapped only while it is visible.
        View all = sites.getRootView().findViewById(R.id.tv_CKGD);
        if (all.isShown()) {
            all.performClick();
        }
        // The named site must be in the list, because the scan stops only on a match and has no
        // upper bound.
        int position = 0;
        while (!name.equals(((Site) sites.getAdapter().getItem(position)).getSiteName())) {
            position++;
        }
        // getView with no recycled view builds a row for that position, separate from the row on
        // screen.
        return sites.getAdapter().getView(position, null, sites);
    }

    private HistoryRescueActivity openHistory() {
        if (main == null) {
            login();
        }
        // persion switches to the personal tab, where ll_jyls opens the rescue history.
        main.findViewById(R.id.persion).performClick();
        runner.settle();
        main.findViewById(R.id.ll_jyls).performClick();
        return (HistoryRescueActivity) runner.settle();
    }

    /** Opens the history, tab {@code tab}, and its row {@code row}. */
    private JyDetailActivity openDetail(int tab, int row) {
        // Reuses the history screen when it is already on top, so a second detail needs no
        // navigation from main.
        HistoryRescueActivity history = runner.current() instanceof HistoryRescueActivity
                ? (HistoryRescueActivity) runner.current() : openHistory();
        list(history, tab).getChildAt(row).performClick();
        JyDetailActivity detail = (JyDetailActivity) runner.settle();
        // tv_jywd is shown once the detail's data has loaded.
        waitFor(() -> detail.findViewById(R.id.tv_jywd).isShown());
        return detail;
    }

    /** Takes a photo for one slot of a photo screen; TakePhoto hands back a picture file. */
    private void takePhoto(Activity screen, int slot) throws Exception {
        Activity pz = shoot(screen, slot);
        // The back press finishes the photo screen with its result set, and that result is then
        // delivered to screen under request code 100.
        pz.onBackPressed();
        shadowOf(screen).receiveResult(pz.getIntent(), 100, shadowOf(pz).getResultIntent());
    }

    /** Opens slot's photo screen and takes one photo there; returns that screen. */
    private Activity shoot(Activity screen, int slot) throws Exception {
        // The slot opens its photo screen, whose grid item 0 is the add slot.
        screen.findViewById(slot).performClick();
        Activity pz = runner.settle();
        GridView grid = pz.findViewById(R.id.gv_pz);
        grid.performItemClick(null, 0, 0);
        // tv_item2 in the choice dialog starts an activity for result, which is answered with the
        // file URI from photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(pz).getNextStartedActivityForResult();
        shadowOf(pz).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // After one photo the grid holds two items: the photo and the add slot.
        assertEquals(2, grid.getAdapter().getCount());
        return pz;
    }

    private void cancelInDetail(JyDetailActivity detail) {
        detail.findViewById(R.id.tvBtn).performClick();
        confirm();
        waitFor(() -> AppRunner.texts(detail).contains("已取消"));
    }

    /** The list of history tab {@code tab} (0 all, 1 pending, 2 finished), shown and loaded. */
    private RecyclerView list(Activity history, int tab) {
        ViewPager pager = history.findViewById(R.id.vp_history_rescue);
        // The page is selected and the looper settled before its view is searched for the
        // RecyclerView.
        pager.setCurrentItem(tab);
        runner.settle();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        RecyclerView rows = (RecyclerView) find(page.getView(), v -> v instanceof RecyclerView);
        // Waits for at least one row, so an empty tab fails here.
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    private Set<String> statuses(Activity history, int tab) {
        // A set, so each status counts once however many rescues carry it.
        Set<String> out = new HashSet<>();
        ((BaseQuickAdapter<RescueInfo, ?>) list(history, tab).getAdapter()).getData().forEach(r -> out.add(r.getRescueStatus()));
        return out;
    }

    private void confirm() {
        // Taps the view labelled 确定 in the latest dialog's window.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** The dialer intent the app started, if any. */
    private Intent dialed() {
        // Each started activity is taken off the queue, and non-dial intents are dropped; the loop
        // ends at the first dial intent or when the queue is empty.
        for (Intent next; dial == null && (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            dial = Intent.ACTION_DIAL.equals(next.getAction()) ? next : null;
        }
        return dial;
    }

    private static File photo() throws Exception {
        // Each call overwrites the same cache file with a 64 by 48 JPEG at quality 90.
        File file = new File(app().getCacheDir(), "accident.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    private static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds of 50 ms looper time, which is up to 15 s of scheduled work; each
        // round also pauses 10 ms in real time, about 3 s in all.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(10_000_000);
        }
        // The condition is checked once more, so one that turns true in the last round still
        // passes.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
