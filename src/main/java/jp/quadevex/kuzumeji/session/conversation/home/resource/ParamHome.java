/*
 * Conversation-scoped Seam home named paramHome that edits a Param entity using only the inherited
 * CommonEntityHome behaviour.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Param;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * パラメータのホーム クラス
 */
@Name("paramHome")
@Scope(ScopeType.CONVERSATION)
public class ParamHome extends CommonEntityHome<Param> {

	private static final long serialVersionUID = -5555453631212981652L;
}
