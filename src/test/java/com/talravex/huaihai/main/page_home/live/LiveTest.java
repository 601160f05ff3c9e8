/*
 * Exercises the live-streaming screens: the live list, a room entered from it and the playback of
 * a finished stream. It checks both what the screens show and, through direct post and get calls,
 * what the server recorded. Before each test a login sets the token and the user's live nickname.
 * After each test, leave resets the LiveClass and BackPlayClass singletons and removes every
 * window root, so floats and pop-ups do not reach the next test. Pop-ups are found among the
 * window roots read from WindowManagerGlobal: shown searches them from the top, awaitShown waits
 * on them, and tap waits out the app's double-tap guard. Chat messages, red packets and rains are
 * handed straight to the room's onIMCallback.
 */
package com.talravex.huaihai.main.page_home.live;

import android.app.Activity;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.view.red_rain.MoveModel;
import com.gardevan.live.view.red_rain.TranslateSurfaceView;
import com.gardevan.live.view.replay.NewVideoView;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.XMsgBean;
import com.talravex.huaihai.main.page_home.live.tools.BackPlayClass;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;
import com.talravex.huaihai.manage.UserTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.ArrayList;
import java.util.List;

import static com.talravex.huaihai.main.page_afront.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live list, a live room and the playback of a finished stream, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @After
    public void closeWindowsLeftOpen() throws Exception {
        com.talravex.huaihai.main.page_afront.StandIn.closeWindows();
    }
    /**
     * Base path of the live service. The tests call it directly to read stock, repeat grabs and
     * create entries.
     */
    private static final String LIVE = "https://live.mall.example/api/addons/live/";

    @Before
    public void logIn() throws Exception {
        UserTool.setToken(login("renhe", "renhe123").getString("content"));
        // Sets the user's live nickname on the server before any room is opened.
        post(LIVE + "live/setNickname", UserTool.getToken(), "nickname", "小张");
    }

    /**
     * What leaving a room does, so the next test's room starts its chat afresh; and the screens'
     * and popups' windows closed, so none is laid out again in a later test.
     */
    @After
    public void leave() throws Exception {
        // LiveClass holds the message list that lastMsg reads, so it is cleared along with the
        // float before the windows are removed.
        LiveClass.getInstance().hideFloat();
        LiveClass.getInstance().clearLive();
        BackPlayClass.getInstance().clear();
        // WindowManagerGlobal is hidden API and is reached by reflection. removeView is called
        // with immediate set to true, so each root is detached at once rather than later.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Method remove = global.getClass().getMethod("removeView", View.class, boolean.class);
        // windows() returns a copy, so removing roots inside this loop does not change the list
        // being walked.
        for (View root : windows()) remove.invoke(global, root, true);
    }

    private Activity list() throws Exception {
        Activity list = Robolectric.buildActivity(TLiveListActivity.class).setup().get();
        // Both the live stream and the finished stream must be listed before a test taps either.
        await(() -> hasText(list, "淮海医药春季感冒药专场") && hasText(list, "秋冬养胃直播回放"));
        return list;
    }

    /** The live room, entered from the list, once it has joined the room's chat. */
    private TLivePayActivity room() throws Exception {
        Activity list = list();
        click(list, "淮海医药春季感冒药专场");
        TLivePayActivity room = (TLivePayActivity) awaitNext(list);
        // The hint is compared with contentEquals because getHint returns a CharSequence that need
        // not be a String.
        await(() -> "说点什么...".contentEquals(((TextView) room.findViewById(R.id.tlive_edt_txt)).getHint()));
        return room;
    }

    /** Every window's root view: the screens' and the popups'. */
    private static List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        // mViews is WindowManagerGlobal's private list of root views, in the order their windows
        // were added.
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // Returns a copy, so callers can loop over it while windows are added or removed.
        return new ArrayList<>((List<View>) views.get(global));
    }

    /** The shown view with the id in the topmost window that has one, or null. */
    private static View shown(int id) throws Exception {
        List<View> roots = windows();
        // Walks from the last added root backwards, so a pop-up's view is found before a view with
        // the same id in the screen beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), id);
            if (v != null) return v;
        }
        return null;
    }

    /** Like findViewById, but also inside a popup's own root (which findViewById stops at), visible only. */
    private static View find(View view, int id) {
        // A view that is not VISIBLE hides its whole subtree, so the search skips it instead of
        // descending into it.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits for the view to show: the popups show, animate and ask the server on delayed posts,
     * so the main looper's clock is moved on while waiting.
     */
    private static View awaitShown(int id) throws Exception {
        // A one-element array holds the result because the lambda cannot assign a local variable.
        View[] found = new View[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                return (found[0] = shown(id)) != null;
            } catch (Exception e) {
                // A checked exception from shown is rethrown as an AssertionError, so the test
                // fails instead of the wait swallowing it.
                throw new AssertionError(e);
            }
        });
        return found[0];
    }

    /** Taps the view as a person would, after the second the app's double-tap guard asks. */
    private static void tap(View view) throws InterruptedException {
        // Waits 1100 ms in real time, a tenth of a second past the guard's second.
        Thread.sleep(1100);
        // performClick calls the click listener directly, without any touch events.
        view.performClick();
    }

    /** Whether a text view under the view shows the text within its line. */
    private static boolean shows(View view, String part) {
        // Matches part of a text, so a row that holds the message together with other text still
        // counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    private static XMsgBean lastMsg() {
        List<XMsgBean> msgs = LiveClass.getInstance().getMsgList();
        // An empty list gives a fresh XMsgBean, so callers can read msg without a null check and
        // an unset msg just keeps a wait going.
        return msgs.isEmpty() ? new XMsgBean() : msgs.get(msgs.size() - 1);
    }

    @Test
    public void listOpensTheLiveRoomAndThePlayback() throws Exception {
        Activity list = list();
        click(list, "淮海医药春季感冒药专场");
        Activity room = awaitNext(list);
        assertTrue(room instanceof TLivePayActivity);
        // The viewer count is read as soon as the room is built, as "128" followed by its suffix.
        assertEquals("128人观看", text(room, R.id.tlive_guankan_num));
        // The playback is opened from the list, which is still the activity that starts screens,
        // not from the room.
        click(list, "秋冬养胃直播回放");
        Activity back = awaitNext(list);
        assertTrue(back instanceof TBackLivePayActivity);
        assertEquals("秋冬养胃直播回放", text(back, R.id.back_live_title));
        // The playback's goods count arrives after the screen opens, so the test waits for it.
        await(() -> "1".equals(text(back, R.id.back_spnum)));
        NewVideoView video = (NewVideoView) ((ViewGroup) back.findViewById(R.id.back_live_lyout)).getChildAt(0);
        // The video view is the first child of back_live_lyout, and its url must be the finished
        // stream's recording.
        assertEquals("https://live.mall.example/replay/hh_live_2.mp4", video.url);
        // the finished stream's goods are bought from the playback too
        click(back, R.id.back_live_shop);
        // Opens the shop pop-up, then its purchase pop-up, tapping each once it is shown.
        tap(awaitShown(R.id.re_zbs_ok));
        tap(awaitShown(R.id.pop_play_ok));
        awaitToast("抢购成功");
        // After one is bought, the server's stock for goods 2 in stream hh_live_2 must read 799.
        assertEquals(799, post(LIVE + "goods/quantity", UserTool.getToken(), "liveRoomId", "hh_live_2", "goodsId", "2")
                .getJSONArray("content").getJSONObject(0).getIntValue("quantity"));
    }

    @Test
    public void chatLineComesBackOnTheRoomsMessages() throws Exception {
        TLivePayActivity room = room();
        await(() -> "欢迎来到直播间，下单享直播价".equals(lastMsg().msg));
        click(room, R.id.tlive_edt_txt);
        // The send is tapped with an empty input. The unchanged list size shows a blank message
        // adds nothing.
        int before = LiveClass.getInstance().getMsgList().size();
        click(room, R.id.tlive_edt_ok);
        assertEquals(before, LiveClass.getInstance().getMsgList().size());
        type(room, R.id.tlive_edt, "今天感冒药有优惠吗");
        click(room, R.id.tlive_edt_ok);
        // The sent line must reach both the LiveClass list and the room's message view.
        await(() -> "今天感冒药有优惠吗".equals(lastMsg().msg) && shows(room.findViewById(R.id.tlive_msg_view), "今天感冒药有优惠吗"));
        // The user's own message is labelled "我", not with the nickname set before the test.
        assertEquals("我", lastMsg().nick_name);
        // Sending also empties the input field.
        assertEquals("", ((EditText) room.findViewById(R.id.tlive_edt)).getText().toString());
    }

    @Test
    public void buysFromTheRoomsGoodsOnce() throws Exception {
        TLivePayActivity room = room();
        // The room's goods count, 2, is loaded after entry.
        await(() -> "2".equals(text(room, R.id.tive_spnum)));
        click(room, R.id.tlive_shop);
        tap(awaitShown(R.id.re_zbs_ok));
        EditText num = (EditText) awaitShown(R.id.pop_play_num);
        // The quantity field starts at 1 and is set to 3 before the purchase is confirmed.
        assertEquals("1", num.getText().toString());
        num.setText("3");
        tap(shown(R.id.pop_play_ok));
        awaitToast("抢购成功");
        // The cart badge reads 1 after one purchase of three.
        await(() -> "1".equals(text(room, R.id.tlive_cart_num)));
        JSONObject stock = post(LIVE + "goods/quantity", UserTool.getToken(), "liveRoomId", "1", "goodsId", "1")
                .getJSONArray("content").getJSONObject(0);
        // Buying 3 leaves 497 of goods 1 in room 1 on the server, and buy reads 0.
        assertEquals(497, stock.getIntValue("quantity"));
        assertEquals(0, stock.getIntValue("buy"));
        // Confirming the same goods again is refused with the already-bought toast.
        tap(awaitShown(R.id.re_zbs_ok));
        awaitToast("该商品已抢购");
    }

    @Test
    public void redPacketIsTakenOnce() throws Exception {
        TLivePayActivity room = room();
        // Builds the chat message for packet 1 by hand, setting only businessID and the packet id,
        // and sends it twice with the same code, 23.
        IMMsgBean<RedData> red = new IMMsgBean<>();
        red.businessID = "liveRedPacket";
        red.data = new RedData();
        red.data.redPacket = new RedData.RedPacket();
        red.data.redPacket.live_packet_id = "1";
        room.onIMCallback(23, red);
        tap(awaitShown(R.id.pop_zb_redst_ok));
        awaitShown(R.id.pop_zb_redok);
        // The grab through the pop-up paid 2.88.
        assertEquals("2.88", ((TextView) shown(R.id.pop_zb_redok_price)).getText().toString());
        // A direct grab of the same packet afterwards gets fail_code 1, so the server recorded the
        // pop-up's grab.
        JSONObject again = get(LIVE + "redPacket/grab?live_packet_id=1&live_id=1", UserTool.getToken()).getJSONObject("content");
        assertEquals(1, again.getIntValue("fail_code"));
        // the same packet sent again is not paid twice: the popup shows the missed side
        room.onIMCallback(23, red);
        tap(awaitShown(R.id.pop_zb_redst_ok));
        awaitShown(R.id.pop_zb_redno);
    }

    /** The banner's "mm:ss" in seconds. */
    private static int seconds(TextView banner) {
        String[] at = banner.getText().toString().split(":");
        // Splits on the colon, for example "04:35" gives 4 × 60 + 35 = 275. Text with no colon
        // gives -1, so the waits treat it as not counting yet.
        return at.length < 2 ? -1 : Integer.parseInt(at[0]) * 60 + Integer.parseInt(at[1]);
    }

    @Test
    public void bannerCountsDownToTheNextRainAndTheActivityPopupOpensTheRoomsActivity() throws Exception {
        TLivePayActivity room = room();
        TextView banner = room.findViewById(R.id.jshb_txt);
        // the room rains every 300 seconds (its delay_time) from its start
        await(() -> room.findViewById(R.id.tlive_jshb_view).isShown() && seconds(banner) > 0);
        // The first reading is at most the 300-second interval. The later wait needs a lower
        // positive reading, which shows the banner counts down.
        int first = seconds(banner);
        assertTrue(first <= 300);
        tap(awaitShown(R.id.pop_lhd_open));
        TextView prize = (TextView) awaitShown(R.id.pop_lhd_txt);
        // The prize text fills in after the pop-up shows, so the test waits for it.
        await(() -> "红包".contentEquals(prize.getText()));
        assertEquals("8.88", ((TextView) shown(R.id.pop_lhd_contxt)).getText().toString());
        // The 8.88 prize must also appear among the user's red packets on the server.
        assertTrue(get("https://pc.mall.example/api/user/assets/getHongbao", UserTool.getToken()).getJSONObject("content")
                .getJSONArray("data").stream().anyMatch(h -> "8.88".equals(((JSONObject) h).getString("money"))));
        await(() -> seconds(banner) > 0 && seconds(banner) < first);
    }

    @Test
    public void giftsLikesAndLeaving() throws Exception {
        TLivePayActivity room = room();
        // The gift list comes from the server after the room opens: until then the button only says so.
        await(() -> {
            // Each poll taps again, because a tap before the gift list arrives opens no pop-up. A
            // failed search counts as not yet.
            click(room, R.id.tlive_liwu);
            try {
                return shown(R.id.re_liwu_ok) != null;
            } catch (Exception e) {
                return false;
            }
        });
        tap(awaitShown(R.id.re_liwu_ok));
        // Each like adds one child to tlive_dianz_lyout, so the count is read before and after the
        // tap.
        int likes = ((ViewGroup) room.findViewById(R.id.tlive_dianz_lyout)).getChildCount();
        click(room, R.id.tlive_dianzan);
        assertEquals(likes + 1, ((ViewGroup) room.findViewById(R.id.tlive_dianz_lyout)).getChildCount());
        // Back only opens the leave confirmation; the room finishes once that is tapped.
        room.onBackPressed();
        tap(awaitShown(R.id.pop_lout));
        assertTrue(room.isFinishing());
    }

    /** The warm-up message of a rain of the seconds, sent at the server's time (milliseconds). */
    private static IMMsgBean<RedYuData> rain(long sent, int seconds) {
        // sent goes in as text and seconds is the warm-up length. Packet id 2 and category 2 are
        // the same for every rain here.
        IMMsgBean<RedYuData> rain = new IMMsgBean<>();
        rain.businessID = "liveRedRain";
        rain.data = new RedYuData();
        rain.data.time = String.valueOf(sent);
        rain.data.redRain = new RedYuData.RedRain();
        rain.data.redRain.live_packet_id = "2";
        rain.data.redRain.category = 2;
        rain.data.redRain.time = seconds;
        return rain;
    }

    /** The room's clock difference is taken from the first rain; a later message's 100 ms more on the way leaves its seconds. */
    @Test
    public void aRainWhoseMessageComesLaterStillFalls() throws Exception {
        TLivePayActivity room = room();
        View falling = room.findViewById(com.gardevan.live.R.id.redView);
        // a first warm-up, 1 s on its way and of 2 s, is too short to fall
        room.onIMCallback(37, rain(System.currentTimeMillis() - 1000, 2));
        // idle runs what the callback posted before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(falling.isShown());
        // This warm-up is 1100 ms old and 3 s long. Against the offset kept from the first message
        // it loses only the extra 100 ms, so the rain still falls.
        room.onIMCallback(37, rain(System.currentTimeMillis() - 1100, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(falling.isShown());
    }

    @Test
    @Config(shadows = DrawnSurface.class)
    public void rainWithACountdownPaysForThePacketsTapped() throws Exception {
        TLivePayActivity room = room();
        // A fresh 3-second warm-up starts the countdown, after which the packets fall.
        room.onIMCallback(37, rain(System.currentTimeMillis(), 3));
        shadowOf(Looper.getMainLooper()).idle();
        TranslateSurfaceView surface = room.findViewById(com.gardevan.live.R.id.redView);
        // moveList is the surface's private list of falling packets, read by reflection to know
        // where to tap.
        Field falling = TranslateSurfaceView.class.getDeclaredField("moveList");
        falling.setAccessible(true);
        // the packets fall on the draw thread while the countdown runs; each tap lands on one.
        // The clock moves on before the main looper runs, so its timers fire late, as on a device.
        while (surface.getIsShow()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Walks a copy of the list and skips packets already tapped or still above the top
                // edge, making at most one tap per round.
                for (MoveModel packet : new ArrayList<>((List<MoveModel>) falling.get(surface))) {
                    if (packet.isCheck || packet.y < 0) continue;
                    long now = SystemClock.uptimeMillis();
                    // The touch lands 5 px inside the packet's x, y corner.
                    surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, packet.x + 5, packet.y + 5, 0));
                    break;
                }
            } catch (ConcurrentModificationException drawing) {
                // the draw thread moved the packets meanwhile: tap on the next round
            }
            // The real sleep gives the draw thread time to move the packets. The loop ends once
            // the surface stops showing.
            Thread.sleep(20);
        }
        // The count of caught packets shows first, then the result pop-up.
        int caught = Integer.parseInt(((TextView) awaitShown(R.id.pop_play_redst_num)).getText().toString());
        assertTrue(caught > 0);
        awaitShown(R.id.pop_play_redok);
        // Each caught packet pays 0.10, capped at 30 packets. For example, 12 caught shows "1.20"
        // and 40 caught shows "3.00".
        assertEquals(String.format("%.2f", 0.1 * Math.min(caught, 30)), ((TextView) shown(R.id.pop_play_redok_price)).getText().toString());
        // A direct grab of the same rain afterwards fails with code 1, so the taps' grab was
        // recorded.
        assertEquals(1, post(LIVE + "redRain/grab", UserTool.getToken(), "live_packet_id", "2", "live_id", "1", "clicks", "3")
                .getJSONObject("content").getIntValue("fail_code"));
    }

    /** The host's surfaces draw into a bitmap, so the rain's frames run as on a device. */
    @Implements(SurfaceView.class)
    public static class DrawnSurface extends ShadowSurfaceView {
        /**
         * Every lockCanvas call gets a new 320 × 480 ARGB bitmap, so the draw thread has a real
         * canvas for each frame.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
            }
        };

        @Implementation
        protected SurfaceHolder getHolder() {
            // All SurfaceView calls to getHolder in this shadow return the same holder.
            return holder;
        }
    }
}
