// Stand-in for LitePal (org.litepal.annotation.Column): marks a field's column. unique = true gives the
// column a UNIQUE constraint, so a row repeating its value is not saved.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;
}
