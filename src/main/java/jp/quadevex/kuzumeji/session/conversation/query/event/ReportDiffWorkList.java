/*
 * Lists Plans whose activity number matches a pattern and whose activity has a start date, ordered
 * by activity number, for logged-in users only. The query text pulls its pattern from the
 * event-scoped factory below, which builds it from the optionally injected activityNo via the
 * inherited getSearchPattern. Each returned Plan has its times and diff-work values prepared
 * before the list is handed back.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("reportDiffWorkList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ReportDiffWorkList extends CommonEntityQuery<Plan> {

	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = -8377512040350305776L;

	/*
	 * 
	 * Injections
	 * 
	 */
	@In(required = false)
	private String activityNo;

	/*
	 * 
	 * Methods
	 * 
	 */
	/**
	 * <p>{@inheritDoc}</p>
	 */
	@Override
	public String getEjbql() {
		// The like value is the EL variable filled by getPatternActivityNo4DiffWork, and
		// activities without a start date are left out.
		final String ql = String.format("select p from Plan p where p.activity.no like #{patternActivityNo4DiffWork} "
			+ " and p.activity.startYmd is not null order by p.activity.no");
		return ql;
	}

	/**
	 * <p>{@inheritDoc}</p>
	 */
	@Override
	public List<Plan> getResultList() {
		List<Plan> list = super.getResultList();
		for (Plan plan : list) {
			plan.prepareTimes();
			plan.prepareDiffWork();
		}
		return list;
	}

	/*
	 * 
	 * Factory
	 * 
	 */
	@Factory(value = "patternActivityNo4DiffWork", scope = ScopeType.EVENT)
	public String getPatternActivityNo4DiffWork() {
		// activityNo may be null because its injection is optional, so the resulting pattern rests
		// on getSearchPattern's handling of null.
		return super.getSearchPattern(this.activityNo);
	}

}
