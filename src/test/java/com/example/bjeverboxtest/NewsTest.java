/*
 * Drives the news screens under Robolectric after a login, hosting NewsFirstFragment in a bare
 * FragmentActivity and waiting first for the column tabs, then for the first column's list. The
 * first test follows one list item into NewsDetailActivity and calls the page's JavaScript bridge
 * to share the page and to submit answers. The second test returns from an item and checks that
 * the column is reloaded without its rows growing.
 */
package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.example.baselibrary.util.X5WebView;
import com.example.newslibrary.NewsDetailActivity;
import com.example.newslibrary.NewsFirstFragment;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The news library: columns as tabs, a column's list, a page and its questionnaire answer. */
public class NewsTest extends AppTest {

    @Test
    public void columnsListAndAnsweredQuestionnaire() throws Exception {
        // The login runs first, and the intent it starts is taken and dropped before the fragment
        // is added.
        nextStarted(login("100001", "police01"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFirstFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.pager);
        // The tabs come from an asynchronous request; the adapter's count reaching 2 is the sign
        // that the columns have arrived.
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        assertEquals("警务动态", pager.getAdapter().getPageTitle(0));

        // Column 1 holds seven items: the three newest go to the carousel, four to the list.
        ListView list = host.findViewById(R.id.news_kindlist);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        assertEquals("校园周边交通秩序整治", ((com.example.newslibrary.bean.Classify) list.getItemAtPosition(5)).getTITLE());
        // Clicks position 2 (id 2); the row there is expected to open the detail page whose title
        // is checked below.
        list.performItemClick(list, 2, 2);
        Intent detail = nextStarted(host);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("object").contains("电动自行车登记上牌指南"));

        NewsDetailActivity page = start(NewsDetailActivity.class, detail);
        X5WebView web = page.findViewById(R.id.webView);
        // The bridge is the object the page registered under the name "Android", fetched through
        // Robolectric's WebView shadow, so these calls take the same path as the page's script
        // would.
        Object bridge = shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("Android");
        Method share = bridge.getClass().getMethod("share");
        // setAccessible lets the reflective call go through even if the bridge's class or method
        // is not public.
        share.setAccessible(true);
        share.invoke(bridge);
        Intent shared = nextStarted(page);
        assertEquals("电动自行车登记上牌指南", shared.getStringExtra("shareTitle"));
        // The share URL is built from the item; its id shows up in the path checked here.
        assertTrue(shared.getStringExtra("shareUrl").endsWith("/html/news/1003.html"));

        Method submit = bridge.getClass().getMethod("onSubmitClicked", String.class);
        submit.setAccessible(true);
        // The answers go in as one string, in the form the page's script would send.
        submit.invoke(bridge, "1:A;2:C");
        waitForToast("提交成功");
    }

    @Test
    public void comingBackFromAnItemKeepsTheListAsItWas() {
        nextStarted(login("100001", "police01"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFirstFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.pager);
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        ListView list = host.findViewById(R.id.news_kindlist);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        int rows = list.getAdapter().getCount();
        ViewPager carousel = list.findViewById(R.id.view_pager);
        // The carousel adapter is kept by identity: a reload installs a new one, so a change means
        // the column was read again.
        PagerAdapter shown = carousel.getAdapter();

        // Back from the page, the column is read again: its seven items are not added twice.
        list.performItemClick(list, 2, 2);
        // Handing back RESULT_CANCELED with no data acts like leaving the detail page with back.
        shadowOf(host).receiveResult(nextStarted(host), Activity.RESULT_CANCELED, null);
        waitUntil(() -> carousel.getAdapter() != shown);
        // An equal count shows that the reload replaced the rows instead of appending the same
        // seven items again.
        assertEquals(rows, list.getAdapter().getCount());
    }
}
