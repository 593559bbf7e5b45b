package com.belvaren.tongliaozx.wmsj.model;

import java.util.List;

/**
 * Reply with the service teams (id and name).
 */
public class FuwuduiListEntity extends WmsjBaseEntity<List<ContactSortModel>> {
}
