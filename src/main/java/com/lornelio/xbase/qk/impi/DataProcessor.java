/*
 * Declares hooks for handling errors, preparing a CommonModel before sending, and receiving
 * response data.
 */
package com.lornelio.xbase.qk.impi;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

public interface DataProcessor {
    void onErr(ERR err);

    void sendProcess(CommonModel model);

    boolean onReceive(String data, Object object);
}
