/*
 * Conversation-scoped Seam component "miscHome" for editing Person records through the shared
 * person home, giving each newly created person this category.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 潜在顧客のホームクラス。
 * </pre>
 * 
 */
@Name("miscHome")
@Scope(ScopeType.CONVERSATION)
public class MiscHome extends CommonPersonHome<Person> {

    private static final long serialVersionUID = -8063206059294133777L;

    @Override
    protected void initInstance() {
        super.initInstance();
        // This applies only while the instance is unmanaged, so a person loaded from storage keeps
        // the category it already has.
        if (!isManaged()) {
            super.instance.setCat("潜在顧客");
        }
    }
}
