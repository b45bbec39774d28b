/*
 * Conversation-scoped Seam component "customerHome" for editing Person records through the shared
 * person home, labelling each newly created person with this category.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 顧客個人のホームクラス。
 * </pre>
 * 
 */
@Name("customerHome")
@Scope(ScopeType.CONVERSATION)
public class CustomerHome extends CommonPersonHome<Person> {

    private static final long serialVersionUID = 6997560742534254516L;

    @Override
    protected void initInstance() {
        super.initInstance();
        // The category is set only on an unpersisted instance, so an existing person loaded for
        // editing keeps the category it already has.
        if (!isManaged()) {
            super.instance.setCat("顧客個人");
        }
    }
}
