/*
 * Drives the app from launch through an AppRunner and checks the Find tab's article list, the
 * message centre and the system and offer message lists. Each test taps a view, calls
 * runner.settle() and treats the activity it returns as the screen that opened, then checks texts,
 * intent extras or adapter data. list() finds the first shown RecyclerView under the window's
 * decor view, and adapterOf() reads its BaseQuickAdapter. A read mark is checked twice: once in
 * the adapter that was tapped, then in a newly opened list.
 */
package com.allavan.crmclientapp.android.modules.xxzx;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.hdym.WebViewActivity;
import com.allavan.crmclientapp.android.modules.xxzx.activity.MessageCenterActivity;
import com.allavan.crmclientapp.android.modules.xxzx.activity.SystemMessageCenterActivity;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Find tab and the message centre, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindAndMessagesTest {

    @Test
    public void findTabListsArticlesAndOpensOne() {
        AppRunner runner = new AppRunner();
        Activity main = runner.launch();
        main.findViewById(R.id.find).performClick();
        runner.settle();
        // texts.toString() is the assertion message, so a failed check prints every collected
        // string.
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("春季用车小贴士"));
        assertTrue(texts.toString(), texts.contains("发现"));

        // getChildAt(1) is the second attached child view, not adapter position 1. It is expected
        // to open a WebViewActivity whose "bundle" extra carries the article link under "url_tag".
        list(main).getChildAt(1).performClick();
        Activity web = runner.settle();
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://www.example/find/2", web.getIntent().getBundleExtra("bundle").getString("url_tag"));
    }

    @Test
    public void messageCentreShowsNewestAndReadingMarksItOnTheServer() {
        AppRunner runner = new AppRunner();
        Activity main = runner.launch();
        // Logging in before the Mine tab is opened makes the message row belong to a user.
        runner.logIn();
        main.findViewById(R.id.persion).performClick();
        runner.settle();
        main.findViewById(R.id.wdxx_layout).performClick();
        Activity centre = runner.settle();
        assertEquals(MessageCenterActivity.class, centre.getClass());
        List<String> texts = AppRunner.texts(centre);
        assertTrue(texts.toString(), texts.contains("您的账户已完成实名认证。"));
        assertTrue(texts.toString(), texts.contains("保养套餐八折。"));

        centre.findViewById(R.id.system_message_ll).performClick();
        Activity system = runner.settle();
        assertEquals(SystemMessageCenterActivity.class, system.getClass());
        // The count comes from the adapter's data, not from laid-out children, so rows below the
        // screen are counted too.
        assertEquals(3, adapterOf(system).getData().size());
        MessageNewsBean first = readFirst(runner, system);
        assertEquals("M1", first.getMessageId());
        assertEquals("1", first.getReadState());

        // The server kept the mark: a fresh list shows M1 as read.
        Activity again = runner.open(new Intent(centre, SystemMessageCenterActivity.class).putExtra("MessageValue", "0"));
        // This is a new activity instance, so its adapter data is loaded again. With
        // "MessageValue" "0" it shows the same list as the one opened from the centre, with M1 at
        // position 0.
        assertEquals("1", ((MessageNewsBean) adapterOf(again).getData().get(0)).getReadState());
        // A booking's and a rescue's message open that booking's and that rescue's detail.
        RecyclerView rows = list(again);
        // The click goes to the row's ll_item_msg_content child. The other message tests use the
        // same child.
        rows.getChildAt(1).findViewById(R.id.ll_item_msg_content).performClick();
        assertTrue(AppRunner.texts(runner.settle()).contains("武汉示例汽车汉阳店"));
        // Position 2 may have no bound view holder yet. findViewHolderForAdapterPosition returns
        // null for such a position, so the list is scrolled and settled first.
        rows.scrollToPosition(2);
        runner.settle();
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item_msg_content).performClick();
        // The texts are joined with toString, so the rescue number is found even when it sits
        // inside a longer text.
        assertTrue(AppRunner.texts(runner.settle()).toString().contains("JY202405104001"));
    }

    @Test
    public void offerOpensItsLink() {
        AppRunner runner = new AppRunner();
        runner.launch();
        runner.logIn();
        Activity offers = runner.open(new Intent(RuntimeEnvironment.getApplication(), SystemMessageCenterActivity.class)
                .putExtra("MessageValue", "3"));
        // With "MessageValue" "3" the list holds two offers, and the first row's link is expected
        // in the web screen.
        assertEquals(2, adapterOf(offers).getData().size());
        list(offers).getChildAt(0).findViewById(R.id.ll_item_msg_content).performClick();
        Activity web = runner.settle();
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://www.example/offer/1", web.getIntent().getBundleExtra("bundle").getString("url_tag"));
    }

    /**
     * Reads item 0 from the same adapter that was tapped, not from a reloaded list, so the caller
     * sees the bean as the app changed it after the tap.
     */
    private static MessageNewsBean readFirst(AppRunner runner, Activity system) {
        list(system).getChildAt(0).findViewById(R.id.ll_item_msg_content).performClick();
        runner.settle();
        return (MessageNewsBean) adapterOf(system).getData().get(0);
    }

    /**
     * The adapter is a raw BaseQuickAdapter, so getData() gives a raw List and callers cast each
     * item to MessageNewsBean.
     */
    private static com.chad.library.adapter.base.BaseQuickAdapter adapterOf(Activity a) {
        return (com.chad.library.adapter.base.BaseQuickAdapter) list(a).getAdapter();
    }

    /**
     * Searches depth-first from the decor view. On a screen with several lists, the first visible
     * one wins.
     */
    private static RecyclerView list(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    private static RecyclerView find(View v) {
        // isShown() is true only when the view and all its ancestors are visible, so lists in
        // hidden tabs of the main screen are skipped.
        if (v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        // null means no shown RecyclerView was found on this branch, and the caller's loop moves
        // on to the next sibling.
        return null;
    }
}
