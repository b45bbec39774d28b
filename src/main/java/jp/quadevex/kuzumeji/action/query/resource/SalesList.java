/*
 * Supplies a login-restricted, request-scoped query that lists UnitSales rows with no filter,
 * ordered by the owning unit's no and then by year.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.resource.UnitSales;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("salesList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class SalesList extends CommonEntityQuery<UnitSales> {
    private static final long serialVersionUID = 7095387931854377029L;

    @Override
    public String getEjbql() {
        // s.unit.no walks the unit association, so rows group per unit with their years following
        // in order.
        return "select s from UnitSales s " +
               "order by s.unit.no, s.year";
    }

}
