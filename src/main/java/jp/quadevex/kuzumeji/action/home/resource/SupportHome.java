/*
 * Conversation-scoped Seam component "supportHome" for editing Person records through the shared
 * person home, labelling each new person with this category.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 協力社員のホームクラス。
 * </pre>
 * 
 */
@Name("supportHome")
@Scope(ScopeType.CONVERSATION)
public class SupportHome extends CommonPersonHome<Person> {

    private static final long serialVersionUID = 3718487583284731373L;

    @Override
    protected void initInstance() {
        super.initInstance();
        // This applies only to an unpersisted instance, so a person loaded for editing keeps the
        // category it already has.
        if (!isManaged()) {
            super.instance.setCat("協力社員");
        }
    }
}
