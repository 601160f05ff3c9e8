// Stand-in for com.tencent.live2.V2TXLiveDef of Tencent's LiteAV SDK (not served here).
package com.tencent.live2;

public class V2TXLiveDef {

    /**
     * 画面填充模式
     */
    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill,
        V2TXLiveFillModeFit
    }
}
