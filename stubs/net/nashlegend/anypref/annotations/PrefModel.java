/* Stand-in for AnyPref (net.nashlegend.anypref), which is not served: marks a class kept by AnyPref. */
package net.nashlegend.anypref.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Informational: the stand-in keeps any class's fields. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PrefModel {
}
