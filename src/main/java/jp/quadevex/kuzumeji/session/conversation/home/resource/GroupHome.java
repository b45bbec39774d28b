/*
 * Conversation-scoped Seam home named groupHome that edits a Group entity using only the inherited
 * CommonEntityHome behaviour.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Group;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * グループのホーム クラス
 */
@Name("groupHome")
@Scope(ScopeType.CONVERSATION)
public class GroupHome extends CommonEntityHome<Group> {

	private static final long serialVersionUID = -6512087116104711028L;

}
