/*
 * Binds BaseEntity's type parameter to a list of MessageBean and adds nothing else.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class MessageEntity extends BaseEntity<List<MessageBean>> {
}
