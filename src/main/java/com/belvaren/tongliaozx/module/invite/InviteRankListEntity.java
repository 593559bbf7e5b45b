/*
 * A BaseEntity whose data payload is a list of InviteRankBean, one per ranking row.
 */
package com.belvaren.tongliaozx.module.invite;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.List;

public class InviteRankListEntity extends BaseEntity<List<InviteRankBean>> {
}
