/*
 * Base for company queries: it exposes the injected companyHint as the event-scoped variable
 * patternCompany, which subclass queries reference.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;

public class CompanyHintedList<E> extends CommonEntityQuery<E> {

	private static final long serialVersionUID = 8044448964310489860L;

	@In(required = false)
	protected String companyHint;

	/**
	 * Seam calls this when patternCompany is first read in an event; the base class derives the
	 * value from the hint, which may be null.
	 */
	@Factory(value = "patternCompany", scope = ScopeType.EVENT)
	public String getSearchPattern() {
		return super.getSearchPattern(companyHint);
	}
}
