/*
 * Lists the DoExpense rows of one fixed category, reusing DoExpenseList and replacing only its
 * query, sorted by activity number, person number, date and category.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import jp.quadevex.kuzumeji.action.query.event.DoExpenseList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("doPartnerList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoPartnerList extends DoExpenseList {

	private static final long serialVersionUID = -1530226655677889489L;
	
	@Override
	public String getEjbql() {
		return "select de from DoExpense de where cat = '外注費' order by de.doit.activity.no, de.doit.person.no, de.ymd, de.cat";
	}
}
