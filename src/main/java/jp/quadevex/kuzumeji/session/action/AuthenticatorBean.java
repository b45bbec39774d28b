/*
 * Checks a login for the Seam Identity and, on success, publishes the matching Person as the
 * session-scoped "mine". When a non-empty LDAP URL constant is configured, the password is checked
 * by LdapUtil and the Person is looked up by pid. Otherwise the number and password are matched
 * against the Person table. An active super-user may then switch to another active account given
 * by switchNo, keeping the previous number and name on the new Person. Finally the roles flagged
 * on the chosen Person are added to the Identity.
 */
package jp.quadevex.kuzumeji.session.action;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import jp.quadevex.kuzumeji.action.query.resource.ParamList;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.log.Log;
import org.jboss.seam.security.Identity;

/**
 * 認証サービス。
 */
@Stateless
@Name("authenticator")
public class AuthenticatorBean implements Authenticator {

    @Logger
    Log log;

    @PersistenceContext
    EntityManager em;

    @In(value="paramList", create=true, required=true)
    private ParamList paramList;

    @In
    Identity identity;
    
    /*
     * 一時的にアカウントを指定する。
     */
    @In(required=false, create=true)
    private String switchNo;

    /**
     * ログインした自分自身は、スコープ＝セッションの Person（担当者）インスタンスとして利用する。
     */
    @Out(value="mine", required=false, scope=ScopeType.SESSION)
    private Person mine;

    @Override
    public boolean authenticate() {

        // LDAP 接続先
        String ldapUrl = paramList.getConstantVal("LDAP接続先");
        // LDAP で認証する？
        boolean useLdap = (ldapUrl != null && ldapUrl.length() > 0);

        // 入力されたユーザ名とパスワード
        String username = identity.getUsername();
        String password = identity.getPassword();

        if (useLdap) {
            // LDAP で認証しに行く。

            /*
             * LDAP ドメイン（環境依存）
             * ・入力されたユーザ名に付加して認証用ドメイン形式にする 例：username@example.com
             */
            String ldapDomain = paramList.getConstantVal("LDAPドメイン");
            boolean useLdapDomain = (ldapDomain != null && ldapDomain.length() > 0);
            String ldapUserName = useLdapDomain? username + "@" + ldapDomain : username;

            // LDAP で認証
            boolean flag = LdapUtil.auth(ldapUrl, ldapUserName, password);
            if (flag == false) {
                log.warn("LDAP Login failed. [eno:#0]", username);
                return false;
            }
            else {
                // LDAP 認証 OK なら DB に従業員がいるかチェック。いなければログイン失敗。
                try {
                    // getSingleResult throws NoResultException when no Person has this pid, and
                    // NonUniqueResultException, which is not caught here, when more than one does.
                    mine = (Person) em
                    .createQuery("select a from Person a where a.pid=#{identity.username}")
                    .getSingleResult()
                    ;
                }
                catch (NoResultException e) {
                    log.warn("DB User NOT Found. [eno:#0]", username);
                    return false;
                }
            }
        }
        else {
            // DB で認証しに行く。
            try {
                // The login succeeds only if a Person's no and password both equal the entered
                // values.
                mine = (Person) em
                .createQuery("select a from Person a where a.no=#{identity.username} and a.password=#{identity.password}")
                .getSingleResult()
                ;
            } catch (NoResultException e) {
                log.warn("DB Login failed. [eno:#0]", username);
                return false;
            }
        }

        // 認証 OK (後は DB の世界)
        if (mine.isActive()) {
            log.info("Login successed. [no=#0,role[resource:#1,activity:#2,plan:#3,do:#4,check=#5,su=#6,sales=#7,customer=#8,accounting=#9]]",
                    mine.getNo(), 
                    mine.getRole().isResource(), 
                    mine.getRole().isActivity(), 
                    mine.getRole().isPlan(),
                    mine.getRole().isDoit(), 
                    mine.getRole().isCheck(), 
                    mine.getRole().isSu(),
                    mine.getRole().isSales(), 
                    mine.getRole().isCustomer(), 
                    mine.getRole().isAccounting()
            );
            // Switching runs only after the real user has passed the active check, and any failure
            // here rejects the whole login rather than keeping the original account.
            if (switchNo != null && switchNo.length() > 0) {
                // Swith account!
                if (mine.getRole().isSu()) {
                    // Swith OK
                    try {
                        log.debug("switchNo:#0", switchNo);
                        String originalNo = mine.getNo(); // Swich 前の番号
                        String originalName = mine.getName(); // Swich 前の名前
                        // The switch target is looked up by no alone, with no password, which is
                        // why only an account with the su role may reach it.
                        mine = (Person) em
                        .createQuery("select a from Person a where a.no=:pno")
                        .setParameter("pno", switchNo)
                        .getSingleResult()
                        ;
                        // Swich前の番号と名前をセット
                        mine.setOriginalNo(originalNo);
                        mine.setOriginalName(originalName);
                    }
                    catch (NoResultException e) {
                        log.warn("Switch failed. [eno:#0]", switchNo);
                        return false;
                    }
                }
                else {
                    // Switch 権限なし
                    log.error("Switch failed. NOT Allowed.");
                    return false;
                }

                // The switched-to account must be active as well; an inactive target rejects the
                // login even though the su user is active.
                if (mine.isActive() == false) {
                    log.warn("Switch failed. [eno:#0] is NOT Active.", switchNo);
                    return false;
                }
            }
        }
        else {
            // 無効フラグで止める。
            log.warn("Login failed. [eno:#0] is NOT Active.", username);
            return false;
        }

        // ここまで来たらセキュリティＯＫ
        // ロールを追加
        if (mine.getRole().isResource()) {
            // The roles come from the Person left in mine, so after a switch they are the target's
            // roles and not the su user's.
            identity.addRole("resource");
        }
        if (mine.getRole().isActivity()) {
            identity.addRole("activity");
        }
        if (mine.getRole().isPlan()) {
            identity.addRole("plan");
        }
        if (mine.getRole().isDoit()) {
            identity.addRole("do");
        }
        if (mine.getRole().isCheck()) {
            identity.addRole("check");
        }
        if (mine.getRole().isSu()) {
            identity.addRole("su");
        }
        if (mine.getRole().isSales()) {
            identity.addRole("sales");
        }
        if (mine.getRole().isCustomer()) {
            identity.addRole("customer");
        }
        if (mine.getRole().isAccounting()) {
            identity.addRole("accounting");
        }
        return true;
    }
}
