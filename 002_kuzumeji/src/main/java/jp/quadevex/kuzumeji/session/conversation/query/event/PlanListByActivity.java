package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.entity.common.MonthlyHeader;
import jp.quadevex.kuzumeji.entity.event.Plan;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planListByActivity")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanListByActivity extends ActivitySelectedList<Plan> {

	private static final long serialVersionUID = 7692298222246192847L;

	@Out(required = false, scope = ScopeType.SESSION)
	private Plan thePlan;

	@Out(required = false, scope = ScopeType.SESSION)
	protected MonthlyHeader planHeader;

	public PlanListByActivity() {
		super();
	}

	public MonthlyHeader getPlanHeader() {
		return planHeader;
	}

	public void setPlanHeader(final MonthlyHeader aMonthlyHeader) {
		this.planHeader = aMonthlyHeader;
	}

	@Override
	public List<Plan> getResultList() {
		final List<Plan> plans = super.getResultList();
		if (plans.size() > 0) {
			thePlan = plans.get(0);
			planHeader = thePlan.prepareTimes();
		}
		return plans;
	}

	@Override
	public String getEjbql() {
		// itemNo and projectNo are bound as query parameters through EL
		final String ql =
				"select p from Plan p " +
						"where (p.activity.no = #{itemNo} or p.activity.alias = #{projectNo}) "
						+ "and p.activity.startYmd is not null "
						+ "order by p.activity.no";
		return ql;
	}
}
