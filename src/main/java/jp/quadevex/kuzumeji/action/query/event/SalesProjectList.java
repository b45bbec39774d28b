/*
 * Lists the sales projects of one activity, chosen by the activityNo inherited from
 * ActivitySelectedList. Only activities that have a start date are included. Sales figures are
 * prepared on each project before the list is returned.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.SalesProject;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("salesProjectList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class SalesProjectList extends ActivitySelectedList<SalesProject> {

	private static final long serialVersionUID = 5367758057097121303L;

	@Override
	public String getEjbql() {
		// Uses equality rather than like, so the activity number must match in full and no
		// wildcard is applied.
		String ql = String
				.format("select sp from SalesProject sp where sp.plan.activity.no = #{activityNo4SalesProject} and sp.plan.activity.startYmd is not null order by sp.plan.activity.no");
		return ql;
	}

	@Factory(value = "activityNo4SalesProject", scope = ScopeType.EVENT)
	public String getActivityNo4SalesProject() {
		return super.activityNo;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SalesProject> getResultList() {
		List<SalesProject> saleses = super.getResultList();
		for (SalesProject sales : saleses) {
			// Each project is changed in place before the list is returned.
			sales.prepareSales();
		}
		return saleses;
	}
}
