// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2, imsdk-plus; not served here).
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {

    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
    }
}
