/*
 * Lists people of category '顧客個人' whose number, name or kana matches patternPerson, ordered by
 * number. The pattern comes from the factory inherited through PersonList.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("personList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class CustomerList extends PersonList {

	private static final long serialVersionUID = -6013840948412049164L;

	@Override
	public String getEjbql() {
		// Both condition groups are parenthesized, so the category test applies to every OR
		// branch.
		return "select p from Person p where (p.cat = '顧客個人') and (p.no like #{patternPerson} or p.name like #{patternPerson} or p.kana like #{patternPerson})"
				+ " order by p.no";
	}
}
