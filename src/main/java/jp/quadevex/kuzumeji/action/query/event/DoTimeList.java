/*
 * Lists every time row without any filter, ordered by activity number, person number, month and
 * category through the parent Do.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.event.DoTime;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("doTimeList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoTimeList extends CommonEntityQuery<DoTime> {
	private static final long serialVersionUID = -4108182441751354715L;

	@Override
	public String getEjbql() {
		return "select dt from DoTime dt order by dt.doit.activity.no, dt.doit.person.no, dt.doit.ym, dt.cat";
	}
}
