// Stand-in for OkGo (com.lzy.okgo.model.Response): the outcome of one call, either the converted
// body or the exception that ended it, with OkHttp's raw response.
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable throwable;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    /** rawResponse is null when no answer came back. */
    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable throwable) {
        Response<T> response = new Response<>();
        response.rawResponse = rawResponse;
        response.throwable = throwable;
        return response;
    }

    public T body() {
        return body;
    }

    /** The HTTP status, or -1 when no answer came back. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public Throwable getException() {
        return throwable;
    }
}
