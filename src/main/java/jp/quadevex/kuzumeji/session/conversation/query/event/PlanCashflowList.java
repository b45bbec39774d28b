/*
 * Lists the cashflow rows of plans for one selected activity that has a start date, for logged-in
 * users, in a request-scoped component. The query reads the inherited activity number through
 * getSelectedActivityNo, and getResultList runs prepareCashflow on each fetched row before
 * returning the list.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.PlanCashflow;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planCashflowList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanCashflowList extends ActivitySelectedList<PlanCashflow> {

    private static final long serialVersionUID = -1439681592397368776L;

    public String getEjbql() {
        // the number is bound as a query parameter
        String ql = "select pc from PlanCashflow pc where pc.plan.activity.no = #{planCashflowList.selectedActivityNo} and pc.plan.activity.startYmd is not null order by pc.plan.activity.no";
        return ql;
    }

    /**
     * The query's EL expression reaches the inherited number through this getter and the component
     * name, so renaming either breaks the query.
     */
    public String getSelectedActivityNo() {
        return super.activityNo;
    }

    @Override
    public List<PlanCashflow> getResultList() {
        List<PlanCashflow> planCashflows = super.getResultList();
        for (PlanCashflow planCashflow : planCashflows) {
            planCashflow.prepareCashflow();
        }
        return planCashflows;
    }

}
