package com.belvaren.tongliaozx.model.zhengwu;

/**
 * Leader to subscribe to; no field of it is read.
 */
public class SubScribeLeaderBean {
}
