package com.belvaren.tongliaozx.update;

/**
 * Reply of the update check; no field of it is read.
 */
public class AppUpdateBean {
}
