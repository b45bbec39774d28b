/*
 * Searches the monthly rows of planned persons for logged-in users in a request-scoped component.
 * It matches one search pattern against six text fields of the activity, reached through person,
 * plan and activity, and orders the rows by activity number.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import jp.quadevex.kuzumeji.action.query.event.ActivityHintedList;
import jp.quadevex.kuzumeji.model.event.PlanPersonMonthly;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planTimeList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanTimeList extends ActivityHintedList<PlanPersonMonthly> {

    private static final long serialVersionUID = -2749703285804248617L;

    @Override
    public String getEjbql() {
        // One activity yields a row for each planned person and month; rows whose chain to an
        // activity is broken are left out.
        return "select pt from PlanPersonMonthly pt where (pt.planPerson.plan.activity.no like #{patternActivity} or pt.planPerson.plan.activity.alias like #{patternActivity} or pt.planPerson.plan.activity.name like #{patternActivity} or pt.planPerson.plan.activity.digest like #{patternActivity} or pt.planPerson.plan.activity.project like #{patternActivity} or pt.planPerson.plan.activity.phase like #{patternActivity}) order by pt.planPerson.plan.activity.no";
    }
}
