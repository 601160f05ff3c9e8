/*
 * Shows the unread message count as a badge bound to a target view. Every instance joins a static
 * list shared across the app. On creation it shows the count stored in UserTool, then asks the
 * server for the current one. A successful reply saves the new count and redraws every registered
 * badge, not just the one that asked.
 */
package com.talravex.huaihai.main.page_min.msg;

import android.content.Context;
import android.view.View;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.manage.UserTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息角标: puts the unread-message count on a view. Each instance stays registered until
 * unRegister, and a fresh count from the server updates every registered badge.
 */
public class MsgClass {

    /**
     * Holds strong references to every registered instance and, through each badge, to its target
     * view.
     */
    private static final List<MsgClass> registered = new ArrayList<>();

    private Badge badge;

    public MsgClass(Context context, View target) {
        badge = new QBadgeView(context)
                .bindTarget(target)
                .setBadgeTextSize(9f, true)
                .setBadgePadding(2f, true)
                .setGravityOffset(0f, 0f, false);
        // Registered before the request goes out, so this badge is already in the list the reply
        // walks.
        registered.add(this);
        // The stored count shows at once; the request then brings the current one.
        show(UserTool.getMsgNum());
        getMsgCount();
    }

    private void show(int num) {
        // Zero or less hides the badge rather than showing "0".
        if (num > 0) {
            badge.setBadgeNumber(num);
        } else {
            badge.hide(false);
        }
    }

    private void getMsgCount() {
        // When logged out no request is made, and the badge keeps the stored count.
        if (!UserTool.isLogin()) {
            return;
        }
        CommonApi.buildMsgCount().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<Integer> data) {
                // A code other than 200, null content or a failed request leaves both the stored
                // count and every badge unchanged.
                if (data.getCode() == 200 && data.getContent() != null) {
                    UserTool.setMsgNum(data.getContent());
                    for (MsgClass msgClass : registered) {
                        msgClass.show(data.getContent());
                    }
                }
            }
        });
    }

    /**
     * Stops updating the badge, so the view it is bound to can go.
     */
    public void unRegister() {
        registered.remove(this);
    }
}
