/*
 * Lists the sales projects of plans for one selected activity that has a start date, for logged-in
 * users. getResultList runs prepareSales on each row before returning the list.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.SalesProject;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("salesProjectList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class SalesProjectList extends ActivitySelectedList<SalesProject> {

    private static final long serialVersionUID = 5367758057097121303L;

    public String getEjbql() {
        // the number is bound as a query parameter
        String ql = "select sp from SalesProject sp where sp.plan.activity.no = #{salesProjectList.selectedActivityNo} and sp.plan.activity.startYmd is not null order by sp.plan.activity.no";
        return ql;
    }

    public String getSelectedActivityNo() {
        return super.activityNo;
    }

    @Override
    public List<SalesProject> getResultList() {
        List<SalesProject> saleses = super.getResultList();
        for (SalesProject sales : saleses) {
            sales.prepareSales();
        }
        return saleses;
    }

}
