/*
 * Generic response envelope. It is declared Serializable, but serializing one succeeds only if the
 * runtime content value is serializable too.
 */
package com.talravex.huaihai.bean.base;

import java.io.Serializable;

/**
 * 接口返回的外层数据：code 200 为成功，content 为数据
 */
public class ResponseData<T> implements Serializable {

    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
