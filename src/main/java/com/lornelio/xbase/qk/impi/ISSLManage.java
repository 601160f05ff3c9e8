/*
 * Supplies the SSL socket factory and hostname verifier that an HTTPS client can be configured
 * with.
 */
package com.lornelio.xbase.qk.impi;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public interface ISSLManage {
    SSLSocketFactory getSSLSocketFactory();
    HostnameVerifier getHostnameVerifier();
}
