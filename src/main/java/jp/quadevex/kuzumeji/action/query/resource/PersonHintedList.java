/*
 * Base for person queries: it exposes the injected personHint as the event-scoped variable
 * patternPerson, which subclass queries reference.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;

public class PersonHintedList<E> extends CommonEntityQuery<E> {

	private static final long serialVersionUID = 335147567609878785L;

	@In(required = false)
	protected String personHint;

	/**
	 * Evaluated by Seam on the first read of patternPerson in an event; the hint may be null when
	 * not set.
	 */
	@Factory(value = "patternPerson", scope = ScopeType.EVENT)
	public String getSearchPattern() {
		return super.getSearchPattern(personHint);
	}
}
