/*
 * Supplies a login-restricted, request-scoped query over Person rows whose cat equals a single
 * fixed value. It matches them against one search pattern and sorts them by no.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * 協力社員リスト
 * 
 */
@Name("supportList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class SupportList extends PersonList {
    private static final long serialVersionUID = 7234936435468377582L;

    @Override
    public String getEjbql() {
        // This query differs from the regularList query only in the cat condition; the pattern
        // test on no, name and kana is identical.
        return "select p from Person p " +
                "where (p.cat = '協力社員') " +
               "and (p.no like #{patternPerson} or p.name like #{patternPerson} or p.kana like #{patternPerson}) " +
               "order by p.no";
    }
}
