/*
 * Wraps the V2TIM SDK as a process-wide singleton that initializes the SDK, logs in, joins one
 * live group and exchanges JSON custom messages. Every outcome goes to a single OnIMStateListener
 * as an integer code plus arguments. Calls are expected in the order createIM, addIMLogin,
 * addIMJoinRoom. userID and groupID are set only in success callbacks, so the own-message filter
 * and sendReceiverMsg depend on those callbacks having run. Incoming group messages are decoded
 * twice: first to read businessID, then through CODES and DATA into IMMsgBean with the matching
 * payload class. IMClear or IMClearLogin resets all state so createIM can run again.
 */
package com.gardevan.live;

import android.content.Context;
import android.util.Log;

import com.gardevan.live.bean.GoodsData;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.JshbData;
import com.gardevan.live.bean.LanguageData;
import com.gardevan.live.bean.MsgCover;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.OnLine;
import com.gardevan.live.bean.QgData;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.bean.UserOut;
import com.gardevan.live.tools.JSONTools;
import com.gardevan.live.tools.OnIMListener;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间 IM (腾讯云 IM SDK): 初始化、登录、加入直播群、收发自定义消息。
 * 每一步的结果以回调码交给 OnIMStateListener:
 * 3 初始化连接成功, 5 登录成功, 7 被踢下线, 9 加入群组成功, 1 文本消息发送成功,
 * 35 本人禁言状态("1" 禁言), 其余为收到的群消息(见 CODES)。
 */
public class IMXClass {

    private static final String TAG = "IMXClass";

    /**
     * 群消息的 businessID 对应的回调码
     */
    private static final Map<String, Integer> CODES = new HashMap<>();
    /**
     * 回调码对应的消息内容类型
     */
    private static final Map<Integer, Class<?>> DATA = new HashMap<>();

    static {
        // Each entry ties a businessID to a callback code and a payload class. Codes must stay
        // unique because DATA is keyed by code, while several businessIDs may share a class
        // (liveGrab and liveBuy both use QgData). JsonElement entries leave the payload as a raw
        // Gson tree for the listener to read.
        put("TUIBarrage", 22, MsgData.class);//文本消息
        put("liveRedPacket", 23, RedData.class);//红包消息
        put("liveOnline", 24, OnLine.class);//在线人数
        put("liveMute", 25, LanguageData.class);//禁言和解禁
        put("liveGoods", 32, GoodsData.class);//售卖商品
        put("liveGrab", 33, QgData.class);//抢购消息
        put("liveBuy", 34, QgData.class);//购买通知
        put("liveRedRain", 37, RedYuData.class);//红包雨
        put("liveUserOut", 38, UserOut.class);//用户进出
        put("liveRedInfo", 39, JshbData.class);//直播间红包信息
        put("liveKouling", 40, JsonElement.class);//多人口令红包
        put("liveGoodsSwitch", 41, JsonElement.class);//切换商品
        put("liveCover", 48, MsgCover.class);//更换封面
        put("liveShopping", 49, MsgData.class);//正在购买
        put("liveActivity", 50, JsonElement.class);//活动弹出
    }

    /**
     * Fills both tables in one step, so every code reachable from CODES has a type in DATA. The
     * receive path relies on this when it calls DATA.get(code). Registering the same businessID
     * twice overwrites its code, but the old code's DATA entry stays.
     */
    private static void put(String businessID, int code, Class<?> type) {
        CODES.put(businessID, code);
        DATA.put(code, type);
    }

    /**
     * Created lazily by getInstance; the state below is shared by every caller in the process.
     */
    private static IMXClass instance;
    private OnIMListener.OnIMStateListener listener;
    /**
     * True only after initSDK returned true and until IMClearLogin. It stops createIM from
     * initializing twice and stops the teardown methods from running on an uninitialized SDK.
     */
    private boolean isInit;
    /**
     * Set only in the login success callback. It is used to drop this user's own group messages
     * and to pick this user's entry in getGroupMenbear, and it is null before login and after
     * IMClearLogin.
     */
    private String userID;//已登录的用户
    /**
     * Set only when joinGroup succeeds. sendReceiverMsg compares against it, so direct messages
     * are refused until the join callback has arrived.
     */
    private String groupID;//已加入的直播群

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static IMXClass getInstance() {
        if (instance == null) {
            synchronized (IMXClass.class) {
                if (instance == null) {
                    instance = new IMXClass();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any previous listener, since only one receives callbacks. IMClearLogin sets it back
     * to null, so it must be set again after a teardown.
     */
    public void OnIMStateListener(OnIMListener.OnIMStateListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches on whatever thread runs the SDK callback; codes raised while no listener is set
     * are dropped.
     */
    private void callback(int code, Object... args) {
        if (listener != null) {
            listener.onIMCallback(code, args);
        }
    }

    /**
     * 初始化 IM, 连接成功回调 3; 已初始化时不再重复
     */
    public void createIM(Context context, int appId) {
        // Repeat calls do nothing while initialized; after IMClearLogin resets isInit, a new call
        // initializes again.
        if (isInit) return;
        // The message listener is added before initSDK so that group messages are caught from the
        // first connection. If init fails it is removed below, so a failed attempt leaves no
        // listener registered.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        // The application context is passed instead of the caller's context. A successful
        // connection is reported as 3 and being kicked offline as 7.
        isInit = V2TIMManager.getInstance().initSDK(context.getApplicationContext(), appId, new V2TIMSDKConfig(), new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                callback(3);
            }

            @Override
            public void onKickedOffline() {
                callback(7);
            }
        });
        if (!isInit) {
            V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
            Log.e(TAG, "IM 初始化失败 appId=" + appId);
        }
    }

    /**
     * 登录, 成功回调 5
     */
    public void addIMLogin(final String uid, String sig) {
        // uid is stored only after the login is accepted, then 5 is sent. Failures are only
        // logged, so the listener hears nothing and the caller can only notice the missing 5.
        V2TIMManager.getInstance().login(uid, sig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                userID = uid;
                callback(5);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "登录失败 " + code + " " + desc);
            }
        });
    }

