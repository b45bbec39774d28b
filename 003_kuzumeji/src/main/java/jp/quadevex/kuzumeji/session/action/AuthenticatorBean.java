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

@Stateless
@Name("authenticator")
public class AuthenticatorBean implements Authenticator {
  @Logger
  Log log;

  @PersistenceContext
  EntityManager em;

  @In(value="paramList", create = true, required = true)
  private ParamList paramList;
  @In
  Identity identity;
  @In(required = false, create = true)
  private String switchNo;
  @Out(value = "mine", required = false, scope = ScopeType.SESSION)
  private Person mine;

  public boolean authenticate() {
    String ldapUrl = paramList.getConstantVal("LDAP接続先");
    boolean useLdap = ldapUrl!=null && ldapUrl.length()>0;

    String username = identity.getUsername();
    String password = identity.getPassword();
    // LDAP
    if(useLdap) {
      String ldapDomain = paramList.getConstantVal("LDAPドメイン");
      boolean useLdapDomain = ldapDomain!=null && ldapDomain.length()>0;
      String ldapUserName = useLdapDomain ? username+"@"+ldapDomain : username;
      boolean flag = LdapUtil.auth(ldapUrl, ldapUserName, password);
      if(!flag) {
        log.warn("LDAP Login failed. [eno:#0]", username);
        return false;
      }

      // DBからユーザを取得
      try {
        mine = (Person) em
          .createQuery("select a from Person a where a.pid=#{identity.username}")
          .getSingleResult();
      }
      catch (NoResultException e) {
        log.warn("DB User NOT Found. [eno:#0]", username);
        return false;
      }
    }
    // DB
    else {
      try {
        mine = (Person) em
          .createQuery("select a from Person a where a.no=#{identity.username} and a.password=#{identity.password}")
          .getSingleResult();
      }
      catch (NoResultException e) {
        log.warn("DB Login failed. [eno:#0]", username);
        return false;
      }
    }
    // 有効ユーザか確認
    if (!mine.isActive()) {
      log.warn("Login failed. [eno:#0] is NOT Active.", username);
      return false;
    }
    log.info("Login successed. [no=#0,role[resource:#1,activity:#2,plan:#3,do:#4,check=#5,su=#6,sales=#7]]", mine.getNo(),
        mine.getRole().isResource(), mine.getRole().isActivity(),
        mine.getRole().isPlan(), mine.getRole().isDoit(),
        mine.getRole().isCheck(), mine.getRole().isSu(), mine.getRole().isSales());
    // ユーザ切替（su権限のみ）
    if(switchNo!=null && switchNo.length()>0) {
      if(!mine.getRole().isSu()) {
        log.error("Switch failed. NOT Allowed.");
        return false;
      }

      try {
        log.debug("switchNo:#0", switchNo);

        String originalNo = mine.getNo();
        String originalName = mine.getName();

        mine = (Person) em
          .createQuery("select a from Person a where a.no=:pno")
          .setParameter("pno", switchNo)
          .getSingleResult();

        mine.setOriginalNo(originalNo);
        mine.setOriginalName(originalName);
      }
      catch (NoResultException e) {
        log.warn("Switch failed. [eno:#0]", switchNo);
        return false;
      }
      // 有効ユーザか確認
      if (!mine.isActive()) {
        log.warn("Switch failed. [eno:#0] is NOT Active.", switchNo);
        return false;
      }
    }
    // Authorization
    if (mine.getRole().isResource())
      identity.addRole("resource");
    if (mine.getRole().isActivity())
      identity.addRole("activity");
    if (mine.getRole().isPlan())
      identity.addRole("plan");
    if (mine.getRole().isDoit())
      identity.addRole("do");
    if (mine.getRole().isCheck())
      identity.addRole("check");
    if (mine.getRole().isSu())
      identity.addRole("su");
    if (mine.getRole().isSales())
      identity.addRole("sales");

    return true;
  }
}
