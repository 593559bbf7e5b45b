package com.belvaren.tongliaozx.net;

/**
 * The code and message of a reply read by MyCallback before the caller parses the rest.
 */
public class HttpErrorResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
