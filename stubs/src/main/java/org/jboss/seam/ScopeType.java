/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam;

/** コンポーネントとコンテキスト変数のスコープ。 */
public enum ScopeType {
    /**
     * Only the constants; Seam's ScopeType also has methods such as getContext().
     */
    STATELESS, METHOD, EVENT, PAGE, CONVERSATION, SESSION, APPLICATION, BUSINESS_PROCESS, UNSPECIFIED
}
