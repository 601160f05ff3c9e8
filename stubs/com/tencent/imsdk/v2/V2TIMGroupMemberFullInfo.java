// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2, imsdk-plus; not served here).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {

    /**
     * 禁言截止时间(秒), 0 为未禁言
     */
    long muteUntil;

    V2TIMGroupMemberFullInfo(String userID) {
        super(userID);
    }

    /**
     * Always 0 here: nothing sets muteUntil.
     */
    public long getMuteUntil() {
        return muteUntil;
    }
}
