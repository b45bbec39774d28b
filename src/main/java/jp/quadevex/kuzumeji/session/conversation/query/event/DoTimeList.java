/*
 * Lists every DoTime row without any filter, ordered by activity number, person number, date and
 * category. The component is available only to logged-in users and lives for a single request.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import jp.quadevex.kuzumeji.model.event.DoTime;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("doTimeList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoTimeList extends CommonEntityQuery<DoTime> {

	private static final long serialVersionUID = -4108182441751354715L;
	
	public String getEjbql() {
		return "select dt from DoTime dt order by dt.doit.activity.no, dt.doit.person.no, dt.ymd, dt.cat";
	}
}
