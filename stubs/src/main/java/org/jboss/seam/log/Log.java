/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.log;

/**
 * ログ。メッセージ中の #0, #1 … は引数で置き換える。
 */
public interface Log {
    /**
     * Seam's Log also has trace, fatal, isDebugEnabled-style checks and overloads taking a
     * Throwable.
     */
    void debug(Object message, Object... params);
    void info(Object message, Object... params);
    void warn(Object message, Object... params);
    void error(Object message, Object... params);
}
