/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.security;

import java.util.HashSet;
import java.util.Set;

import org.jboss.seam.container.Container;
import org.jboss.seam.faces.FacesMessages;

/**
 * ログイン中の利用者（コンポーネント名 identity、セッションスコープ）。
 * login() は authenticator コンポーネントの authenticate() で認証する。
 */
public class Identity {

    private String username;
    private String password;
    private boolean loggedIn;
    private final Set<String> roles = new HashSet<String>();

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void addRole(String role) {
        roles.add(role);
    }

    public boolean hasRole(String role) {
        return loggedIn && roles.contains(role);
    }

    /**
     * @return 成功すれば "loggedIn"、失敗すれば null
     */
    public String login() {
        loggedIn = false;
        roles.clear();
        Object ok;
        try {
            // The authenticate expression is fixed here, whereas Seam reads the authenticate
            // method from the identity component's configuration.
            ok = Container.instance().evaluate("#{authenticator.authenticate()}");
        } catch (RuntimeException e) {
            Container.instance().log(Identity.class).error("authenticate failed: #0", e);
            ok = Boolean.FALSE;
        }
        if (Boolean.TRUE.equals(ok)) {
            loggedIn = true;
            FacesMessages.instance().add("Welcome, " + username);
            return "loggedIn";
        }
        FacesMessages.instance().add("Login failed");
        return null;
    }

    /** セッションを終える。 */
    public void logout() {
        loggedIn = false;
        roles.clear();
        Container.instance().endSession();
    }
}
