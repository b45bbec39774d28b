/*
 * Lists every default price with no filter, available only to a logged-in identity. Rows are
 * sorted first by job rank and then by activity category, so all rows of one rank stay together.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.resource.DefaultPrice;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("priceList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DefaultPriceList extends CommonEntityQuery<DefaultPrice> {

	private static final long serialVersionUID = -4511288540796277117L;

	@Override
	public String getEjbql() {
		return "select dp from DefaultPrice dp order by dp.jobRank, dp.activityCat";
	}
}
