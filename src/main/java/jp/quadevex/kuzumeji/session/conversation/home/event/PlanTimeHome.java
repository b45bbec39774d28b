/*
 * Conversation-scoped Seam home named planTimeHome that edits one PlanPersonMonthly row using only
 * the behaviour inherited from CommonEntityHome.
 */
package jp.quadevex.kuzumeji.session.conversation.home.event;

import jp.quadevex.kuzumeji.model.event.PlanPersonMonthly;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * プランの担当社員の工数のホーム クラス
 */
@Name("planTimeHome")
@Scope(ScopeType.CONVERSATION)
public class PlanTimeHome extends CommonEntityHome<PlanPersonMonthly> {

	private static final long serialVersionUID = -4783764321314517633L;

}
