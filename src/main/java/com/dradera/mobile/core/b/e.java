package com.dradera.mobile.core.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 视图注入：base.b 填入 id 为 a 的视图 */
@Retention(RetentionPolicy.RUNTIME)
public @interface e {
    int a();
}
