/*
 * Marks a field to receive the view with the given id. It is kept at runtime so reflection can
 * read it.
 */
package com.dradera.mobile.core.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
