/*
 * Generic envelope pairing an integer status code and a message with a typed content payload.
 */
package com.talravex.huaihai.base.xxbase.http.bean;

import java.io.Serializable;

public class HttpRoot<T> implements Serializable{

    public int code;
    public String message;
    public T content;

}
