/*
 * Marks a field, readable at runtime, for mapping to a database column with a column name and a
 * column type defaulting to TEXT.
 */
package com.lornelio.xbase.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface AnnFiled {
    String columnName() default "";
    String type() default "TEXT";
}
