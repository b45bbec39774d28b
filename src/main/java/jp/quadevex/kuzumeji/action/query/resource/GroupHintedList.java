/*
 * Base for group queries: it publishes the injected groupHint, converted by the base class, as the
 * event-scoped variable patternGroup.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;

public class GroupHintedList<E> extends CommonEntityQuery<E> {

	private static final long serialVersionUID = -3546854234405379794L;

	@In(required = false)
	protected String groupHint;

	@Factory(value = "patternGroup", scope = ScopeType.EVENT)
	public String getSearchPattern() {
		return super.getSearchPattern(groupHint);
	}
}
