/*
 * Robolectric tests that run the whole app against a local server started by ApiStub at the
 * configured host. Because ApiClient answers on its own threads and posts back to the main looper,
 * start and waitFor alternate real sleeps with idling the paused main looper until a condition
 * holds. Each test works on the product tab fragment, its adapter and list, and reaches the
 * fragments' package fields directly.
 */
package com.dradera.mobile.IKzjx.fmt;

import android.content.*;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.act.*;
import com.dradera.mobile.IKzjx.net.base.ResponseBean;
import com.dradera.mobile.IKzjx.response.SimpleProductBean;
import com.dradera.mobile.core.adapter.QuickAdapter;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ApiStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    ACT_Main act;
    FMT_TabProduct tab;
    QuickAdapter<SimpleProductBean> rows;
    ListView list;

    // initView and onResume each ask for page 1
    public static ACT_Main start() throws Exception {
        ApiStub.start(RuntimeEnvironment.getApplication().getString(R.string.api_host));
        ACT_Main act = Robolectric.buildActivity(ACT_Main.class).setup().get();
        // getCount includes the footer, so a count above 1 means at least one data row arrived.
        waitFor(() -> ((ListView) act.findViewById(R.id.product_pull_listview)).getCount() > 1);
        // The first load ends the wait. The sleep and idle give the second page 1 request time to
        // land, so counts do not change under a test later.
        Thread.sleep(300);
        idle();
        return act;
    }

    static void idle() {
        // Runs only what is due within 100 ms of the paused looper's clock, including callbacks
        // posted from worker threads.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 100 rounds with 20 ms sleeps, then returns the final check so the caller can
        // assert on it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void offline() {
        // With no active network, NetUtils.isConnected returns false and ApiClient.post fails
        // before connecting.
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    String startedUrl() {
        return shadowOf(act).getNextStartedActivity().getStringExtra("intent_data");
    }

    @Before
    public void setUp() throws Exception {
        act = start();
        // Index 0 is the product tab because ACT_Main adds it first.
        tab = (FMT_TabProduct) act.getSupportFragmentManager().getFragments().get(0);
        rows = tab.mQuickAdapter;
        list = tab.getListView();
    }

    @Test
    public void startsOnProductTabWithFirstPage() {
        assertTrue(list.isShown() && tab.fmt_pro_list_filter.getView().isShown());
        // A full first page of 10 rows, plus one footer view.
        assertEquals(10, rows.getCount());
        assertEquals(1, list.getFooterViewsCount());
        // Passing no convertView inflates a fresh row, and this same row is reused below.
        View row = rows.getView(0, null, list);
        assertEquals("意外险基础版", text(row, R.id.tv_pro_list_title));
        assertEquals("¥129", text(row, R.id.tv_pro_list_price_1));
        // The price is split into a whole part and a two-decimal part.
        assertEquals(".00", text(row, R.id.tv_pro_list_price_2));
        assertFalse(shown(row, R.id.rlayout_pro_list_price_3));
        assertTrue(shown(row, R.id.llayout_pro_list_protected_4));
        ViewGroup labels = (ViewGroup) ((ViewGroup) row.findViewById(R.id.ll_pro_list_recommend_title)).getChildAt(0);
        assertEquals("保障全面", ((TextView) labels.getChildAt(0)).getText());
        // recycled for a product with two coverage items, no labels and a discount
        assertSame(row, rows.getView(1, row, list));
        // Parts shown for row 0 must be hidden again, which checks that convert resets them.
        assertFalse(shown(row, R.id.llayout_pro_list_protected_3) || shown(row, R.id.ll_pro_list_recommend_title));
        assertEquals("原价 ¥358.00", text(row, R.id.tv_pro_list_price_3));
        assertEquals("", text(row, R.id.tv_pro_list_praise));
    }

    @Test
    public void endOfListAppendsNextPageAndPullReloadsFirst() throws Exception {
        // Selecting row 9 brings the last data row into view, which triggers load-more. Reaching
        // 11 rows means page 2 was appended.
        list.setSelection(9);
        assertTrue(waitFor(() -> rows.getCount() == 11));
        assertEquals(2, tab.mProListFilterRequest.pageNum);
        list.setSelection(0);
        idle();
        // The three events share one timestamp, and the finger ends 290 pixels below where it went
        // down, over the 60dp threshold at density 1.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // A refresh replaces rows, so the count drops back to 10 on page 1.
        assertTrue(waitFor(() -> rows.getCount() == 10));
        assertEquals(1, tab.mProListFilterRequest.pageNum);
    }

    @Test
    public void sortByPriceReloadsCheapestFirst() throws Exception {
        ((ViewGroup) tab.fmt_pro_list_filter.getView()).getChildAt(2).performClick();
        assertTrue(waitFor(() -> rows.getItem(0).preferentialPrice == 3000));
        assertEquals(49900, (int) rows.getItem(9).preferentialPrice);
    }

    @Test
    public void productTapOpensDetailPageAndWebViewLoadsUrlOrHtml() {
        // Position 1 is the second product, whose detail URL carries its product and plan ids.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(act).peekNextStartedActivity();
        String url = "http://localhost:8089/h5/product?id=102&plan=202";
        assertEquals(url, startedUrl());
        // The captured intent starts a real ACT_WebView, which checks the title extra and that
        // is_url true loads the URL.
        ACT_WebView web = Robolectric.buildActivity(ACT_WebView.class, intent).setup().get();
        assertEquals("产品详情", text(web.getWindow().getDecorView(), R.id.web_title_view));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.dradera_web_view)).getLastLoadedUrl());
        // The same intent with is_url false sends the HTML through loadDataWithBaseURL.
        intent.putExtra("is_url", false).putExtra("intent_data", "<b>html</b>");
        ActivityController<ACT_WebView> html = Robolectric.buildActivity(ACT_WebView.class, intent).setup();
        ShadowWebView view = shadowOf((WebView) html.get().findViewById(R.id.dradera_web_view));
        assertEquals("<b>html</b>", view.getLastLoadDataWithBaseURL().data);
        // Destroying the activity must also destroy its web view.
        html.destroy();
        assertTrue(view.wasDestroyCalled());
    }

    @Test
    public void emptyPageShowsNoDataAndFindMore_failedRequestShowsMessage() throws Exception {
        // A success whose data is an empty JSON object goes straight to the listener with no
        // network call, and must show the no-data layout.
        ResponseBean bean = new ResponseBean();
        bean.data = new JsonObject();
        tab.mProListNetListener.onSuccess(bean);
        assertTrue(tab.layout_no_data.isShown());
        tab.ll_findMore.performClick();
        assertEquals("http://localhost:8089/h5/more?page=1", startedUrl());
        offline();
        // Offline, the refresh fails before connecting, and its message must appear as the latest
        // toast.
        tab.autoRefresh();
        assertTrue(waitFor(() -> act.getString(R.string.noNetWork).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void backToTopShowsPastThirdRowAndJumpsUp() {
        // With row 4 at the top the list is past the third row, so the button shows. Clicking it
        // returns to position 0 and hides it again.
        list.setSelection(4);
        idle();
        assertTrue(tab.iv_to_top.isShown());
        tab.iv_to_top.performClick();
        idle();
        assertFalse(tab.iv_to_top.isShown());
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void loginBroadcastReloads() throws Exception {
        // Cleared so the wait below only sees data loaded after the broadcast.
        tab.mProductResultBean = null;
        LocalBroadcastManager.getInstance(act).sendBroadcast(new Intent("action_login_is_success"));
        assertTrue(waitFor(() -> tab.mProductResultBean != null));
    }

    @Test
    public void subjectsTabListsSubjectsAndOpensLinks() {
        // Index 1 is the subjects tab, added second.
        FMT_TabRecommended subjects = (FMT_TabRecommended) act.getSupportFragmentManager().getFragments().get(1);
        // The click goes through ACT_Main.onCheckedChanged, which swaps which tab is visible.
        act.findViewById(R.id.rb_tab_recommended).performClick();
        idle();
        ListView list = subjects.recommended_pull_listview;
        assertTrue(list.isShown() && !this.list.isShown());
        // Three subjects, and only the first is marked as new.
        assertEquals(3, list.getCount());
        assertTrue(shown(subjects.mAdapter.getView(0, null, list), R.id.tv_newest));
        assertFalse(shown(subjects.mAdapter.getView(1, null, list), R.id.tv_newest));
        // The first subject opens with a title and its link, the second opens with no title, and
        // the third starts nothing.
        list.performItemClick(null, 0, 0);
        assertEquals("开学季", shadowOf(act).peekNextStartedActivity().getStringExtra("title"));
        assertEquals("http://localhost:8089/h5/subject/1", startedUrl());
        list.performItemClick(null, 1, 1);
        assertNull(shadowOf(act).getNextStartedActivity().getStringExtra("title"));
        list.performItemClick(null, 2, 2);
        assertNull(shadowOf(act).getNextStartedActivity());
        // Going offline, then leaving and returning to the tab, makes checkNet show the no-network
        // layout in place of the list.
        offline();
        act.findViewById(R.id.rb_tab_product).performClick();
        act.findViewById(R.id.rb_tab_recommended).performClick();
        assertTrue(subjects.layout_no_NetWork.isShown() && !list.isShown());
    }
}
