package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.faces.model.SelectItem;

import jp.quadevex.kuzumeji.entity.event.Activity;
import jp.quadevex.kuzumeji.entity.event.Do;
import jp.quadevex.kuzumeji.entity.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.session.conversation.query.resource.ParamList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;
import org.jboss.seam.log.Log;

@Name("doList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoList extends CommonEntityQuery<Do> {

	private static final long serialVersionUID = -6846709560910616424L;

	@Logger
	Log log;

	@In(create = true, required = true)
	private Person mine;

	@In(create = true, required = false)
	private ParamList paramList;

	public DoList() {
		super();
	}

	public String getEjbql() {
		final String personNo = mine.getNo();
		final String period = paramList.getPeriod();
		final String ql = String.format(
				"select d from Do d " + "where d.person.no = '%s' and d.ym = '%s' " + "order by d.activity.no",
				personNo,
				period
				);
		return ql;
	}

	public Do getDoById(final long aId) {
		for (final Do d : super.getResultList()) {
			if (d.getId().longValue() == aId) {
				return d;
			}
		}
		return null;
	}

	public List<SelectItem> getActivitys() {
		final List<SelectItem> items = new ArrayList<SelectItem>();
		for (final Do d : super.getResultList()) {
			final Activity a = d.getActivity();
			items.add(new SelectItem(d.getId(), a.getNo() + "/" + a.getAlias()));
		}
		return items;
	}

	public String getCheckTimeSts() {
		final Set<String> stss = new TreeSet<String>();
		for (final Do d : getResultList()) {
			if (d.getCheckTimeSts() == null) {
				stss.add("N/A");
			} else {
				stss.add(d.getCheckTimeSts());
			}
		}
		final StringBuffer buf = new StringBuffer();
		for (final String sts : stss) {
			if (buf.length() > 0) {
				buf.append(",");
			}
			buf.append(sts);
		}
		return buf.toString();
	}

	public String getCheckExpenseSts() {
		final Set<String> stss = new TreeSet<String>();
		for (final Do d : getResultList()) {
			if (d.getCheckExpenseSts() == null) {
				stss.add("N/A");
			} else {
				stss.add(d.getCheckExpenseSts());
			}
		}
		final StringBuffer buf = new StringBuffer();
		for (final String sts : stss) {
			if (buf.length() > 0) {
				buf.append(",");
			}
			buf.append(sts);
		}
		return buf.toString();
	}

	public boolean isCanConfirmTime() {
		for (final Do d : getResultList()) {
			if (d.isConfirmTime()) {
				return false;
			}
		}
		return true;
	}

	public boolean isCanCancelTime() {
		if (isCanConfirmTime()) {
			return false;
		}
		for (final Do d : getResultList()) {
			final String sts = d.getCheckTimeSts();
			if (sts == null) {
			} else if (sts.equals("PM承認") || sts.equals("LM承認") || sts.equals("経理承認")) {
				return false;
			}
		}
		return true;
	}

	public boolean isCanConfirmExpense() {
		for (final Do d : getResultList()) {
			if (d.isConfirmExpense()) {
				return false;
			}
		}
		return true;
	}

	public boolean isCanConfirmProject() {
		for (final Do d : getResultList()) {
			if (d.isConfirmProject()) {
				return false;
			}
		}
		return true;
	}

	public boolean isCanConfirmPartner() {
		for (final Do d : getResultList()) {
			if (d.isConfirmPartner()) {
				return false;
			}
		}
		return true;
	}

	public boolean isCanCancelExpense() {
		for (final Do d : getResultList()) {
			final String sts = d.getCheckExpenseSts();
			if (sts == null) {
			} else if (sts.equals("PM承認") || sts.equals("LM承認") || sts.equals("経理承認")) {
				return false;
			}
		}
		return true;
	}

	public void confirmTime() {
		setConfirmTime(true);
	}

	public void cancelTime() {
		setConfirmTime(false);
	}

	private void setConfirmTime(final boolean aConfirm) {
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			d.setConfirmTime(aConfirm);
			d.setCheckTimeSts(aConfirm ? "未承認" : null);
		}
		getEntityManager().flush();
	}

	public void confirmExpense() {
		setConfirmExpense(true);
		initCheckExpenseSts();
	}

	public void cancelExpense() {
		setConfirmExpense(false);
	}

	private void setConfirmExpense(final boolean aConfirm) {
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			d.setConfirmExpense(aConfirm);
		}
		getEntityManager().flush();
	}

	public void confirmProject() {
		setConfirmProject(true);
		initCheckExpenseSts();
	}

	public void cancelProject() {
		setConfirmProject(false);
	}

	private void setConfirmProject(final boolean aConfirm) {
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			d.setConfirmProject(aConfirm);
		}
		getEntityManager().flush();
	}

	public void confirmPartner() {
		setConfirmPartner(true);
		initCheckExpenseSts();
	}

	public void cancelPartner() {
		setConfirmPartner(false);
	}

	private void setConfirmPartner(final boolean aConfirm) {
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			d.setConfirmPartner(aConfirm);
		}
		getEntityManager().flush();
	}

	private void initCheckExpenseSts() {
		super.debug("経費確認状況へ確認中");
		for (final Do d : getResultList()) {
			if (d.isConfirmExpense()) {
			} else {
				return;
			}
			if (d.isConfirmProject()) {
			} else {
				return;
			}
			if (d.isConfirmPartner()) {
			} else {
				return;
			}
		}
		super.debug("未承認へ変更中");
		getEntityManager().joinTransaction();
		for (final Do d : getResultList()) {
			d.setCheckExpenseSts("未承認");
		}
		getEntityManager().flush();
	}
}
