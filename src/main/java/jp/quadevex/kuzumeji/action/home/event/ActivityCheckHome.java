/*
 * Provides a conversation-scoped Seam home for ActivityCheck entities that adds nothing of its
 * own, so all loading and saving behaviour comes from CommonEntityHome.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.event.ActivityCheck;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("activityCheckHome")
@Scope(ScopeType.CONVERSATION)
public class ActivityCheckHome extends CommonEntityHome<ActivityCheck> {

	private static final long serialVersionUID = 3460827180967931198L;
}
