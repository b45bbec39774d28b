/*
 * Lists one month's Do records for people whose number matches a search pattern, sorted by
 * activity number, and exposes the month and person of the first result. The month is quoted into
 * the query text, while the person pattern is bound as a query parameter through the event-scoped
 * factory below.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.Date;

import jp.quadevex.kuzumeji.model.event.Do;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;
import org.jboss.seam.log.Log;

@Name("doListByPerson")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoListByPerson extends CommonEntityQuery<Do> {

	private static final long serialVersionUID = -6846709560910616425L;

	@Logger
	Log log;

	@In(required = false) private String ym;
	@In(required = false) private String employeeNo;
	
	@Override
	public String getEjbql() {
		// ym is pasted in as a literal, so quoteLiteral doubles its single quotes; a null ym is
		// formatted as the text null.
		String ql =
			String.format("select d from Do d where d.ym = '%s' and d.person.no like #{patternEmployeeNo2} order by d.activity.no",
		               quoteLiteral(ym));
		return ql;
	}

	private static String quoteLiteral(String aValue) {
		return aValue == null ? null : aValue.replace("'", "''");
	}
	
	@Factory(value = "patternEmployeeNo2", scope = ScopeType.EVENT)
	public String getPatternEmployeeNo() {
		return super.getSearchPattern(employeeNo);
	}

	public Date getYm() {
		for (Do doit : getResultList()) {
			return doit.getYm();
		}
		return null;
	}
	
	/**
	 * Returns the first row's person, or a new empty Person when the list is empty.
	 */
	public Person getEmployee() {
		for (Do doit : getResultList()) {
			return doit.getPerson();
		}
		return new Person();
	}
}
