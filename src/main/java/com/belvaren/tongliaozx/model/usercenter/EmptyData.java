/*
 * Declares no members, so an instance carries no data of its own.
 */
package com.belvaren.tongliaozx.model.usercenter;

public class EmptyData {
}
