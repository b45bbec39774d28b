/*
 * Narrows the inherited company search to category '購入先', matching patternCompany against six text
 * columns.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("purchaseList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PurchaseList extends CompanyList {

	private static final long serialVersionUID = 1365732968998868800L;

	@Override
	public String getEjbql() {
		// The category test is ANDed with the whole parenthesized OR group, so companies of other
		// categories never match; results are ordered by company number.
		return "select c from Company c where c.cat = '購入先'"
				+ " and (c.no like #{patternCompany} or c.alias like #{patternCompany}"
				+ " or c.name like #{patternCompany} or c.kana like #{patternCompany}"
				+ " or c.product like #{patternCompany} or c.note like #{patternCompany})"
				+ " order by c.no";
	}
}
