/*
 * Lists the plans of started activities whose activity number matches a search pattern, then fills
 * derived fields on each plan before returning them. The query's EL expression is resolved through
 * the factory below, which turns the injected activityNo into a pattern. getResultList then runs
 * two preparation steps on every plan.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.event.Plan;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("reportDiffPlList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ReportDiffPlList extends CommonEntityQuery<Plan> {

	private static final long serialVersionUID = -8377512040350305776L;

	@In(required = false)
	private String activityNo;

	@Override
	public String getEjbql() {
		// String.format with no arguments returns the text unchanged as long as it holds no
		// percent sign; plans whose activity lacks a start date are excluded.
		String ql = String.format(
				"select p from Plan p where p.activity.no like #{patternActivityNo4DiffPl} "
						+ " and p.activity.startYmd is not null order by p.activity.no");
		return ql;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Plan> getResultList() {
		List<Plan> plans = super.getResultList();
		for (Plan plan : plans) {
			// Each plan is changed in place, so the list returned is the same one the base query
			// produced.
			plan.prepareTimes();
			plan.prepareDiffPl();
		}
		return plans;
	}

	@Factory(value = "patternActivityNo4DiffPl", scope = ScopeType.EVENT)
	public String getActivityNo4DiffPl() {
		return super.getSearchPattern(activityNo);
	}
}
