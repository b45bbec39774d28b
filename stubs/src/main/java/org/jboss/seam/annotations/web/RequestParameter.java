/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.annotations.web;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 呼び出しの前にリクエストパラメータを注入する。 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface RequestParameter {
    String value() default "";
}
