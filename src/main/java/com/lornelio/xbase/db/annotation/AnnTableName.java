/*
 * Marks a class, readable at runtime, with the table name MSelect.finds uses instead of the
 * lowercased simple class name.
 */
package com.lornelio.xbase.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface AnnTableName {
    String value();
}
