/*
 * Extends the common entity query with itemNo, projectNo and activityNo, which Seam injects from
 * context variables of the same names.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.annotations.In;

public class ActivitySelectedList<E> extends CommonEntityQuery<E> {

	private static final long serialVersionUID = 6808117821532568695L;

	/**
	 * With required = false, a missing context variable raises no error and the field is null, so
	 * code using it must allow for null.
	 */
	@In(required = false)
	protected String itemNo;

	@In(required = false)
	protected String projectNo;

	@In(required = false)
	protected String activityNo;
}
