// Stand-in for the Groundy library's a.g annotation, for this app.
package com.peltadex.groundy.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fills a callback parameter with the result's value under key a.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface g {

    String a();
}
