/*
 * Builds the third profit-and-loss listing. It picks plans that have a start date and whose
 * activity number is like a pattern derived from an injected activity number. It then runs
 * prepareTimes and preparePls3 on each plan. The factory below supplies the pattern variable that
 * the query names, so the two names must stay in step.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("profitLoss3List")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ProfitLoss3List extends CommonEntityQuery<Plan> {

    private static final long serialVersionUID = -8377512040350305776L;

    /**
     * Injected from the context by name; required = false lets it be null.
     */
    @In(required = false)
    private String activityNo;

    @Override
    public String getEjbql() {
        String ql = String.format("select p from Plan p where p.activity.no like #{patternActivityNo4ProfitLoss3}  and p.activity.startYmd is not null order by p.activity.no");
        return ql;
    }

    @Override
    public List<Plan> getResultList() {
        List<Plan> plans = super.getResultList();
        for (Plan plan : plans) {
            plan.prepareTimes();
            plan.preparePls3();
        }
        return plans;
    }

    /**
     * Seam calls this when the variable is missing from the request and keeps the result for the
     * rest of that request.
     */
    @Factory(value = "patternActivityNo4ProfitLoss3", scope = ScopeType.EVENT)
    public String getActivityNo4ProfitLoss3() {
        return super.getSearchPattern(activityNo);
    }
}
