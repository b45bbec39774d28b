/*
 * Lists activities for logged-in users, matching one activity pattern against number, alias, name,
 * digest, project and phase, sorted by number.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.model.event.Activity;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("activityList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ActivityList
extends
    ActivityHintedList<Activity> {

    private static final long serialVersionUID = 9145865640042566802L;

    @Override
    public String getEjbql() {
        // "%" (null hint) and "%%" (empty hint) match every company, so the company clause is
        // dropped. Any other pattern also requires the activity's company number to match it.
        // Either way, a match on any one of the six fields is enough.
        return (getBusinessNo().equals("%") || getBusinessNo().equals("%%"))
            ? "select a from Activity a where (a.no like #{patternActivity} or a.alias like #{patternActivity} or a.name like #{patternActivity} or a.digest like #{patternActivity} or a.project like #{patternActivity} or a.phase like #{patternActivity}) order by a.no"
            : "select a from Activity a where (a.company.no like #{patternBusiness}) and (a.no like #{patternActivity} or a.alias like #{patternActivity} or a.name like #{patternActivity} or a.digest like #{patternActivity} or a.project like #{patternActivity} or a.phase like #{patternActivity}) order by a.no";
    }
}
