/*
 * Lists plans whose activity number matches a search pattern and whose activity has a start date,
 * ordered by activity number. The pattern comes from the injected activityNo through the
 * event-scoped factory below and is resolved by the query as #{patternActivityNo4Cashflow}.
 * getCashflowList prepares each plan's times and, where present, its cashflow before returning the
 * list.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanCashflow;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * キャッシュフロー表示用の計画一覧クエリクラス
 */
@Name("reportCashflowList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ReportCashflowList extends CommonEntityQuery<Plan> {

	private static final long serialVersionUID = -8377512040350305776L;
	
	/**
	 * Optional, so the value handed to getSearchPattern may be null.
	 */
	@In(required = false)
	private String activityNo;
	
	public String getEjbql() {
		String ql = String.format("select p from Plan p where p.activity.no like #{patternActivityNo4Cashflow}  and p.activity.startYmd is not null order by p.activity.no");
		return ql;
	}
	
	public List<Plan> getCashflowList() {
		List<Plan> plans = super.getResultList();
		for (Plan plan: plans) {
			// Times are prepared for every plan. The cashflow steps run only when a cashflow
			// exists, with the PlanCashflow prepared before the plan's own cashflow.
			plan.prepareTimes();
			PlanCashflow planCashflow = plan.getCashflow();
			if (planCashflow != null) {
				planCashflow.prepareCashflow();
				plan.prepareCashflow();
			}
		}
    	return plans;
	}
	
	/**
	 * Supplies the EL variable the query reads, scoped to the event like this component.
	 */
	@Factory(value="patternActivityNo4Cashflow", scope = ScopeType.EVENT)
	public String getActivityNo4Cashflow() {
		return super.getSearchPattern(activityNo);
	}

}
