package jp.quadevex.kuzumeji.session.conversation.query.event;

import jp.quadevex.kuzumeji.entity.event.Do;
import jp.quadevex.kuzumeji.session.conversation.query.resource.ParamList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("checkList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class CheckList extends DoList {

	private static final long serialVersionUID = -6541063213749374254L;

	@In(required = false)
	private String projectNo = "";

	@In(required = false)
	private String employeeNo = "";

	@In(create = true, required = false)
	private ParamList paramList;

	public CheckList() {
		super();
	}

	@Override
	public String getEjbql() {
		final String period = paramList.getPeriod();
		final String ql = String.format(
				"select d from Do d "
						+ "where d.ym = '%s' and d.activity.no like #{patternProjectNo} and d.person.no like #{patternEmployeeNo} "
						+ "order by d.activity.no",
				period
				);
		super.debug("Query is #0", ql);
		return ql;
	}

	@Factory(value = "patternProjectNo", scope = ScopeType.EVENT)
	public String getProjectNo() {
		return super.getSearchPattern(projectNo);
	}

	@Factory(value = "patternEmployeeNo", scope = ScopeType.EVENT)
	public String getEmployeeNo() {
		return super.getSearchPattern(employeeNo);
	}

	public boolean isCanApproveTime() {
		for (final Do d : getResultList()) {
			if (!d.isConfirmTime()) {
				return false;
			}
			final String sts = d.getCheckTimeSts();
			if (sts.equals("経理承認")) {
			} else {
				return true;
			}
		}
		return false;
	}

	public boolean isCanApproveExpense() {
		for (final Do d : getResultList()) {
			if (!d.isConfirmExpense()) {
				return false;
			}
			if (!d.isConfirmProject()) {
				return false;
			}
			if (!d.isConfirmPartner()) {
				return false;
			}
			final String sts = d.getCheckExpenseSts();
			if (sts.equals("経理承認")) {
			} else {
				return true;
			}
		}
		return false;
	}

	public void approveTime() {
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			if (!d.isMarked()) {
				continue;
			}
			final String sts = d.getCheckTimeSts();
			if (sts == null) {
				continue;
			} else if (sts.equals("未承認")) {
				d.setCheckTimeSts("PM承認");
			} else if (sts.equals("PM承認")) {
				d.setCheckTimeSts("LM承認");
			} else if (sts.equals("LM承認")) {
				d.setCheckTimeSts("経理承認");
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			}
		}
		getEntityManager().flush();
	}

	public void rejectTime() {
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			if (!d.isMarked()) {
				continue;
			}
			final String sts = d.getCheckTimeSts();
			if (sts == null) {
			} else if (sts.equals("未承認")) {
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			} else {
				d.setCheckTimeSts("差戻");
			}
		}
		getEntityManager().flush();
	}

	public void approveExpense() {
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			if (!d.isMarked()) {
				continue;
			}
			final String sts = d.getCheckExpenseSts();
			if (sts == null) {
			} else if (sts.equals("未承認")) {
				d.setCheckExpenseSts("PM承認");
			} else if (sts.equals("PM承認")) {
				d.setCheckExpenseSts("LM承認");
			} else if (sts.equals("LM承認")) {
				d.setCheckExpenseSts("経理承認");
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			}
		}
		getEntityManager().flush();
	}

	public void rejectExpense() {
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			if (!d.isMarked()) {
				continue;
			}
			final String sts = d.getCheckExpenseSts();
			if (sts == null) {
			} else if (sts.equals("未承認")) {
			} else if (sts.equals("経理承認")) {
			} else if (sts.equals("差戻")) {
			} else {
				d.setCheckExpenseSts("差戻");
			}
		}
		getEntityManager().flush();
	}

	public void setMark() {
		for (final Do d : getResultList()) {
			d.setMarked(true);
		}
	}

	public void clearMark() {
		for (final Do d : getResultList()) {
			d.setMarked(false);
		}
	}
}
