/*
 * BaseEntity typed with an ArrayList of strings as its payload.
 */
package com.belvaren.tongliaozx.module.tougao;

import com.belvaren.tongliaozx.model.base.BaseEntity;

import java.util.ArrayList;

public class ArticalPicsUploadResultEntity extends BaseEntity<ArrayList<String>> {
}
