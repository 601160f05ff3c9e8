/*
 * Declares one operation: submitting a request whose outcome is reported to a RequestBack.
 */
package com.lornelio.xbase.qk.impi;

public interface NetApi {
    void submit(RequestBack requestBack);
}
