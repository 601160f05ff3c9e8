// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2, imsdk-plus; not served here).
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_PRIORITY_NORMAL = 2;

    final String msgID;
    final byte[] customData;

    V2TIMMessage(String msgID, byte[] customData) {
        this.msgID = msgID;
        this.customData = customData;
    }
}
