/*
 * A Robolectric test that drives the IMXClass singleton through its state listener. The listener
 * starts each step from the code the previous step reported. Idling the main looper delivers the
 * whole chain of callbacks inside the test. It then checks that a sent group message comes back as
 * code 1 only for the joined room.
 */
package com.gardevan.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.MsgInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IMXClassTest {

    @Test
    public void joinsRoomSendsLineAndGetsItBack() {
        IMXClass im = IMXClass.getInstance();
        List<Integer> codes = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        // 与直播页一样: 连接后登录, 登录后进群, 进群后查本人禁言状态
        im.createIM(RuntimeEnvironment.getApplication(), 1400000001);
        im.OnIMStateListener((code, data) -> {
            codes.add(code);
            // Records only the first argument, or null when the callback carries none.
            args.add(data.length > 0 ? data[0] : null);
            if (code == 3) im.addIMLogin("1001", "sig");
            if (code == 5) im.addIMJoinRoom("room-8");
            if (code == 9) im.getGroupMenbear("room-8", Collections.singletonList("1001"));
        });
        // Runs everything posted so far, including callbacks posted by earlier callbacks, so the
        // whole chain finishes here.
        shadowOf(Looper.getMainLooper()).idle();
        // The list must match exactly: no code beyond these four may have arrived, and the fourth
        // step's first argument is "0".
        assertEquals(List.of(3, 5, 9, 35), codes);
        assertEquals("0", args.get(3));

        IMMsgBean<MsgData> msg = new IMMsgBean<>();
        msg.businessID = "TUIBarrage";
        msg.data = new MsgData();
        msg.data.message = "主播好";
        msg.data.extInfo = new MsgInfo();
        msg.data.extInfo.userID = "1001";
        im.sendGroupMsg("room-8", msg);
        // 不在群里的直播间发不出去
        im.sendGroupMsg("room-9", msg);
        shadowOf(Looper.getMainLooper()).idle();

        // Only one more code arrives, so the message to room-9 produced no callback at all.
        assertEquals(List.of(3, 5, 9, 35, 1), codes);
        // The callback hands back the same message instance that was sent.
        assertSame(msg, args.get(4));
        im.IMClear("room-8");
    }
}
