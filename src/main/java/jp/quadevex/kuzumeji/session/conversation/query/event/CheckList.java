/*
 * Lists the Do records of one period, filtered by activity and employee number patterns, and lets
 * the logged-in person approve or reject their time and expense entries. getResultList runs the
 * query and flags each row for time and expense approval. The flags depend on the row's status,
 * the person's accounting role, and whether the person manages the activity's unit or leads the
 * activity. The approve and reject methods act only on rows that are both marked and flagged.
 * Approval moves a status one step, while rejection sends every row of an affected person in the
 * period to "差戻". Each write method joins the transaction before changing rows and flushes
 * afterwards.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.NoResultException;

import jp.quadevex.kuzumeji.model.common.Role;
import jp.quadevex.kuzumeji.model.event.Do;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.model.resource.Unit;
import jp.quadevex.kuzumeji.session.conversation.query.resource.ParamList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * Do query (check list) component for checking DOs.
 */
@Name("checkList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class CheckList extends DoList {
	private static final long serialVersionUID = -6541063213749374254L;

	/**
	 * Activity No.
	 */
	@In(required = false)
	private String activityNo = "";

	/**
	 * Optional project number. Like the other filters it defaults to empty, and getProjectNo turns
	 * it into the patternProjectNo search pattern.
	 */
	@In(required = false)
	private String projectNo = "";

	/**
	 * Employee No.
	 */
	@In(required = false)
	private String employeeNo = "";

	/**
	 * Parametric query (query string)
	 */
	@In(create = true, required = false)
	private ParamList paramList;
	
	/**
	 * Current login person.
	 */
	@In(create = true, required = true)
	private Person mine;

	/**
	 * This method builds ejbql string.
	 * 
	 * @return ejbql string.
	 */
	@Override
	public String getEjbql() {
		// The query resolves these EL parameters on each run: the period from paramList, and the
		// two like patterns produced by the factories below. An empty filter therefore matches
		// every activity or employee.
		String ql = "select d from Do d where d.ym = #{paramList.periodDate} and "
				+ "d.activity.no like #{patternActivityNo} and "
				+ "d.person.no like #{patternEmployeeNo} order by "
				+ "d.activity.no";
		return ql;
	}

	/**
	 * This method changes a wildcard character (*) to '%' for activity(project)
	 * no.
	 * 
	 * @return character string replaced.
	 */
	@Factory(value = "patternActivityNo", scope = ScopeType.EVENT)
	public String getActivityNo() {
		// Example: activityNo "A*1" becomes "%A%1%". The empty default becomes "%%" and null
		// becomes "%", and both match every number.
		return super.getSearchPattern(this.activityNo);
	}

	@Factory(value = "patternProjectNo", scope = ScopeType.EVENT)
	public String getProjectNo() {
		return super.getSearchPattern(projectNo);
	}

	/**
	 * This method changes a wildcard character (*) to '%' for employee no.
	 * 
	 * @return character string replaced.
	 */
	@Factory(value = "patternEmployeeNo", scope = ScopeType.EVENT)
	public String getEmployeeNo() {
		return super.getSearchPattern(this.employeeNo);
	}
	
	/**
	 * 作業時間の承認を行えるか。
	 * @return true if can approve time otherwise false.
	 */
	public boolean isCanApproveTime() {
		// Returns true as soon as one confirmTime row could be advanced by the current person. It
		// applies the same rule as getResultList, which also runs here and refreshes each row's
		// flag.
		for (Do doit : getResultList()) {
			if (!doit.isConfirmTime()) { continue; }
			String sts = doit.getCheckTimeSts();
			Role role = this.mine.getRole();
			if (sts == null) {
			} else if (sts.equals("未承認")) {
				if (role.isAccounting()) { return true; }
				Unit u = doit.getActivity().getUnit();
				if (u != null) {
					Person p = u.getManager();
					if (p != null && p.getNo().equals(this.mine.getNo())) {
						return true;
					}
				}
				Person p = doit.getActivity().getLeader();
				if (p != null && p.getNo().equals(this.mine.getNo())) {
					return true;
				}
			} else if (sts.equals("案件承認")) {
				if (role.isAccounting()) { return true; }
				Unit u = doit.getActivity().getUnit();
				if (u != null) {
					Person p = u.getManager();
					if (p != null && p.getNo().equals(this.mine.getNo())) {
						return true;
					}
				}
			} else if (sts.equals("社員承認")) {
				if (role.isAccounting()) { return true; }
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			} else {
				// TODO assertion.
			}
		}
		return false;
	}

	/**
	 * 交通費等の承認を行えるか。
	 * @return true if can approve expense; otherwise false.
	 */
	public boolean isCanApproveExpense() {
		// Applies the same rule as isCanApproveTime, but to confirmExpense rows and their expense
		// status.
		for (Do doit : getResultList()) {
			if (!doit.isConfirmExpense()) { continue; }
			String sts = doit.getCheckExpenseSts();
			Role role = this.mine.getRole();
			if (sts == null) {
			} else if (sts.equals("未承認")) {
				if (role.isAccounting()) { return true; }
				Unit u = doit.getActivity().getUnit();
				if (u != null) {
					Person p = u.getManager();
					if (p != null && p.getNo().equals(this.mine.getNo())) {
						return true;
					}
				}
				Person p = doit.getActivity().getLeader();
				if (p != null && p.getNo().equals(this.mine.getNo())) {
					return true;
				}
			} else if (sts.equals("案件承認")) {
				if (role.isAccounting()) { return true; }
				Unit u = doit.getActivity().getUnit();
				if (u != null) {
					Person p = u.getManager();
					if (p != null && p.getNo().equals(this.mine.getNo())) {
						return true;
					}
				}
			} else if (sts.equals("社員承認")) {
				if (role.isAccounting()) { return true; }
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			} else {
				// TODO assertion.
			}
		}
		return false;
	}

	/**
	 * Approve time tracking for marked DOs that the current user can approve.
	 */
	public void approveTime() {
		// Joining the container transaction lets the flush at the end write the status changes
		// made to the loaded entities.
		this.getEntityManager().joinTransaction();
		for (Do doit : getResultList()) {
			// Only rows that the user marked and that getResultList flagged as approvable are
			// touched, so the permission rule is not repeated here.
			if (!doit.isMarked() || !doit.isCanApproveTime()) { continue; }
			String sts = doit.getCheckTimeSts();
			if (sts == null) {
			} else if (sts.equals("未承認")) {
				doit.setCheckTimeSts("案件承認");
			} else if (sts.equals("案件承認")) {
				doit.setCheckTimeSts("社員承認");
			} else if (sts.equals("社員承認")) {
				doit.setCheckTimeSts("経理承認");
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			} else {
				// TODO assertion.
			}
		}
		this.getEntityManager().flush();
	}

	/**
	 * Reject time tracking for all DOs of the persons with marked DOs that the current user can approve.
	 */
	public void rejectTime() {
		this.getEntityManager().joinTransaction();
		// Person numbers are collected in a set, so each person's rows are fetched and rejected
		// once, however many of that person's rows are marked.
		Set<String> persons = new HashSet<String>();
		for (Do doit : getResultList()) {
			if (!doit.isMarked() || !doit.isCanApproveTime()) { continue; }
			String sts = doit.getCheckTimeSts();
			// Rows with no status, or already at "経理承認" or "差戻", add no one.
			if (sts == null) {
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			} else {
				persons.add(doit.getPerson().getNo());
			}
		}
		// Rejection works per person. Every Do of that person in the chosen period is set to "差戻"
		// and given the current time as its reject date, including rows outside this list or not
		// marked.
		for (String personNo : persons) {
			List<Do> dos = getDoByPersonNo(personNo);
			for (Do doit : dos) {
				doit.setCheckTimeSts("差戻");
				doit.setRejectTimeDate(new Date());
			}
		}
		this.getEntityManager().flush();
	}

	/**
	 * Approve expenses for marked DOs that the current user can approve.
	 */
	public void approveExpense() {
		// Expense counterpart of approveTime, with the same one-step progression.
		this.getEntityManager().joinTransaction();
		for (Do doit : getResultList()) {
			if (!doit.isMarked() || !doit.isCanApproveExpense()) { continue; }
			String sts = doit.getCheckExpenseSts();
			if (sts == null) {
			} else if (sts.equals("未承認")) {
				doit.setCheckExpenseSts("案件承認");
			} else if (sts.equals("案件承認")) {
				doit.setCheckExpenseSts("社員承認");
			} else if (sts.equals("社員承認")) {
				doit.setCheckExpenseSts("経理承認");
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			} else {
				// TODO assertion.
			}
		}
		this.getEntityManager().flush();
	}

	/**
	 * Reject expenses for all DOs of the persons with marked DOs that the current user can approve.
	 */
	public void rejectExpense() {
		// Expense counterpart of rejectTime; only the expense status and the expense reject date
		// change.
		this.getEntityManager().joinTransaction();
		Set<String> persons = new HashSet<String>();
		for (Do doit : getResultList()) {
			if (!doit.isMarked() || !doit.isCanApproveExpense()) { continue; }
			String sts = doit.getCheckExpenseSts();
			if (sts == null) {
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			} else {
				persons.add(doit.getPerson().getNo());
			}
		}
		for (String personNo : persons) {
			List<Do> dos = getDoByPersonNo(personNo);
			for (Do doit : dos) {
				doit.setCheckExpenseSts("差戻");
				doit.setRejectExpenseDate(new Date());
			}
		}
		this.getEntityManager().flush();
	}

	/**
	 * Set marks for all Do instance.
	 */
	public void setMark() {
		// Marks every row of the result, which is the flag the approve and reject methods check.
		for (Do doit : getResultList()) {
			doit.setMarked(true);
		}
	}

	/**
	 * Clear marks for all Do instance.
	 */
	public void clearMark() {
		for (Do doit : getResultList()) {
			doit.setMarked(false);
		}
	}

	/**
	 * This method returns DO instances by person no.
	 * 
	 * @param aPersonNo
	 *            person No.
	 * @return a list of DOs.
	 */
	private List<Do> getDoByPersonNo(String aPersonNo) {
		// Loads the person's rows directly using the period from paramList, so the activity and
		// employee filters do not apply. A NoResultException yields an empty list.
		try {
			String ql = "select d from Do d where d.ym = :ym and "
					+ "d.person.no = :personNo";
			return this.getEntityManager().createQuery(ql)
					.setParameter("ym", this.paramList.getPeriodDate())
					.setParameter("personNo", aPersonNo).getResultList();
		} catch (NoResultException e) {
		}
		return new ArrayList<Do>();
	}

	/**
	 * This method returns a list of instances.
	 * 
	 * @return a list of instances.
	 */
	@Override
	public List<Do> getResultList() {
		// Rows come from DoList. The two passes below then set each row's approval flags for the
		// logged-in person, and the approve and reject methods read those flags.
		List<Do> dos = super.getResultList();
		
		// 工数承認可否をセット。
		for (Do doit : dos) {
			// The flag is reset first, so a row that matches no rule ends up false even if an
			// earlier evaluation had set it.
			doit.setCanApproveTime(false);
			if (!doit.isConfirmTime()) { continue; }
			String sts = doit.getCheckTimeSts();
			Role role = this.mine.getRole();
			// The rules match isCanApproveTime: accounting may approve at any open step, the unit
			// manager at "未承認" and "案件承認", and the leader only at "未承認".
			if (sts == null) {
			} else if (sts.equals("未承認")) {
				if (role.isAccounting()) {
					doit.setCanApproveTime(true);
					continue;
				}
				Unit u = doit.getActivity().getUnit();
				if (u != null) {
					Person p = u.getManager();
					if (p != null && p.getNo().equals(this.mine.getNo())) {
						doit.setCanApproveTime(true);
						continue;
					}
				}
				Person p = doit.getActivity().getLeader();
				if (p != null && p.getNo().equals(this.mine.getNo())) {
					doit.setCanApproveTime(true);
					continue;
				}
			} else if (sts.equals("案件承認")) {
				if (role.isAccounting()) {
					doit.setCanApproveTime(true);
					continue;
				}
				Unit u = doit.getActivity().getUnit();
				if (u != null) {
					Person p = u.getManager();
					if (p != null && p.getNo().equals(this.mine.getNo())) {
						doit.setCanApproveTime(true);
						continue;
					}
				}
			} else if (sts.equals("社員承認")) {
				if (role.isAccounting()) {
					doit.setCanApproveTime(true);
					continue;
				}
			} else if (sts.equals("経理承認")) {
				// Final or rejected statuses never become approvable.
				continue;
			} else if (sts.equals("差戻")) {
				continue;
			} else {
				// TODO assertion.
			}
		}

		// 交通費承認可否をセット。
		for (Do doit : dos) {
			// Expense flags follow the same rules, but read confirmExpense and the expense status
			// instead.
			doit.setCanApproveExpense(false);
			if (!doit.isConfirmExpense()) { continue; }
			String sts = doit.getCheckExpenseSts();
			Role role = this.mine.getRole();
			if (sts == null) {
			} else if (sts.equals("未承認")) {
				if (role.isAccounting()) {
					doit.setCanApproveExpense(true);
					continue;
				}
				Unit u = doit.getActivity().getUnit();
				if (u != null) {
					Person p = u.getManager();
					if (p != null && p.getNo().equals(this.mine.getNo())) {
						doit.setCanApproveExpense(true);
						continue;
					}
				}
				Person p = doit.getActivity().getLeader();
				if (p != null && p.getNo().equals(this.mine.getNo())) {
					doit.setCanApproveExpense(true);
					continue;
				}
			} else if (sts.equals("案件承認")) {
				if (role.isAccounting()) {
					doit.setCanApproveExpense(true);
					continue;
				}
				Unit u = doit.getActivity().getUnit();
				if (u != null) {
					Person p = u.getManager();
					if (p != null && p.getNo().equals(this.mine.getNo())) {
						doit.setCanApproveExpense(true);
						continue;
					}
				}
			} else if (sts.equals("社員承認")) {
				if (role.isAccounting()) {
					doit.setCanApproveExpense(true);
					continue;
				}
			} else if (sts.equals("経理承認")) {
				continue;
			} else if (sts.equals("差戻")) {
				continue;
			} else {
				// TODO assertion.
			}
		}

		// The same list instance is returned, now with its flags set.
		return dos;
	}
}
