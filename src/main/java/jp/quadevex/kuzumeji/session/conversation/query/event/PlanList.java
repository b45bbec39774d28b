/*
 * Searches plans for logged-in users in a request-scoped component. It matches one search pattern
 * against six text fields of each plan's activity and orders the results by activity number.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import jp.quadevex.kuzumeji.action.query.event.ActivityHintedList;
import jp.quadevex.kuzumeji.model.event.Plan;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanList extends ActivityHintedList<Plan> {

    private static final long serialVersionUID = -573576207085425062L;

    @Override
    public String getEjbql() {
        // A match in any one of the six fields is enough; the path through p.activity leaves out
        // plans that have no activity.
        return "select p from Plan p where (p.activity.no like #{patternActivity} or p.activity.alias like #{patternActivity} or p.activity.name like #{patternActivity} or p.activity.digest like #{patternActivity} or p.activity.project like #{patternActivity} or p.activity.phase like #{patternActivity}) order by p.activity.no";
    }
}
