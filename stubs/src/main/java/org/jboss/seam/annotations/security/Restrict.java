/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.annotations.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 式が真のときだけ呼び出しを許す。 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Restrict {
    String value() default "";
}
