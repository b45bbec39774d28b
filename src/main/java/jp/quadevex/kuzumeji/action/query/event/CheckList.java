/*
 * Drives monthly approval of Do records for the current user. The query selects one period's
 * records, filtered by activity and employee patterns. Each getResultList call recomputes
 * per-record canApproveTime and canApproveExpense flags. These come from the user's role and the
 * activity's unit manager and leader. Approve methods advance marked, approvable records one
 * status step: "未承認", then "案件承認", then "社員承認", then "経理承認". Reject methods set "差戻" on every
 * record of the affected people for that period. setMark and clearMark toggle the marked flag that
 * both rely on.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.NoResultException;

import jp.quadevex.kuzumeji.action.query.resource.ParamList;
import jp.quadevex.kuzumeji.model.common.Role;
import jp.quadevex.kuzumeji.model.event.Do;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("checkList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class CheckList
extends
    DoList {

    private static final long serialVersionUID = -6541063213749374254L;

    /**
     * Optional and injected. A null or empty value turns into a pattern that matches every
     * activity number.
     */
    @In(required = false)
    private String activityNo = "";

    @In(required = false)
    private String employeeNo = "";
    
    /**
     * Supplies the period. Its text plus "-01" is compared with Do.ym in both this query and
     * getDoByPersonNo, so both see the same month.
     */
    @In(create = true, required = false)
    private ParamList paramList;

    /**
     * The current user, which is required. Their role and person number decide which records they
     * may approve.
     */
    @In(create = true, required = true)
    private Person mine;
    
    public CheckList() {
        super();
    }

    @Override
    public String getEjbql() {
        // The period is written straight into the query text, while the two patterns are bound
        // through the factories below.
        String period = paramList.getPeriod() + "-01";
        String ql = String.format(
                "select d from Do d where d.ym = '%s' and d.activity.no like #{patternActivityNo} and d.person.no like #{patternEmployeeNo} order by d.activity.no", period);
        return ql;
    }

    @Factory(value = "patternActivityNo", scope = ScopeType.EVENT)
    public String getActivityNo() {
        return super.getSearchPattern(activityNo);
    }

    @Factory(value = "patternEmployeeNo", scope = ScopeType.EVENT)
    public String getEmployeeNo() {
        return super.getSearchPattern(employeeNo);
    }

    /**
     * Returns true as soon as one loaded record with time confirmation set is approvable by the
     * user. Accounting may act on "未承認", "案件承認" and "社員承認". The activity unit's manager may act on
     * the first two, and the activity leader only on "未承認". For example, a unit manager gets true
     * for a record at "案件承認" but not for one at "社員承認". Null or other statuses are skipped, and an
     * empty list gives false.
     */
    public boolean isCanApproveTime() {
        for (Do doit : getResultList()) {
            if (doit.isConfirmTime() == false) {
                continue;
            }
            String sts = doit.getCheckTimeSts();
            Role role = mine.getRole();
            if (sts == null) {
                continue;
            }
            else if (sts.equals("未承認")) {
                if (role.isAccounting()) {
                    return true;
                }
                // A null unit skips the manager check, and "未承認" still falls through to the leader
                // check below.
                Unit u = doit.getActivity().getUnit();
                if (u != null) {
                    Person p = u.getManager();
                    if (p != null && p.getNo().equals(mine.getNo())) {
                        return true;
                    }
                }
                // Only at "未承認" can the activity leader approve.
                Person p = doit.getActivity().getLeader();
                if (p != null && p.getNo().equals(mine.getNo())) {
                    return true;
                }
            }
            else if (sts.equals("案件承認")) {
                if (role.isAccounting()) {
                    return true;
                }
                Unit u = doit.getActivity().getUnit();
                if (u != null) {
                    Person p = u.getManager();
                    if (p != null && p.getNo().equals(mine.getNo())) {
                        return true;
                    }
                }
            }
            else if (sts.equals("社員承認")) {
                if (role.isAccounting()) {
                    return true;
                }
            }
            else if (sts.equals("経理承認")) {
                continue;
            }
            else if (sts.equals("差戻")) {
                continue;
            }
            else {
                continue;
            }
        }
        return false;
    }

    /**
     * Applies the same rules as isCanApproveTime, but reads the expense confirmation flag and the
     * expense status.
     */
    public boolean isCanApproveExpense() {
        for (Do doit : getResultList()) {
            if (doit.isConfirmExpense() == false) {
                continue;
            }
            String sts = doit.getCheckExpenseSts();
            Role role = mine.getRole();
            if (sts == null) {
                continue;
            }
            else if (sts.equals("未承認")) {
                if (role.isAccounting()) {
                    return true;
                }
                Unit u = doit.getActivity().getUnit();
                if (u != null) {
                    Person p = u.getManager();
                    if (p != null && p.getNo().equals(mine.getNo())) {
                        return true;
                    }
                }
                Person p = doit.getActivity().getLeader();
                if (p != null && p.getNo().equals(mine.getNo())) {
                    return true;
                }
            }
            else if (sts.equals("案件承認")) {
                if (role.isAccounting()) {
                    return true;
                }
                Unit u = doit.getActivity().getUnit();
                if (u != null) {
                    Person p = u.getManager();
                    if (p != null && p.getNo().equals(mine.getNo())) {
                        return true;
                    }
                }
            }
            else if (sts.equals("社員承認")) {
                if (role.isAccounting()) {
                    return true;
                }
            }
            else if (sts.equals("経理承認")) {
                continue;
            }
            else if (sts.equals("差戻")) {
                continue;
            }
            else {
                continue;
            }
        }
        return false;
    }

    /**
     * Joins the current transaction, then moves each marked record that is flagged approvable one
     * step on. Because getResultList recomputes the flag for the current user just before this,
     * the check reflects their rights on the current status.
     */
    public void approveTime() {
        getEntityManager().joinTransaction();
        for (Do doit : getResultList()) {
            // Records that are not marked or not approvable are left alone.
            if (doit.isMarked() == false || doit.isCanApproveTime() == false) {
                continue;
            }
            String sts = doit.getCheckTimeSts();
            if (sts == null) {
                continue;
            }
            else if (sts.equals("未承認")) {
                // The loop visits each record once, so one call moves a record by a single step.
                // For example, "未承認" becomes "案件承認", and moving it to "社員承認" takes a second call.
                doit.setCheckTimeSts("案件承認");
            }
            else if (sts.equals("案件承認")) {
                doit.setCheckTimeSts("社員承認");
            }
            else if (sts.equals("社員承認")) {
                doit.setCheckTimeSts("経理承認");
            }
            else if (sts.equals("経理承認")) {
                continue; // 既に了承されているので処理しない。
            }
            else if (sts.equals("差戻")) {
                continue;
            }
        }
        // Flushes the status changes within the joined transaction.
        getEntityManager().flush();
    }
    
    /**
     * Collects the person numbers of marked, approvable records whose status is not null, "経理承認"
     * or "差戻". It then sets "差戻" and the current time on every Do of those people in the period.
     * That covers all such records, not only the marked ones.
     */
    public void rejectTime() {
        getEntityManager().joinTransaction();
        // 差戻す Person.no を覚えておく。
        Set<String> persons = new HashSet<String>();
        for (Do doit : getResultList()) {
            if (doit.isMarked() == false || doit.isCanApproveTime() == false) {
                continue;
            }
            else {
                String sts = doit.getCheckTimeSts();
                if (sts == null) {
                    continue;
                }
                else if (sts.equals("経理承認")) {
                    continue; // 既に了承されているので処理しない。
                }
                else if (sts.equals("差戻")) {
                    continue;
                }
                else {
                    persons.add(doit.getPerson().getNo());
                }
            }
        }
        for (String personNo : persons) {
            // This lookup ignores the activity and employee filters, so records outside the
            // current list are reset too.
            List<Do> dos = getDoByPersonNo(personNo);
            for (Do doit : dos) {
                doit.setCheckTimeSts("差戻");
                doit.setRejectTimeDate(new Date());
            }
        }
        getEntityManager().flush();
    }

    /**
     * Expense counterpart of approveTime. It checks the expense approvable flag and advances the
     * expense status along the same steps.
     */
    public void approveExpense() {
        getEntityManager().joinTransaction();
        for (Do doit : getResultList()) {
            if (doit.isMarked() == false || doit.isCanApproveExpense() == false) {
                continue;
            }
            String sts = doit.getCheckExpenseSts();
            if (sts == null) {
                continue;
            }
            else if (sts.equals("未承認")) {
                doit.setCheckExpenseSts("案件承認");
            }
            else if (sts.equals("案件承認")) {
                doit.setCheckExpenseSts("社員承認");
            }
            else if (sts.equals("社員承認")) {
                doit.setCheckExpenseSts("経理承認");
            }
            else if (sts.equals("経理承認")) {
                continue; // 既に了承されているので処理しない。
            }
            else if (sts.equals("差戻")) {
                continue;
            }
        }
        getEntityManager().flush();
    }
    
    /**
     * Expense counterpart of rejectTime. It resets the expense status and expense rejection date
     * on every record of each affected person in the period.
     */
    public void rejectExpense() {
        getEntityManager().joinTransaction();
        // 差戻す Person.no を覚えておく。
        Set<String> persons = new HashSet<String>();
        for (Do doit : getResultList()) {
            if (doit.isMarked() == false || doit.isCanApproveExpense() == false) {
                continue;
            }
            else {
                String sts = doit.getCheckExpenseSts();
                if (sts == null) {
                    continue;
                }
                else if (sts.equals("経理承認")) {
                    continue; // 既に了承されているので処理しない。
                }
                else if (sts.equals("差戻")) {
                    continue;
                }
                else {
                    persons.add(doit.getPerson().getNo());
                }
            }
        }
        for (String personNo : persons) {
            List<Do> dos = getDoByPersonNo(personNo);
            for (Do doit : dos) {
                doit.setCheckExpenseSts("差戻");
                doit.setRejectExpenseDate(new Date());
            }
        }
        getEntityManager().flush();
    }
    
    /**
     * Marks every record in the current result list, so a following approve or reject considers
     * all of them.
     */
    public void setMark() {
        for (Do doit : getResultList()) {
            doit.setMarked(true);
        }
    }

    /**
     * Unmarks every record in the current result list.
     */
    public void clearMark() {
        for (Do doit : getResultList()) {
            doit.setMarked(false);
        }
    }

    /**
     * Returns all Do records of one person for the configured period. The person number is bound
     * as a parameter, while the period is written into the query text.
     */
    private List<Do> getDoByPersonNo(String aPersonNo) {
        try {
            String ql = String.format(
                "select d from Do d where d.ym='%s' and d.person.no=:personNo",
                paramList.getPeriod() + "-01");
            return getEntityManager().createQuery(ql).setParameter("personNo", aPersonNo).getResultList();
        }
        catch (NoResultException e) {
            return new ArrayList<Do>();
        }
    }

    /**
     * Loads the records, then recomputes both approvable flags on each by the same rules as
     * isCanApproveTime and isCanApproveExpense. It returns the same list object. Every other
     * method here reads records through this override.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<Do> getResultList() {
        List<Do> dos = super.getResultList();
        for (Do doit : dos) {
            // The flag is reset first so that a record whose status or confirmation no longer
            // qualifies does not keep a stale true.
            doit.setCanApproveTime(false);
            if (doit.isConfirmTime() == false) {
                continue;
            }
            String sts = doit.getCheckTimeSts();
            Role role = mine.getRole();
            if (sts == null) {
                continue;
            }
            else if (sts.equals("未承認")) {
                if (role.isAccounting()) {
                    doit.setCanApproveTime(true);
                    continue;
                }
                    // If the manager does not match, control falls through to the leader check.
                    Unit u = doit.getActivity().getUnit();
                    if (u != null) {
                        Person p = u.getManager();
                        if (p != null && p.getNo().equals(mine.getNo())) {
                            doit.setCanApproveTime(true);
                            continue;
                        }
                    }
                Person p = doit.getActivity().getLeader();
                if (p != null && p.getNo().equals(mine.getNo())) {
                    doit.setCanApproveTime(true);
                    continue;
                }
            }
            else if (sts.equals("案件承認")) {
                if (role.isAccounting()) {
                    doit.setCanApproveTime(true);
                    continue;
                }
                Unit u = doit.getActivity().getUnit();
                if (u != null) {
                    Person p = u.getManager();
                    if (p != null && p.getNo().equals(mine.getNo())) {
                        doit.setCanApproveTime(true);
                        continue;
                    }
                }
            }
            else if (sts.equals("社員承認")) {
                if (role.isAccounting()) {
                    doit.setCanApproveTime(true);
                    continue;
                }
            }
            else if (sts.equals("経理承認")) {
                continue;       
            }
            else if (sts.equals("差戻")) {
                continue;
            }
            else {
                continue;
            }        
        }
        // The second pass applies the same rules to the expense flag and expense status.
        for (Do doit : dos) {
            doit.setCanApproveExpense(false);
            if (doit.isConfirmExpense() == false) {
                continue;
            }
            String sts = doit.getCheckExpenseSts();
            Role role = mine.getRole();
            if (sts == null) {
                continue;
            }
            else if (sts.equals("未承認")) {
                if (role.isAccounting()) {
                    doit.setCanApproveExpense(true);
                    continue;
                }
                    Unit u = doit.getActivity().getUnit();
                    if (u != null) {
                        Person p = u.getManager();
                        if (p != null && p.getNo().equals(mine.getNo())) {
                            doit.setCanApproveExpense(true);
                            continue;
                        }
                    }
                Person p = doit.getActivity().getLeader();
                if (p != null && p.getNo().equals(mine.getNo())) {
                    doit.setCanApproveExpense(true);
                    continue;
                }
            }
            else if (sts.equals("案件承認")) {
                if (role.isAccounting()) {
                    doit.setCanApproveExpense(true);
                    continue;
                }
                Unit u = doit.getActivity().getUnit();
                if (u != null) {
                    Person p = u.getManager();
                    if (p != null && p.getNo().equals(mine.getNo())) {
                        doit.setCanApproveExpense(true);
                        continue;
                    }
                }
            }
            else if (sts.equals("社員承認")) {
                if (role.isAccounting()) {
                    doit.setCanApproveExpense(true);
                    continue;
                }
            }
            else if (sts.equals("経理承認")) {
                continue;       
            }
            else if (sts.equals("差戻")) {
                continue;
            }
            else {
                continue;
            }        
        }
        return dos;
    }

}
