/*
 * Narrows the inherited company search to category '協力会社', matching patternCompany against number,
 * alias, name, kana, product and note.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("partnerList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PartnerList extends CompanyList {

	private static final long serialVersionUID = -66631635205797697L;

	@Override
	public String getEjbql() {
		// The parenthesized OR group keeps the category test applied to every branch; results are
		// ordered by company number.
		return "select c from Company c where c.cat = '協力会社'"
				+ " and (c.no like #{patternCompany} or c.alias like #{patternCompany}"
				+ " or c.name like #{patternCompany} or c.kana like #{patternCompany}"
				+ " or c.product like #{patternCompany} or c.note like #{patternCompany})"
				+ " order by c.no";
	}
}
