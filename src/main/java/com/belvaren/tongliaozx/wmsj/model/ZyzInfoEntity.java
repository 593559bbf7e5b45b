package com.belvaren.tongliaozx.wmsj.model;

/**
 * Reply with the user's volunteer application.
 */
public class ZyzInfoEntity extends WmsjBaseEntity<ZyzInfoBean> {
}
