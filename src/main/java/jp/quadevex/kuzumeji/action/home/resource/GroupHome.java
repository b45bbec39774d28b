/*
 * Conversation-scoped Seam component "groupHome" that manages Group entities entirely through the
 * shared entity home, with no fields or overrides of its own.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.Group;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 事業部のホームクラス。
 * </pre>
 * 
 */
@Name("groupHome")
@Scope(ScopeType.CONVERSATION)
public class GroupHome extends CommonEntityHome<Group> {

    private static final long serialVersionUID = -6512087116104711028L;

}
