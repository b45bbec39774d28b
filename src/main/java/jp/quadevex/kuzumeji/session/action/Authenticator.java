/*
 * Contract for a login check that reports success as a boolean.
 */
package jp.quadevex.kuzumeji.session.action;

public interface Authenticator {
  boolean authenticate();
}
