// Stand-in for the Groundy library's a.f annotation, for this app.
package com.peltadex.groundy.a;

import com.peltadex.groundy.GroundyTask;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method called when a task of class a ends with a succeeded result.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface f {

    Class<? extends GroundyTask> a();
}
