/*
 * Supplies a login-restricted, request-scoped query listing Unit entities with no filter, ordered
 * by no.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * チームリスト
 * 
 */
@Name("unitList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class UnitList extends CommonEntityQuery<Unit> {
    private static final long serialVersionUID = 468135038818917229L;

    @Override
    public String getEjbql() {
        // The query has no where clause and no parameters, so its result depends only on the
        // table's contents.
        return "select u from Unit u order by u.no";
    }
}
