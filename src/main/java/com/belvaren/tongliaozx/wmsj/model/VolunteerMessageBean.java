package com.belvaren.tongliaozx.wmsj.model;

/**
 * Step of the volunteer application: result (op_value), reason and time.
 */
public class VolunteerMessageBean {
    private String op_value;
    private String op_reason;
    private String op_time;

    public String getOp_value() {
        return op_value;
    }

    public String getOp_reason() {
        return op_reason;
    }

    public String getOp_time() {
        return op_time;
    }
}
