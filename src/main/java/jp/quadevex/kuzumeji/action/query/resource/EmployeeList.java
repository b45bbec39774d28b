/*
 * Lists people in any of the three employee categories whose number, name or kana matches
 * patternPerson, ordered by number.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("employeeList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class EmployeeList extends PersonList {

	private static final long serialVersionUID = 7234936435468377582L;

	@Override
	public String getEjbql() {
		// The three category tests sit in their own parentheses; without them the AND would bind
		// only to the last category.
		return "select p from Person p"
				+ " where (p.cat = '正社員' or p.cat = '契約社員' or p.cat = '協力社員') and (p.no like #{patternPerson} or p.name like #{patternPerson} or p.kana like #{patternPerson})"
				+ " order by p.no";
	}
}
