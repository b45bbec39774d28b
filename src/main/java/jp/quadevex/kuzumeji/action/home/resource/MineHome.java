/*
 * Conversation-scoped Seam component "mineHome" that edits a Person through the plain entity home,
 * so unlike the person homes it maps no company or unit numbers.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 本人のホームクラス。
 * </pre>
 * 
 */
@Name("mineHome")
@Scope(ScopeType.CONVERSATION)
public class MineHome extends CommonEntityHome<Person> {

    private static final long serialVersionUID = -1988032238688206829L;

}
