/*
 * Conversation-scoped Seam home named newsHome that edits a News entity using only the inherited
 * CommonEntityHome behaviour.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.News;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * お知らせのホーム クラス
 */
@Name("newsHome")
@Scope(ScopeType.CONVERSATION)
public class NewsHome extends CommonEntityHome<News> {

	private static final long serialVersionUID = -5555453631212981652L;
}
