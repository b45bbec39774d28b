/*
 * Lists the DoExpense rows of a single fixed category through DoExpenseList with only the query
 * swapped, ordered by activity number, person number, date and category.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import jp.quadevex.kuzumeji.action.query.event.DoExpenseList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("doProjectList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoProjectList extends DoExpenseList {

	private static final long serialVersionUID = -8644059697214744726L;

	@Override
	public String getEjbql() {
		return "select de from DoExpense de where cat = '案件経費' order by de.doit.activity.no, de.doit.person.no, de.ymd, de.cat";
	}
}
