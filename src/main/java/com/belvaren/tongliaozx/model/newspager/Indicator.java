package com.belvaren.tongliaozx.model.newspager;

/**
 * Entry of a journal's contents; no field of it is read.
 */
public class Indicator {
}
