package com.belvaren.tongliaozx.net;

/**
 * The body of a non-2xx reply, as MyCallback reads it.
 */
public class ErrorBodyBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
