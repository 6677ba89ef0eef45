package com.pelsatro.golfpad.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Annotation for documenting methods that should not be invoked. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface DoNotCall {
    /**
     * Optional reason, empty by default. CLASS retention keeps it out of runtime reflection.
     */
    String value() default "";
}
