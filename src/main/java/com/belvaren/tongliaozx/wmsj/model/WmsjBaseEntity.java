package com.belvaren.tongliaozx.wmsj.model;

/**
 * Reply envelope of the volunteer (wmsj) server: code is 0 on success, msg tells why otherwise.
 */
public class WmsjBaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
