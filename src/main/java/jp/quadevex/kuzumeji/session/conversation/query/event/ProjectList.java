/*
 * Searches activities outside one excluded category for logged-in users. It matches a search
 * pattern against six text fields and, unless the business filter is a bare wildcard, also matches
 * the company number against a second pattern.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import jp.quadevex.kuzumeji.action.query.event.ActivityList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("projectList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ProjectList extends ActivityList {

    private static final long serialVersionUID = 7437823339446179049L;

    @Override
    public String getEjbql() {
        // A business number of % or %% would match every company number anyway, so the company
        // clause is dropped. Dropping it also keeps activities with no company, which the path
        // a.company.no would leave out.
        if (getBusinessNo().equals("%") || getBusinessNo().equals("%%")) {
            return "select a from Activity a where a.cat != '営業' and (a.no like #{patternActivity} or a.alias like #{patternActivity} or a.name like #{patternActivity} or a.digest like #{patternActivity} or a.project like #{patternActivity} or a.phase like #{patternActivity}) order by a.no";
        } else {
            return "select a from Activity a where a.cat != '営業' and (a.company.no like #{patternBusiness}) and (a.no like #{patternActivity} or a.alias like #{patternActivity} or a.name like #{patternActivity} or a.digest like #{patternActivity} or a.project like #{patternActivity} or a.phase like #{patternActivity}) order by a.no";
        }
    }
}
