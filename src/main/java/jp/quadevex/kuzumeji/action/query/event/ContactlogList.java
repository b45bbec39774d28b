/*
 * Lists contact logs for logged-in users whose company number or name matches the company pattern.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.action.query.resource.CompanyHintedList;
import jp.quadevex.kuzumeji.model.event.Contactlog;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;
import org.jboss.seam.log.Log;

@Name("contactlogList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ContactlogList
extends
    CompanyHintedList<Contactlog> {

    private static final long serialVersionUID = 6995091825759669229L;

    @Logger
    Log log;
    
    public ContactlogList() {
        super();
    }

    @Override
    public String getEjbql() {
        // A match on either the number or the name is enough. The ordering groups logs by company
        // number, latest ymd first within each company.
        String ql = String.format(
            "select c from Contactlog c where c.company.no like #{patternCompany} or c.company.name like #{patternCompany} order by c.company.no, c.ymd desc", companyHint);
        return ql;
    }

}
