/* Stand-in for AnyPref (net.nashlegend.anypref), which is not served: marks a list field kept by AnyPref. */
package net.nashlegend.anypref.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Informational: the stand-in keeps the list with its elements' fields. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrefArrayList {
}
