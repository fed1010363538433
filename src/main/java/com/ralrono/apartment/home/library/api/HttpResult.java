package com.ralrono.apartment.home.library.api;

/**
 * The answer of every call: ret 0 means success and content holds the data; otherwise msg says
 * what went wrong. timestamp is the server time of the data, kept for the caches.
 */
public class HttpResult<T> {

    private int ret;
    private String msg;
    private T content;
    private long timestamp;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "ret=" + ret +
                ", msg='" + msg + '\'' +
                ", content=" + content +
                ", timestamp=" + timestamp +
                '}';
    }
}
