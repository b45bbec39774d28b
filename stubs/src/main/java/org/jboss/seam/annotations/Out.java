/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jboss.seam.ScopeType;

/** 呼び出しの後でフィールドをコンテキスト変数として公開する。 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Out {
    String value() default "";
    boolean required() default true;
    ScopeType scope() default ScopeType.UNSPECIFIED;
}
