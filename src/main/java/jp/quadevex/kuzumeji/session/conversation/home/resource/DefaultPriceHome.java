/*
 * Conversation-scoped Seam home registered as priceHome that edits a DefaultPrice entity using
 * only the inherited CommonEntityHome behaviour.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.DefaultPrice;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 単価のホーム クラス
 */
@Name("priceHome")
@Scope(ScopeType.CONVERSATION)
public class DefaultPriceHome extends CommonEntityHome<DefaultPrice> {

	private static final long serialVersionUID = -2759711312678575381L;
}
