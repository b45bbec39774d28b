/*
 * Lists all companies ordered by number. It inherits the patternCompany factory, but this query
 * does not reference it, so every company is returned; the shown subclasses narrow it by category.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.model.resource.Company;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("companyList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class CompanyList extends CompanyHintedList<Company> {

	private static final long serialVersionUID = -2251703732600858291L;

	@Override
	public String getEjbql() {
		return "select c from Company c order by c.no";
	}
}
