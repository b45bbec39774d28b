/*
 * Lists the expense rows of plans for one selected activity that has a start date, and sums their
 * totals, for logged-in users in a request-scoped component. getResultList runs prepareExpenses on
 * each row, and getTotalExpense reads that prepared list.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.PlanExpense;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planExpenseList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanExpenseList extends ActivitySelectedList<PlanExpense> {

    private static final long serialVersionUID = -658274112042769285L;

    public String getEjbql() {
        // the number is bound as a query parameter
        String ql = "select pe from PlanExpense pe where pe.plan.activity.no = #{planExpenseList.selectedActivityNo}  and pe.plan.activity.startYmd is not null order by pe.plan.activity.no";
        return ql;
    }

    public String getSelectedActivityNo() {
        return super.activityNo;
    }

    @Override
    public List<PlanExpense> getResultList() {
        List<PlanExpense> planExpenses = super.getResultList();
        for (PlanExpense planExpense : planExpenses) {
            planExpense.prepareExpenses();
        }
        return planExpenses;
    }

    /**
     * Calls getResultList again, so the rows are prepared anew on each call; an empty list gives
     * 0.
     */
    public double getTotalExpense() {
        double totalExpense = 0;
        for (PlanExpense pe : getResultList()) {
            // longValue drops any fraction before the add, so a row total of 12.7 adds 12.
            double expense = pe.getWork().getTotalExpense().longValue();
            totalExpense += expense;
        }
        return totalExpense;
    }

}
