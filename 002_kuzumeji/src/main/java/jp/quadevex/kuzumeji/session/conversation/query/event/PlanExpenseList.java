package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.entity.event.PlanExpense;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planExpenseList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanExpenseList extends ActivitySelectedList<PlanExpense> {

	private static final long serialVersionUID = -658274112042769285L;

	@Override
	public String getEjbql() {
		// itemNo and projectNo are bound as query parameters through EL
		final String ql =
				"select pe from PlanExpense pe " +
						"where (pe.plan.activity.no = #{itemNo} or pe.plan.activity.no = #{projectNo}) "
						+ "and pe.plan.activity.startYmd is not null "
						+ "order by pe.plan.activity.no";
		return ql;
	}

	@Override
	public List<PlanExpense> getResultList() {
		final List<PlanExpense> planExpenses = super.getResultList();
		for (final PlanExpense planExpense : planExpenses) {
			planExpense.prepareExpenses();
		}
		return planExpenses;
	}
}
