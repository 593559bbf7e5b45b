/*
 * Binds BaseEntity's type parameter to UserBean and adds num, which stays 0 if absent.
 */
package com.belvaren.tongliaozx.model.usercenter;

import com.google.gson.annotations.SerializedName;
import com.belvaren.tongliaozx.model.base.BaseEntity;

public class UserEntity extends BaseEntity<UserBean> {
    @SerializedName("num")
    public int num;

}
