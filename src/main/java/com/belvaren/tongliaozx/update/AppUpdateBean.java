package com.belvaren.tongliaozx.update;

import com.belvaren.tongliaozx.model.base.BaseEntity;
import com.belvaren.tongliaozx.model.version.VersionBean;

/**
 * Reply of the update check; data is the latest version.
 */
public class AppUpdateBean extends BaseEntity<VersionBean> {
}
