/*
 * Lists the persons planned on one selected activity. Each row is filled with its planned hours
 * and with a default cost and unit price, looked up by the person's job rank and the activity's
 * category. getTotalPayrollCost sums unit price times total time over that prepared list.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.List;

import javax.persistence.NoResultException;

import jp.quadevex.kuzumeji.model.event.PlanPerson;
import jp.quadevex.kuzumeji.model.resource.DefaultPrice;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("planPersonList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanPersonList extends ActivitySelectedList<PlanPerson> {

    private static final long serialVersionUID = -8377512040350305776L;

    public String getEjbql() {
        // the number is bound as a query parameter
        String ql = "select pp from PlanPerson pp where pp.plan.activity.no = #{planPersonList.selectedActivityNo}  and pp.plan.activity.startYmd is not null order by pp.plan.activity.no";
        return ql;
    }

    public String getSelectedActivityNo() {
        return super.activityNo;
    }

    @Override
    public List<PlanPerson> getResultList() {
        List<PlanPerson> planPersons = super.getResultList();
        for (PlanPerson planPerson : planPersons) {
            //プランの工数を設定する
            planPerson.prepareTimes();
            //プランの報酬単価を設定する
            DefaultPrice price = null;
            // getSingleResult throws NoResultException when nothing matches, and that case is
            // caught below. More than one price for the same rank and category throws a different
            // exception, which is not caught here.
            try {
                price = (DefaultPrice) getEntityManager().
                        createQuery("select dp from DefaultPrice dp where dp.jobRank=:jobRank and dp.activityCat=:activityCat").
                        setParameter("jobRank", planPerson.getPerson().getJobRank()).
                        setParameter("activityCat", planPerson.getPlan().getActivity().getCat()).
                        getSingleResult();
            } catch (NoResultException e) {
                // no default price for this rank and category; prices stay unset
            }
            if (price != null) {
                planPerson.setDefaultCostPrice(price.getPrice().getCost());
                planPerson.setDefaultUnitPrice(price.getPrice().getUnit());
            }
        }
        return planPersons;
    }

    /**
     * Re-runs getResultList, so each call repeats the price lookups. For example, a unit price of
     * 5000 and a total time of 8 add 40000; an empty list gives 0.
     */
    public double getTotalPayrollCost() {
        double totalPayroll = 0;
        for (PlanPerson pp : getResultList()) {
            // longValue drops any fraction of the unit price before the multiply.
            double payroll = pp.getUnitPrice().longValue() * pp.getWork().getTotalTime();
            totalPayroll += payroll;
        }
        return totalPayroll;
    }

}
