package com.belvaren.tongliaozx.wmsj.model;

/**
 * Reply of the order comment calls; only code and the message are read.
 */
public class CheckCommentEntity extends WmsjBaseEntity<Object> {
    /**
     * The wmsj server sends its message as msg.
     */
    public String getMessage() {
        return getMsg();
    }
}
