/*
 * Response wrapper whose payload is a list of WenzhengMessageBean.
 */
package com.belvaren.tongliaozx.module.wenzheng;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class WenzhengMessageListEntity extends BaseEntity<List<WenzhengMessageBean>> {

}
