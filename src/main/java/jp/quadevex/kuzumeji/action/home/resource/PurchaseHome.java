/*
 * Conversation-scoped Seam component "purchaseHome" for editing Company records through the shared
 * company home, tagging each new company with this category.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.model.resource.Company;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 購入先のホームクラス。
 * </pre>
 * 
 */
@Name("purchaseHome")
@Scope(ScopeType.CONVERSATION)
public class PurchaseHome extends CommonCompanyHome<Company> {

    private static final long serialVersionUID = -3699403711598645567L;

    @Override
    protected void initInstance() {
        super.initInstance();
        // This is skipped for managed instances, so reopening an existing company does not
        // overwrite its stored category.
        if (!isManaged()) {
            super.instance.setCat("購入先");
        }
    }
}
