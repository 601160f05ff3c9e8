// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2, imsdk-plus; not served here).
// There is no chat server: this process is the service. Groups and their members live here, a
// group's messages go to the message listeners of this process while its logged-in user is a
// member of that group (the sender's own process included, as the only member online); a
// one-to-one message is accepted and goes no further, as its receiver is not in this process.
// Callbacks arrive on the main thread, as the SDK's do.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {

    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager instance = new V2TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    private final List<V2TIMSimpleMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    /**
     * 群 id -> (用户 id -> 成员资料)
     */
    private final Map<String, Map<String, V2TIMGroupMemberFullInfo>> groups = new HashMap<>();
    private boolean init;
    private String loginUser;
    private int msgSeq;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return instance.groupManager;
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID <= 0) return false;
        init = true;
        post(listener::onConnectSuccess);
        return true;
    }

    public synchronized void unInitSDK() {
        init = false;
        loginUser = null;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.remove(listener);
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (!init) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init"));
            return;
        }
        // userSig is not checked, unlike the service, which refuses a login whose signature does
        // not verify.
        loginUser = userID;
        post(callback::onSuccess);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        post(callback::onSuccess);
    }

    /**
     * 0 when logged in, else the SDK's error code
     */
    synchronized int loginError() {
        if (loginUser != null) return 0;
        return init ? ERR_SDK_NOT_LOGGED_IN : ERR_SDK_NOT_INITIALIZED;
    }

    synchronized V2TIMGroupMemberFullInfo member(String groupID, String userID) {
        Map<String, V2TIMGroupMemberFullInfo> members = groups.get(groupID);
        return members == null ? null : members.get(userID);
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int err = loginError();
        if (err != 0) {
            post(() -> callback.onError(err, "not logged in"));
            return;
        }
        // Unlike the service, where joining a group that does not exist fails, an unknown groupID
        // creates the group here; message is ignored.
        groups.computeIfAbsent(groupID, id -> new HashMap<>())
                .computeIfAbsent(loginUser, V2TIMGroupMemberFullInfo::new);
        post(callback::onSuccess);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        int err = loginError();
        if (err != 0) {
            post(() -> callback.onError(err, "not logged in"));
            return;
        }
        if (member(groupID, loginUser) == null) {
            post(() -> callback.onError(ERR_NOT_GROUP_MEMBER, "not a group member"));
            return;
        }
        groups.get(groupID).remove(loginUser);
        post(callback::onSuccess);
    }

    public synchronized void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        int err = loginError();
        if (err != 0) {
            post(() -> callback.onError(err, "not logged in"));
            return;
        }
        V2TIMGroupMemberFullInfo sender = member(groupID, loginUser);
        if (sender == null) {
            post(() -> callback.onError(ERR_NOT_GROUP_MEMBER, "not a group member"));
            return;
        }
        V2TIMMessage message = new V2TIMMessage("msg-" + (++msgSeq), customData);
        // priority is ignored, and unlike the SDK, which does not pass a device its own sent
        // messages through the receive listener, the sender's listeners get this one too.
        post(() -> {
            for (V2TIMSimpleMsgListener listener : msgListeners) {
                listener.onRecvGroupCustomMessage(message.msgID, groupID, sender, message.customData);
            }
            callback.onSuccess(message);
        });
    }

    public synchronized void sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        int err = loginError();
        if (err != 0) {
            post(() -> callback.onError(err, "not logged in"));
            return;
        }
        V2TIMMessage message = new V2TIMMessage("msg-" + (++msgSeq), customData);
        post(() -> callback.onSuccess(message));
    }
}
