// Stand-in for the Groundy library's a.a annotation, for this app.
package com.peltadex.groundy.a;

import com.peltadex.groundy.GroundyTask;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a named callback (b) that the task class a sends.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a {

    Class<? extends GroundyTask> a();

    String b();
}
