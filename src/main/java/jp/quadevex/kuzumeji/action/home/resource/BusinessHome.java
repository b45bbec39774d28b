/*
 * Conversation-scoped Seam component "businessHome" for editing Company records; it reuses the
 * shared company home and labels each new record with its category.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.model.resource.Company;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 顧客法人のホームクラス。
 * </pre>
 * 
 */
@Name("businessHome")
@Scope(ScopeType.CONVERSATION)
public class BusinessHome extends CommonCompanyHome<Company> {

    private static final long serialVersionUID = -2332477464998231014L;

    @Override
    protected void initInstance() {
        super.initInstance();
        // Runs only for a record not yet persisted, so a company loaded from the database keeps
        // the category it already has.
        if (!isManaged()) {
            super.instance.setCat("顧客法人");
        }
    }
}
