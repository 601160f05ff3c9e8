/*
 * Robolectric tests of the library's loading view, toast and paging list, driven the way a screen
 * would drive them. PageList answers the list's page requests only by recording them, and each
 * test then plays the server with setRequestData, passing a page, null for a failure or an empty
 * list. After every refresh or load-more, settle() lets the refresh layout's timed work run.
 * shown() tells which of LoadView's state children is visible, and an empty result means the data
 * is showing.
 */
package com.lornelio.xbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.list.XXBaseListView;
import com.lornelio.xbase.xui.load.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The loading view, the toast and the refreshing, paging list, as the app's screens use them. */
@RunWith(RobolectricTestRunner.class)
public class XbaseViewsTest {

    /** A list the way the app's lists subclass it: it records each page it is asked for. */
    public static class PageList extends XXBaseListView {
        /**
         * Pages in the order they were requested, duplicates kept, so a page asked for again after
         * a failure shows up twice, as in 0, 1, 2, 2.
         */
        List<Integer> asked;

        public PageList(Context context) {
            super(context);
        }

        @Override
        protected void requestData(int page) {
            // Created here rather than where it is declared. A field initializer runs only after
            // the super constructor, so it would replace a list filled by a request made during
            // construction.
            if (asked == null) {
                asked = new ArrayList<>();
            }
            asked.add(page);
        }

        /**
         * Both switches are on so that the test can drive pull-to-refresh and load-more through
         * SmartRefreshLayout.
         */
        @Override
        protected boolean canRefresh() {
            return true;
        }

        @Override
        protected boolean canLoadMore() {
            return true;
        }

        /**
         * simple_list_item_1's root view is a TextView, and the test's pages hold only Strings, so
         * both casts hold for every row.
         */
        @Override
        public void onBindViewHolder(BaseRvViewHolder holder, int position) {
            ((TextView) holder.itemView).setText((String) getData(position));
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return android.R.layout.simple_list_item_1;
        }
    }

    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Returns only direct children whose visibility is VISIBLE. On a LoadView this is the single
     * state view being shown, or nothing once the data is shown.
     */
    private static List<View> shown(ViewGroup parent) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(parent.getChildAt(i));
            }
        }
        return shown;
    }

    /** Lets the refresh layout's start and finish animations run out. */
    private static void settle() {
        // Moves the main looper's clock forward two seconds and runs every message that falls due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Names run from "goods from" up to one below from + count. For example, page(20, 20) gives
     * "goods 20" to "goods 39", so after pages 0 and 1 item 39 is "goods 39".
     */
    private static List<String> page(int from, int count) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            items.add("goods " + i);
        }
        return items;
    }

    @Test
    public void loadViewSwitchesStatesAndRetries() {
        AppCompatActivity activity = activity();
        FrameLayout root = new FrameLayout(activity);
        TextView content = new TextView(activity);
        root.addView(content);
        activity.setContentView(root);
        // The content view is already inside root, and the test later expects it to be shown again
        // after showData.
        LoadView loadView = LoadView.build(content);
        // A one-element array, because a lambda can change an element but cannot reassign a
        // captured local.
        int[] refreshes = {0};
        loadView.setLoadRefresh(() -> refreshes[0]++);

        loadView.showLoad();
        // The loading state shows exactly one child, and that view is kept so that later states
        // can be compared with it.
        List<View> shown = shown(loadView);
        assertEquals(1, shown.size());
        View load = shown.get(0);

        loadView.showFail("断网了");
        assertEquals(1, shown(loadView).size());
        assertEquals(View.GONE, load.getVisibility());
        View retry = loadView.findViewById(R.id.load_btn_refresh);
        assertTrue(retry.isShown());
        // Tapping retry runs the refresh callback once and returns the view to the loading child,
        // as the next two asserts check.
        retry.performClick();
        assertEquals(1, refreshes[0]);
        assertEquals(List.of(load), shown(loadView));

        loadView.showEmpty();
        assertTrue(loadView.findViewById(R.id.load_srl_refresh).isShown());
        assertEquals(1, shown(loadView).size());

        loadView.showData();
        // showData hides every state child, leaving the wrapped content visible.
        assertTrue(shown(loadView).isEmpty());
        assertTrue(content.isShown());
    }

    @Test
    public void toastShowsOneStyledMessageAndSkipsEmptyText() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        CmToast.showLong(app, "加入购物车成功");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("加入购物车成功", ((TextView) toast.getView()).getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());

        CmToast.showShort(app, "");
        // Empty text shows nothing, so the latest toast is still the same instance.
        assertSame(toast, ShadowToast.getLatestToast());

        // The call comes from a thread that is not the main one. The test waits for the thread to
        // finish and runs the main looper before it reads the toast, so a toast posted to the main
        // thread is counted.
        Thread worker = new Thread(() -> CmToast.showShort(app, "网络异常"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        Toast latest = ShadowToast.getLatestToast();
        assertEquals("网络异常", ((TextView) latest.getView()).getText().toString());
        assertEquals(Toast.LENGTH_SHORT, latest.getDuration());
    }

    @Test
    public void listRefreshesAndPages() {
        AppCompatActivity activity = activity();
        PageList list = new PageList(activity);
        activity.setContentView(list);
        // Runs the work posted while the view was attached, which includes the first request for
        // page 0.
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
        LoadView loadView = list.findViewById(R.id.v_load);

        // The first page is asked for at once, under the loading view.
        assertEquals(List.of(0), list.asked);
        assertEquals(1, shown(loadView).size());

        list.setRequestData(0, page(0, 20));
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(shown(loadView).isEmpty());

        // autoLoadMore returns true when it starts loading, and that load asks for page 1.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(List.of(0, 1), list.asked);
        list.setRequestData(1, page(20, 20));
        settle();
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals("goods 39", list.getData(39));

        // A failed page is asked for again; an empty one ends paging.
        refresh.autoLoadMore();
        settle();
        // null stands for a failed page. The next load-more asks for the same page 2 again rather
        // than moving on to page 3.
        list.setRequestData(2, null);
        settle();
        refresh.autoLoadMore();
        settle();
        assertEquals(List.of(0, 1, 2, 2), list.asked);
        // An empty page ends paging, so the next autoLoadMore refuses and returns false.
        list.setRequestData(2, Collections.emptyList());
        settle();
        assertFalse(refresh.autoLoadMore());

        // Pulling to refresh starts again from page 0; a failed refresh clears the list.
        refresh.autoRefresh();
        settle();
        assertEquals(Integer.valueOf(0), list.asked.get(list.asked.size() - 1));
        // A failed refresh empties the adapter and brings up the load view's retry button.
        list.setRequestData(0, null);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(loadView.findViewById(R.id.load_btn_refresh).isShown());
    }
}
