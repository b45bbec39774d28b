/*
 * Checks a user name and password by trying a simple bind against an LDAP server through JNDI;
 * only whether the bind succeeds is kept.
 */
package jp.quadevex.kuzumeji.session.action;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * LDAP ユーティリティ。
 */
public final class LdapUtil {

    /**
     * Only static methods, so no instances are made.
     */
    private LdapUtil() {
    }

    /**
     * LDAP サーバへ簡易バインドして認証する。
     *
     * @param aUrl LDAP 接続先 (例：ldap://localhost:389)
     * @param aUser ユーザ名 (例：username@example.com)
     * @param aPassword パスワード
     * @return 認証できた場合は true
     */
    public static boolean auth(final String aUrl, final String aUser, final String aPassword) {
        // ユーザ名かパスワードが空だと匿名バインドになるので認証失敗とする。
        if (aUser == null || aUser.length() == 0 || aPassword == null || aPassword.length() == 0) {
            return false;
        }
        final Hashtable<String, String> env = new Hashtable<String, String>();
        // The JDK's built-in LDAP provider for JNDI.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        // Hashtable rejects null values, so a null aUrl throws NullPointerException instead of
        // returning false.
        env.put(Context.PROVIDER_URL, aUrl);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, aUser);
        env.put(Context.SECURITY_CREDENTIALS, aPassword);
        try {
            // Creating the context performs the bind, and it is closed at once because only
            // acceptance matters.
            new InitialDirContext(env).close();
            return true;
        } catch (final NamingException e) {
            // Wrong credentials, an unreachable server and a bad URL all end here as false.
            return false;
        }
    }
}
