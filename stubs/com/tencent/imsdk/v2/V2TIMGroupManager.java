// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2, imsdk-plus; not served here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    private final V2TIMManager manager;

    V2TIMGroupManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /**
     * 返回 memberList 中属于该群的成员
     */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        int err = manager.loginError();
        if (err != 0) {
            manager.post(() -> callback.onError(err, "not logged in"));
            return;
        }
        List<V2TIMGroupMemberFullInfo> infos = new ArrayList<>();
        for (String userID : memberList) {
            V2TIMGroupMemberFullInfo info = manager.member(groupID, userID);
            if (info != null) infos.add(info);
        }
        manager.post(() -> callback.onSuccess(infos));
    }
}
