/*
 * Declares starting a request from a CommonModel with its callback, and cancelling calls by tag or
 * all at once.
 */
package com.lornelio.xbase.qk.impi;

import com.lornelio.xbase.qk.model.CommonModel;

public interface RequestManger {

    void request(CommonModel commonModel, RequestBack requestBack);

    void cancelCall(String tag);

    void cancelAllCall();
}
