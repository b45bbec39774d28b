/*
 * Conversation-scoped Seam component "paramHome" that manages Param entities through the shared
 * entity home, adding no fields or overrides of its own.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.Param;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * パラメータのホームクラス。
 * </pre>
 * 
 */
@Name("paramHome")
@Scope(ScopeType.CONVERSATION)
public class ParamHome extends CommonEntityHome<Param> {

    private static final long serialVersionUID = -5555453631212981652L;

}
