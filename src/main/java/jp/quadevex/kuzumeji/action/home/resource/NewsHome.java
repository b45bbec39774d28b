/*
 * Conversation-scoped Seam component "newsHome" that manages News entities through the shared
 * entity home, adding no fields or overrides of its own.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.News;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * ニュースのホームクラス。
 * </pre>
 * 
 */
@Name("newsHome")
@Scope(ScopeType.CONVERSATION)
public class NewsHome extends CommonEntityHome<News> {

    private static final long serialVersionUID = -5555453631212981652L;

}
