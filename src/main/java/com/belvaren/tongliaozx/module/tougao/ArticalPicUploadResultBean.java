/*
 * An empty class with no fields or methods.
 */
package com.belvaren.tongliaozx.module.tougao;

public class ArticalPicUploadResultBean {
}