    /**
     * 加入直播群, 成功回调 9
     */
    public void addIMJoinRoom(final String group) {
        // The empty string is the join message. groupID is recorded and 9 sent only on success; a
        // failed join only logs and leaves any previous groupID in place.
        V2TIMManager.getInstance().joinGroup(group, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                groupID = group;
                callback(9);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "加入群组失败 " + code + " " + desc);
            }
        });
    }

    /**
     * 查询群成员资料, 本人的禁言状态回调 35 ("1" 禁言中, "0" 未禁言)
     */
    public void getGroupMenbear(String group, List<String> memberIds) {
        // Scans the returned members for the logged-in user and ignores everyone else. If userID
        // is absent from the list, or login has not happened, no 35 callback is sent.
        V2TIMManager.getGroupManager().getGroupMembersInfo(group, memberIds, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> infos) {
                for (V2TIMGroupMemberFullInfo info : infos) {
                    if (info.getUserID().equals(userID)) {
                        // muteUntil 为禁言截止时间(秒)
                        boolean mute = info.getMuteUntil() > System.currentTimeMillis() / 1000;
                        // muteUntil is in seconds, so the millisecond clock is divided by 1000.
                        // For example, muteUntil 1000 against a clock of 999500 ms (999 s) gives
                        // "1", while any earlier or zero value gives "0".
                        callback(35, mute ? "1" : "0");
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "获取群成员失败 " + code + " " + desc);
            }
        });
    }

    /**
     * 发送群消息; 文本消息(TUIBarrage)发送成功后回调 1
     */
    public void sendGroupMsg(String group, final IMMsgBean msg) {
        // The whole bean, businessID and data, becomes JSON sent as UTF-8 bytes; msgListener
        // decodes with the same charset, so both ends must stay on UTF-8.
        byte[] data = JSONTools.toJson(msg).getBytes(StandardCharsets.UTF_8);
        V2TIMManager.getInstance().sendGroupCustomMessage(data, group, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                // msgListener skips the sender's own messages, so this callback (1 with the sent
                // bean) is the only way a local text message reaches the listener. Other message
                // types succeed silently.
                if ("TUIBarrage".equals(msg.businessID)) {
                    callback(1, msg);
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "发送群消息失败 " + code + " " + desc);
            }
        });
    }

    /**
     * 发给直播间内的某个用户(如机器人); 只在已加入该直播群时发送
     */
    public void sendReceiverMsg(String receiver, String group, IMMsgBean msg) {
        // Sends nothing unless group equals the joined groupID. A message for a room not joined,
        // or already left, is dropped without any log.
        if (group == null || !group.equals(groupID)) return;
        byte[] data = JSONTools.toJson(msg).getBytes(StandardCharsets.UTF_8);
        // Goes out as a one-to-one custom message to receiver, not into the group; success is
        // ignored.
        V2TIMManager.getInstance().sendC2CCustomMessage(data, receiver, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "发送消息失败 " + code + " " + desc);
            }
        });
    }

    /**
     * Kept as one instance so the same object is added in createIM and removed in init failure or
     * IMClearLogin.
     */
    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String group, V2TIMGroupMemberInfo sender, byte[] customData) {
            // 自己发的消息在发送成功时已回调
            if (sender != null && sender.getUserID().equals(userID)) return;
            // Decoded as UTF-8 to match sendGroupMsg.
            String json = new String(customData, StandardCharsets.UTF_8);
            // The first pass reads only businessID; the shape of data does not matter yet.
            IMMsgBean head = JSONTools.fromJson(json, IMMsgBean.class);
            // A null result or an unregistered businessID is dropped here, so a new message type
            // needs an entry in the static table.
            if (head == null || !CODES.containsKey(head.businessID)) return;
            int code = CODES.get(head.businessID);
            // The second pass builds IMMsgBean<T> with T taken from DATA. For example, businessID
            // liveOnline maps to code 24, data is parsed as OnLine, and the listener receives 24
            // with that bean.
            IMMsgBean bean = JSONTools.fromJson(json, TypeToken.getParameterized(IMMsgBean.class, DATA.get(code)).getType());
            callback(code, bean);
        }
    };

    /**
     * 退出直播群并登出
     */
    public void IMClear(String group) {
        // The group is quit only while initialized. Logout and uninit follow at once, without
        // waiting for quitGroup's callback.
        if (isInit && group != null) {
            V2TIMManager.getInstance().quitGroup(group, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "退出群组失败 " + code + " " + desc);
                }
            });
        }
        // Always runs, even when group is null or quitting was skipped.
        IMClearLogin();
    }

    /**
     * 登出并反初始化, 下次 createIM 重新开始
     */
    public void IMClearLogin() {
        // A second call does nothing because isInit is already false.
        if (!isInit) return;
        // Removed first so no further group message reaches callback during teardown.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "登出失败 " + code + " " + desc);
            }
        });
        // Called right after logout, without waiting for logout's result.
        V2TIMManager.getInstance().unInitSDK();
        // Resets all state so the next createIM starts fresh. The listener is cleared too and must
        // be set again before the next session.
        isInit = false;
        userID = null;
        groupID = null;
        listener = null;
    }
}
