package com.belvaren.tongliaozx.model.subscribe;

/**
 * News of a department's author; no field of it is read.
 */
public class WriterListBean {
}
