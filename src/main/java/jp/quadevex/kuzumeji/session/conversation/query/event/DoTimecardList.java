/*
 * Fetches the current user's timecard rows for the period held in ParamList, and prepares each
 * loaded entity before returning the list. The person is injected and created when absent. Both
 * the person number and the period are quoted into the query text. getId asks for the count and
 * then the list, so it reads prepared entities.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.DoTimecard;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.session.conversation.query.resource.ParamList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;
import org.jboss.seam.log.Log;

@Name("doTimecardList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoTimecardList extends CommonEntityQuery<DoTimecard> {

	private static final long serialVersionUID = 7057430906375374724L;

	@Logger
	Log log;

	@In(create = true, required = true)
	private Person mine;

	@In(create = true, required = false)
	private ParamList paramList;

	@Override
	public String getEjbql() {
		String personNo = mine.getNo();
		// Both injected components are dereferenced here, so mine and paramList must be present
		// whenever the query text is built.
		String period = paramList.getPeriod();

		String ql =
			String.format("select dt from DoTimecard dt where dt.person.no = '%s' and dt.ym = '%s'",
		               quoteLiteral(personNo), quoteLiteral(period));
		return ql;
	}

	private static String quoteLiteral(String aValue) {
		return aValue == null ? null : aValue.replace("'", "''");
	}

	/**
	 * Returns the first timecard's id as text, or null when the count finds no rows.
	 */
	public String getId() {
		return getResultCount() == 0 ? null : getResultList().get(0).getId().toString();
	}

	@Override
	public List<DoTimecard> getResultList() {
		// prepareProperty is applied to each row on every call, not only on the first load.
		List<DoTimecard> dts = super.getResultList();
		for (DoTimecard dt : dts) {
			dt.prepareProperty();
		}
		return dts;
	}
}
