/*
 * Loads the plans of one selected activity that has a start date, for logged-in users. As a side
 * effect, getResultList publishes the first plan and its monthly header to the session. Seam
 * outjects thePlan and planHeader after each call, so other views can read them under those names.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.event.Plan;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planListByActivity")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanListByActivity extends ActivitySelectedList<Plan> {

    /**
     * required = false lets this stay null when no plan is found. The instance lives for one
     * request, so no value carries over from an earlier one.
     */
    @Out(required = false, scope = ScopeType.SESSION)
    private Plan thePlan;

    @Out(required = false, scope = ScopeType.SESSION)
    protected MonthlyHeader planHeader;

    private static final long serialVersionUID = 7692298222246192847L;

    public MonthlyHeader getPlanHeader() {
        return planHeader;
    }

    public void setPlanHeader(MonthlyHeader aMonthlyHeader) {
        planHeader = aMonthlyHeader;
    }

    @Override
    public List<Plan> getResultList() {
        List<Plan> plans = super.getResultList();
        // Only the first plan is used; with an empty list both fields keep whatever they held
        // before the call.
        if (plans.size() > 0) {
            thePlan = plans.get(0);
            planHeader = thePlan.prepareTimes();
        }
        return plans;
    }

    @Override
    public String getEjbql() {
        // the number is bound as a query parameter
        String ql = "select p from Plan p where p.activity.no = #{planListByActivity.selectedActivityNo}  and p.activity.startYmd is not null order by p.activity.no";
        return ql;
    }

    public String getSelectedActivityNo() {
        return super.activityNo;
    }
}
