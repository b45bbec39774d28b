/*
 * Wraps Seam's EntityQuery so that a PersistenceException while searching is logged as a warning,
 * reported to the page as one fixed faces message, and replaced by an empty list or a zero count.
 * It also turns a user's search text into a LIKE pattern. Subclasses supply the query text and
 * bind these patterns as parameters.
 */
package jp.quadevex.kuzumeji.action.query;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.persistence.PersistenceException;

import org.jboss.seam.framework.EntityQuery;

public abstract class CommonEntityQuery<E> 
extends
    EntityQuery
implements
    ICommonEntityQuery<E> {

    private static final long serialVersionUID = 468135038818917229L;

    private static final String MSG_SYSERR = "データ操作で想定外の例外を検知しました。システム運用者へご連絡ください。";

    @Override
    public List<E> getResultList() {
        try {
            List<E> results = super.getResultList();
            // A null list from the base query is also turned into an empty list, so callers can
            // iterate without a null check.
            return (results != null) ? results : new ArrayList<E>(0);
        }
        catch (PersistenceException e) {
            super.warn(e.getMessage());
            getFacesMessages().add(new FacesMessage(MSG_SYSERR));
            return new ArrayList<E>(0);
        }
    }

    @Override
    public Long getResultCount() {
        try {
            return super.getResultCount();
        }
        catch (PersistenceException e) {
            super.warn(e.getMessage());
            getFacesMessages().add(new FacesMessage(MSG_SYSERR));
            return new Long(0L);
        }
    }
    
    /**
     * A null input gives "%", which matches everything. Otherwise each '*' becomes '%' and the
     * text is wrapped, so "ab*c" becomes "%ab%c%" and "" becomes "%%".
     */
    public String getSearchPattern(String aSearchString) {
        return (aSearchString == null)
            ? "%"
            : '%' + aSearchString.replace('*', '%') + '%';
    }

}
