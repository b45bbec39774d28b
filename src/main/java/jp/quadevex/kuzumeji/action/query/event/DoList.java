/*
 * Serves the logged-in person's activity rows ("Do") for the month chosen in paramList, and runs
 * the month-end confirm and cancel steps for time, expense, project and partner costs. Every
 * getter and action walks the same cached getResultList(), so within one request they all see one
 * row set and change the managed entities in it. The confirm methods set a flag and a date on
 * every row, and the three cost confirms then call initCheckExpenseSts to start the expense status
 * once all three flags hold. The cancel-permission checks read both the flags and the status
 * strings.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.faces.model.SelectItem;
import javax.persistence.EntityManager;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.action.query.resource.ParamList;
import jp.quadevex.kuzumeji.model.event.Activity;
import jp.quadevex.kuzumeji.model.event.Do;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;
import org.jboss.seam.log.Log;

/**
 * Event-scoped, so the query and its cached result list live for one request only, and every
 * method below works on that same list.
 */
@Name("doList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoList extends CommonEntityQuery<Do> {
	private static final long serialVersionUID = -6846709560910616424L;

	@Logger
	Log log;

	/**
	 * The current user. The query is always restricted to this person's number.
	 */
	@In(create = true, required = true)
	private Person mine;

	@In(create = true, required = false)
	private ParamList paramList;

	@Override
	public String getEjbql() {
		String personNo = mine.getNo();
		String period = paramList.getPeriod() + "-01";
		
		String ql = String.format("select d from Do d where d.person.no = '%s' and d.ym = '%s' order by d.activity.no", personNo, period);
		return ql;
	}
	
	/**
	 * Looks up a row in the cached result list with a linear scan and no new query. Returns null
	 * when no row has that id, so callers must check for null.
	 */
	public Do getDoById(long aId) {
		for (Do doit : super.getResultList()) {
			if (doit.getId() == aId)
				return doit;
		}
		return null;
	}
	
	/**
	 * The option value is the Do id, not the activity, so a chosen option can be resolved back
	 * through getDoById. The label is "activity number/alias".
	 */
	public List<SelectItem> getActivitys() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		for (Do doit : super.getResultList()) {
			Activity a = doit.getActivity();
			items.add(new SelectItem(doit.getId(), a.getNo() + "/" + a.getAlias()));
		}
		return items;
	}
	
	/**
	 * Joins the distinct time statuses for display. The TreeSet removes duplicates and sorts them,
	 * and a null status counts as "N/A". For example, two rows with status S and one with none
	 * give "N/A,S", because "N/A" and S are joined with commas in natural string order. An empty
	 * result gives "".
	 */
	public String getCheckTimeSts() {
		Set<String> stss = new TreeSet<String>();
		for (Do doit : getResultList()) {
			if (doit.getCheckTimeSts() == null)
				stss.add("N/A");
			else
				stss.add(doit.getCheckTimeSts());
		}
		StringBuffer buf = new StringBuffer();
		for (String sts : stss) {
			if (buf.length() > 0)
				buf.append(",");
			buf.append(sts);
		}
		return buf.toString();
	}

	public String getCheckExpenseSts() {
		Set<String> stss = new TreeSet<String>();
		for (Do doit : getResultList()) {
			if (doit.getCheckExpenseSts() == null)
				stss.add("N/A");
			else
				stss.add(doit.getCheckExpenseSts());
		}
		StringBuffer buf = new StringBuffer();
		for (String sts : stss) {
			if (buf.length() > 0)
				buf.append(",");
			buf.append(sts);
		}
		return buf.toString();
	}

	/**
	 * True when no row has its time confirmed, which includes an empty result.
	 */
	public boolean isCanConfirmTime() {
		return !isConfirmTimeDo();
	}
	/**
	 * rc holds the last row checked, and the loop stops at the first true. So it is true when any
	 * row is confirmed and false only when every row is unconfirmed.
	 */
	private boolean isConfirmTimeDo() {
		boolean rc = false;
		for (Do doit : getResultList()) {
			rc = doit.isConfirmTime();
			if (rc)
				break;
		}
		return rc;
	}
	
	/**
	 * Cancelling needs at least one confirmed row, and no row may have reached any of the three
	 * approval statuses listed. Rows with a null status are skipped.
	 */
	public boolean isCanCancelTime() {
		if (isCanConfirmTime())
			return false;
		boolean rc = true;
		for (Do doit : getResultList()) {
			String sts = doit.getCheckTimeSts();
			if (sts == null)
				continue;
			if (sts.equals("案件承認") || sts.equals("社員承認") || sts.equals("経理承認")) {
				rc = false;
				break;
			}
		}
		return rc;
	}

	public boolean isCanConfirmExpense() {
		return !isConfirmExpenseDo();
	}
	
	public boolean isCanConfirmProject() {
		return !isConfirmProjectDo();
	}
	
	public boolean isCanConfirmPartner() {
		return !isConfirmPartnerDo();
	}
	
	private boolean isConfirmExpenseDo() {
		boolean rc = false;
		for (Do doit : getResultList()) {
			rc = doit.isConfirmExpense();
			if (rc)
				break;
		}
		return rc;
	}

	private boolean isConfirmProjectDo() {
		boolean rc = false;
		for (Do doit : getResultList()) {
			rc = doit.isConfirmProject();
			if (rc)
				break;
		}
		return rc;
	}

	private boolean isConfirmPartnerDo() {
		boolean rc = false;
		for (Do doit : getResultList()) {
			rc = doit.isConfirmPartner();
			if (rc)
				break;
		}
		return rc;
	}
	
	/**
	 * Unlike isCanCancelTime, this does not require a prior confirmation. It only blocks when some
	 * row carries one of the three listed approval statuses.
	 */
	public boolean isCanCancelExpense() {
		boolean rc = true;
		for (Do doit : getResultList()) {
			String sts = doit.getCheckExpenseSts();
			if (sts == null)
				continue;
			if (sts.equals("案件承認") || sts.equals("社員承認") || sts.equals("経理承認")) {
				rc = false;
				break;
			}
		}
		return rc;
	}

	public void confirmTime() {
		setConfirmTime(true);
	}
	public void cancelTime() {
		setConfirmTime(false);
	}
	/**
	 * joinTransaction enlists the entity manager in the current transaction, and flush writes the
	 * changes to the managed rows. Confirming sets the status to the literal shown here and stamps
	 * the date. Cancelling clears the status but leaves the earlier confirm date in place.
	 */
	private void setConfirmTime(boolean aConfirm) {
		EntityManager em = getEntityManager();
		em.joinTransaction();
		for (Do doit : getResultList()) {
			doit.setConfirmTime(aConfirm);
			doit.setCheckTimeSts(aConfirm ? "未承認" : null);
			if (aConfirm)
				doit.setConfirmTimeDate(new Date());
		}
		em.flush();
	}
	
	/**
	 * The order matters: the flag must be flushed on every row before initCheckExpenseSts checks
	 * all three flags.
	 */
	public void confirmExpense() {
		setConfirmExpense(true);
		initCheckExpenseSts();
	}
	public void cancelExpense() {
		setConfirmExpense(false);
	}
	/**
	 * Cancelling clears the shared expense status. Confirming only stamps the date, and the status
	 * is left to initCheckExpenseSts.
	 */
	private void setConfirmExpense(boolean aConfirm) {
		EntityManager em = getEntityManager();
		em.joinTransaction();
		for (Do doit : getResultList()) {
			doit.setConfirmExpense(aConfirm);
			if (aConfirm)
				doit.setConfirmExpenseDate(new Date());
			else
				doit.setCheckExpenseSts(null);
		}
		em.flush();
	}
	
	public void confirmProject() {
		setConfirmProject(true);
		initCheckExpenseSts();
	}
	public void cancelProject() {
		setConfirmProject(false);
	}
	/**
	 * Same pattern as setConfirmExpense but for the project flag. A cancel here also clears the
	 * shared expense status.
	 */
	private void setConfirmProject(boolean aConfirm) {
		EntityManager em = getEntityManager();
		em.joinTransaction();
		for (Do doit : getResultList()) {
			doit.setConfirmProject(aConfirm);
			if (aConfirm)
				doit.setConfirmProjectDate(new Date());
			else
				doit.setCheckExpenseSts(null);
		}
		em.flush();
	}
	
	public void confirmPartner() {
		setConfirmPartner(true);
		initCheckExpenseSts();
	}
	public void cancelPartner() {
		setConfirmPartner(false);
	}
	/**
	 * Same pattern for the partner flag. A cancel clears the shared expense status too.
	 */
	private void setConfirmPartner(boolean aConfirm) {
		EntityManager em = getEntityManager();
		em.joinTransaction();
		for (Do doit : getResultList()) {
			doit.setConfirmPartner(aConfirm);
			if (aConfirm)
				doit.setConfirmPartnerDate(new Date());
			else
				doit.setCheckExpenseSts(null);
		}
		em.flush();
	}
	
	/**
	 * Returns early at the first row that lacks any of the expense, project or partner flags. Only
	 * when every row has all three does it write the starting status to every row. With an empty
	 * result the check passes and the write loop does nothing.
	 */
	private void initCheckExpenseSts() {
		for (Do doit : getResultList()) {
			if (!doit.isConfirmExpense())
				return;
			if (!doit.isConfirmProject())
				return;
			if (!doit.isConfirmPartner())
				return;
		}
		EntityManager em = getEntityManager();
		em.joinTransaction();
		for (Do doit : getResultList()) {
			doit.setCheckExpenseSts("未承認");
		}
		em.flush();
	}
	
	/**
	 * Returns the latest non-null confirm date across the rows. The last element of the sorted set
	 * is the maximum, and the result is null when no row has a date. The five date getters below
	 * work the same way.
	 */
	public Date getConfirmTimeDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getConfirmTimeDate() != null)
				dates.add(doit.getConfirmTimeDate());
		}
		return dates.size() > 0 ? dates.last() : null;
	}

	public Date getConfirmExpenseDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getConfirmExpenseDate() != null)
				dates.add(doit.getConfirmExpenseDate());
		}
		return dates.size() > 0 ? dates.last() : null;
	}

	public Date getConfirmProjectDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getConfirmProjectDate() != null)
				dates.add(doit.getConfirmProjectDate());
		}
		return dates.size() > 0 ? dates.last() : null;
	}
	
	public Date getConfirmPartnerDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getConfirmPartnerDate() != null)
				dates.add(doit.getConfirmPartnerDate());
		}
		return dates.size() > 0 ? dates.last() : null;
	}
	
	public Date getRejectTimeDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getRejectTimeDate() != null)
				dates.add(doit.getRejectTimeDate());
		}
		return dates.size() > 0 ? dates.last() : null;
	}

	public Date getRejectExpenseDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getRejectExpenseDate() != null)
				dates.add(doit.getRejectExpenseDate());
		}
		return dates.size() > 0 ? dates.last() : null;
	}
}
