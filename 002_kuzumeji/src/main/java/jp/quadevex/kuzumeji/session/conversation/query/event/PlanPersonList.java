package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.entity.event.PlanPerson;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planPersonList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanPersonList extends ActivitySelectedList<PlanPerson> {

	private static final long serialVersionUID = -8377512040350305776L;

	@Override
	public String getEjbql() {
		// itemNo and projectNo are bound as query parameters through EL
		final String ql =
				"select pp from PlanPerson pp " +
						"where (pp.plan.activity.no = #{itemNo} or pp.plan.activity.no = #{projectNo}) "
						+ "and pp.plan.activity.startYmd is not null "
						+ "order by pp.plan.activity.no";
		return ql;
	}

	@Override
	public List<PlanPerson> getResultList() {
		final List<PlanPerson> planPersons = super.getResultList();
		for (final PlanPerson planPerson : planPersons) {
			planPerson.prepareTimes();
		}
		return planPersons;
	}
}
