package com.belvaren.tongliaozx.model.jifen;

/**
 * Rule of the points policy; no field of it is read.
 */
public class JifenRoleBean {
}
