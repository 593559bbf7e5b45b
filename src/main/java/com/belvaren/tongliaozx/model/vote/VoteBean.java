package com.belvaren.tongliaozx.model.vote;

/**
 * Vote; no field of it is read.
 */
public class VoteBean {
}
