/*
 * Conversation-scoped Seam component registered as "priceHome" rather than under its class name;
 * it manages DefaultPrice entities with the shared entity home as is.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.DefaultPrice;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 標準単価のホームクラス。
 * </pre>
 * 
 */
@Name("priceHome")
@Scope(ScopeType.CONVERSATION)
public class DefaultPriceHome extends CommonEntityHome<DefaultPrice> {

    private static final long serialVersionUID = -2759711312678575381L;

}
