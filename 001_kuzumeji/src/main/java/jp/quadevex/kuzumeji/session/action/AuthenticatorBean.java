package jp.quadevex.kuzumeji.session.action;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import jp.quadevex.kuzumeji.entity.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.query.resource.ParamList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.log.Log;
import org.jboss.seam.security.Identity;

@Name("authenticator")
@Stateless
public class AuthenticatorBean implements Authenticator {

    @Logger
    Log log;

    @PersistenceContext
    EntityManager em;

    @In(required = true, create = true)
    private ParamList paramList;

    @In
    Identity identity;

    @In(required = false, create = true)
    private String switchNo;

    @Out(required = false, scope = ScopeType.SESSION)
    private Person mine;

    /**
     * Authenticate
     * @return 認証結果
     */
    public boolean authenticate() {

        // LDAPの接続先を取得。
        String ldapUrl = paramList.getConstantVal("LDAP接続先");
        // LDAPを使うかを判定。
        boolean useLdap = (ldapUrl != null) && (ldapUrl.length() > 0);

        // Seamのログインユーザを取得。
        String username = identity.getUsername();
        String password = identity.getPassword();

        if (useLdap) {
            // Domainの設定を取得。
            String ldapDomain = paramList.getConstantVal("LDAPドメイン");
            // Domainの設定があるか判定。
            boolean useLdapDomain = (ldapDomain != null) && (ldapDomain.length() > 0);
            // LDAP認証する場合は、Seamのログインユーザにドメインを加えた値を使う。
            String ldapUserName = useLdapDomain ? username + "@" + ldapDomain : username;

            // LDAP認証。
            boolean flag = LdapUtil.auth(ldapUrl, ldapUserName, password);
            if (!flag) {
                log.warn("LDAP Login failed. [eno:#0]", username);
                return false;
            }

            // ログインユーザがPIDと一致するユーザを検索。
            try {
                mine = (Person) em.createQuery("select a from Person a where a.pid=#{identity.username}")
                        .getSingleResult();
            } catch (NoResultException e) {
                log.warn("DB User NOT Found. [eno:#0]", username);
                return false;
            }

        } else {
            // 社員番号とPasswordが一致するユーザを検索。
            try {
                mine = (Person) em
                        .createQuery("select a from Person a where a.no=#{identity.username} and a.password=#{identity.password}")
                        .getSingleResult();
            } catch (NoResultException e) {
                log.warn("DB Login failed. [eno:#0]", username);
                return false;
            }
        }

        // Activeでなければエラー。
        if (!mine.isActive()) {
            log.warn("Login failed. [eno:#0] is NOT Active.", username);
            return false;
        }

        log
                .info(
                        "Login successed. [no=#0,role[resource:#1,activity:#2,plan:#3,do:#4,check=#5,su=#6,sales=#7,customer=#8,accounting=#9]]",
                        mine.getNo(), mine.getRole().isResource(), mine.getRole().isActivity(), mine.getRole().isPlan(),
                        mine.getRole().isDoit(), mine.getRole().isCheck(), mine.getRole().isSu(), mine.getRole().isSales(),
                        mine.getRole().isCustomer(), mine.getRole().isAccounting());

        // Switchの値がある場合。社員番号が指定されたとみなす。
        if (switchNo != null && switchNo.length() > 0) {
            // Admin以外ならエラー。
            if (!mine.getRole().isSu()) {
                log.error("Switch failed. NOT Allowed.");
                return false;
            }

            try {
                log.debug("switchNo:#0", switchNo);
                // 今までの社員番号・名前を退避。
                String originalNo = mine.getNo();
                String originalName = mine.getName();
                // 切り替えるユーザを検索取得。
                mine = (Person) em.createQuery("select a from Person a where a.no=:pno").setParameter("pno", switchNo).getSingleResult();
                mine.setOriginalNo(originalNo);
                mine.setOriginalName(originalName);
            } catch (NoResultException e) {
                log.warn("Switch failed. [eno:#0]", switchNo);
                return false;
            }

            // Activeでなければエラー。
            if (!mine.isActive()) {
                log.warn("Switch failed. [eno:#0] is NOT Active.", switchNo);
                return false;
            }

        }

        // Seamにロールを足しこむ。

        if (mine.getRole().isResource()) {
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
