/*
 * Edits a Person through CommonEntityHome directly, so it has no company or unit number mapping
 * and no preset category.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 自分自身のホーム クラス
 */
@Name("mineHome")
@Scope(ScopeType.CONVERSATION)
public class MineHome extends CommonEntityHome<Person> {
	
	private static final long serialVersionUID = -1988032238688206829L;

}
