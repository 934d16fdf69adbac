/*
 * Declares a javax.inject scope annotation that is kept at runtime, for marking scoped bindings.
 */
package com.selmerex.internal.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value= RetentionPolicy.RUNTIME)
public @interface GlobalScope {
}
