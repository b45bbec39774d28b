/*
 * Lists the logged-in person's Do records for the current business period and offers summaries and
 * bulk actions over that list. The query takes mine.no and paramList.periodDate through EL. Every
 * getter and action then walks the same getResultList(). Status strings come from a sorted set.
 * The can-flags scan all rows, and the date getters return the latest non-null date. The confirm
 * and cancel actions join the transaction, change each row and flush. The expense, project and
 * partner confirms then call initCheckExpenseSts, which marks every row 未承認 only once all three
 * flags are set on all rows.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.faces.model.SelectItem;

import jp.quadevex.kuzumeji.model.event.Activity;
import jp.quadevex.kuzumeji.model.event.Do;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.session.conversation.query.resource.ParamList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;
import org.jboss.seam.log.Log;

/**
 * 実績一覧クエリクラス
 */
@Name("doList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoList extends CommonEntityQuery<Do> {

	private static final long serialVersionUID = -6846709560910616424L;

	@Logger
	Log log;

	/**
	 * required=true makes the call fail when no mine component can be found or created, so the
	 * person filter in the query cannot be skipped.
	 */
	@In(required = true, create = true)
	private Person mine;

	/**
	 * Optional, but the query still reads #{paramList.periodDate} through EL.
	 */
	@In(required = false, create = true)
	private ParamList paramList;
	
	/**
	 * The EL expressions become query parameters. Sorting by activity number also fixes the order
	 * of getActivitys and of every per-row loop.
	 */
	public String getEjbql() {
		/* 個人番号と業務期間はクエリパラメータとして渡す */
		String ql = "select d from Do d where d.person.no = #{mine.no} and d.ym = #{paramList.periodDate} order by d.activity.no";
		return ql;
	}

	/**
	 * IDから実績を取得します。
	 */
	public Do getDoById(long aId) {
		// Linear scan over the cached result list. Returns null when no row has this id.
		for (Do doit : super.getResultList()) {
			if (doit.getId().longValue() == aId) return doit;
		}
		return null;
	}

	public List<SelectItem> getActivitys() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		for (Do doit : super.getResultList()) {
			Activity a = doit.getActivity();
			// The item value is the Do id, not the activity id. An activity with no A1 and alias X
			// gives the label A1/X.
			items.add(new SelectItem(doit.getId(), a.getNo() + "/" + a.getAlias()));
		}
		return items;
	}

	public String getCheckTimeSts() {

		/*
		 * すべての実績の工数チェック状況を、表示用の文字列にして返します。
		 */

		/* 複数の実績から工数チェック状況を取得 */
		Set<String> stss = new TreeSet<String>();
		// The TreeSet drops duplicates and sorts. Rows with statuses 未承認, null and 未承認 give
		// N/A,未承認, and an empty list gives an empty string.
		for (Do doit : getResultList()) {
			if (doit.getCheckTimeSts() == null) {
				stss.add("N/A");
			} else {
				stss.add(doit.getCheckTimeSts());
			}
		}

		/* 文字列に連結 */
		StringBuffer buf = new StringBuffer();
		for (String sts : stss) {
			// The comma goes only between entries, so there is no leading or trailing separator.
			if (buf.length() > 0) buf.append(",");
			buf.append(sts);
		}

		return buf.toString();
	}

	public String getCheckExpenseSts() {
		/*
		 * すべての実績の経費チェック状況を、画面表示用の文字列にして返します。
		 */
		/* 複数の実績から経費チェック状況を取得 */
		Set<String> stss = new TreeSet<String>();
		for (Do doit : getResultList()) {
			if (doit.getCheckExpenseSts() == null) {
				stss.add("N/A");
			} else {
				stss.add(doit.getCheckExpenseSts());
			}
		}

		/* 文字列に連結 */
		StringBuffer buf = new StringBuffer();
		for (String sts : stss) {
			if (buf.length() > 0) buf.append(",");
			buf.append(sts);
		}

		return buf.toString();
	}

	/**
	 * True only when no row has confirmTime set. An empty list also gives true.
	 */
	public boolean isCanConfirmTime() {
		for (Do doit : getResultList()) {
			if (doit.isConfirmTime()) return false;
		}
		return true;
	}

	public boolean isCanCancelTime() {
		// Cancelling needs at least one confirmed row. It is then blocked if any row's time status
		// is one of the three approval values.
		if (isCanConfirmTime()) return false;
		for (Do doit : getResultList()) {
			String sts = doit.getCheckTimeSts();
			if (sts != null) {
				if (sts.equals("案件承認") ||
						sts.equals("社員承認") ||
						sts.equals("経理承認")) return false;
			}
		}
		return true;
	}

	public boolean isCanConfirmExpense() {
		for (Do doit : getResultList()) {
			if (doit.isConfirmExpense()) return false;
		}
		return true;
	}

	public boolean isCanConfirmProject() {
		for (Do doit : getResultList()) {
			if (doit.isConfirmProject()) return false;
		}
		return true;
	}

	public boolean isCanConfirmPartner() {
		for (Do doit : getResultList()) {
			if (doit.isConfirmPartner()) return false;
		}
		return true;
	}

	/**
	 * Unlike the time cancel, this one does not check the confirm flags; it only checks the
	 * approval statuses.
	 */
	public boolean isCanCancelExpense() {
		for (Do doit : getResultList()) {
			String sts = doit.getCheckExpenseSts();
			if (sts != null) {
				if (sts.equals("案件承認") ||
						sts.equals("社員承認") ||
						sts.equals("経理承認")) return false;
			}
		}
		return true;
	}

	/**
	 * 現在表示されている実績について工数チェックを行います。
	 */
	public void confirmTime() {
		setConfirmTime(true);
	}

	/**
	 * 現在表示されている実績について工数キャンセルを行います。
	 */
	public void cancelTime() {
		setConfirmTime(false);
	}

	private void setConfirmTime(boolean aConfirm) {
		// Joining the current transaction lets the flush below write the entity changes made in
		// the loop.
		getEntityManager().joinTransaction();
		for (Do doit : getResultList()) {
			doit.setConfirmTime(aConfirm);
			// Confirming sets the status to 未承認. Cancelling clears it but keeps the earlier
			// confirm date, so getConfirmTimeDate still reports it.
			doit.setCheckTimeSts(aConfirm ? "未承認" : null);
			/* 工数チェックを行う際、申請日を記載する */
			if(aConfirm){
				doit.setConfirmTimeDate(new Date());
			}
		}
		getEntityManager().flush();
	}

	/**
	 * 現在表示されている実績について経費チェックを行います。
	 */
	public void confirmExpense() {
		// The flag must be set first so that initCheckExpenseSts sees the new value.
		setConfirmExpense(true);
		initCheckExpenseSts();
	}

	/**
	 * 現在表示されている実績について経費チェックキャンセルを行います。
	 */
	public void cancelExpense() {
		setConfirmExpense(false);
	}

	private void setConfirmExpense(boolean aConfirm) {
		getEntityManager().joinTransaction();
		for (Do doit : getResultList()) {
			doit.setConfirmExpense(aConfirm);
			/* 経費承認を依頼する際、申請日を記載する */
			if(aConfirm){
				doit.setConfirmExpenseDate(new Date());
			} else {
				// The expense, project and partner cancels all clear the same shared expense
				// status.
				doit.setCheckExpenseSts(null);
			}
		}
		getEntityManager().flush();
	}

	/**
	 * 現在表示されている実績について直接経費チェックを行います。
	 */
	public void confirmProject() {
		setConfirmProject(true);
		initCheckExpenseSts();
	}

	/**
	 * 現在表示されている実績について直接経費チェックキャンセルを行います。
	 */
	public void cancelProject() {
		setConfirmProject(false);
	}

	private void setConfirmProject(boolean aConfirm) {
		getEntityManager().joinTransaction();
		for (Do doit : getResultList()) {
			doit.setConfirmProject(aConfirm);
			/* 経費承認を依頼する際、申請日を記載する */
			if(aConfirm){
				doit.setConfirmProjectDate(new Date());
			} else {
				doit.setCheckExpenseSts(null);
			}
		}
		getEntityManager().flush();
	}

	/**
	 * 現在表示されている実績について外注経費チェックを行います。
	 */
	public void confirmPartner() {
		setConfirmPartner(true);
		initCheckExpenseSts();
	}

	/**
	 * 現在表示されている実績について外注経費チェックキャンセルを行います。
	 */
	public void cancelPartner() {
		setConfirmPartner(false);
	}

	private void setConfirmPartner(boolean aConfirm) {
		getEntityManager().joinTransaction();
		for (Do doit : getResultList()) {
			doit.setConfirmPartner(aConfirm);
			/* 経費承認を依頼する際、申請日を記載する */
			if(aConfirm){
				doit.setConfirmPartnerDate(new Date());
			} else {
				doit.setCheckExpenseSts(null);
			}
		}
		getEntityManager().flush();
	}

	private void initCheckExpenseSts() {
		/*
		 * すべての実績で経費・直接経費・外注経費のチェックが済んでいる場合は
		 * ステータスを「未承認」にします。
		 */
		for (Do doit : getResultList()) {
			// Any row lacking any of the three flags ends the method with nothing changed. With
			// two rows where only the second lacks the partner flag, nothing is written.
			if (!doit.isConfirmExpense()) return;
			if (!doit.isConfirmProject()) return;
			if (!doit.isConfirmPartner()) return;
		}

		getEntityManager().joinTransaction();
		// This loop runs only once every row passed the three checks. An empty list reaches it but
		// updates nothing.
		for (Do doit : getResultList()) {
			doit.setCheckExpenseSts("未承認");
		}
		getEntityManager().flush();
	}
	
	/**
	 * 工数申請日（日付リスト内から最新のもの）
	 */
	public Date getConfirmTimeDate() {
		// The TreeSet sorts the non-null dates, so last() is the newest. With no dates the result
		// is null.
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getConfirmTimeDate() != null) {
				dates.add(doit.getConfirmTimeDate());
			}
		}
		return dates.size() > 0 ? dates.last() : null;
	}

	/**
	 * 経費申請日（日付リスト内から最新のもの）
	 */
	public Date getConfirmExpenseDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getConfirmExpenseDate() != null) {
				dates.add(doit.getConfirmExpenseDate());
			}
		}
		return dates.size() > 0 ? dates.last() : null;
	}

	/**
	 * 直接経費申請日（日付リスト内から最新のもの）
	 */
	public Date getConfirmProjectDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getConfirmProjectDate() != null) {
				dates.add(doit.getConfirmProjectDate());
			}
		}
		return dates.size() > 0 ? dates.last() : null;
	}

	/**
	 * 外注経費申請日（日付リスト内から最新のもの）
	 */
	public Date getConfirmPartnerDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getConfirmPartnerDate() != null) {
				dates.add(doit.getConfirmPartnerDate());
			}
		}
		return dates.size() > 0 ? dates.last() : null;
	}

	/**
	 * 工数否認日（日付リスト内から最新のもの）
	 */
	public Date getRejectTimeDate() {
		// Reject dates are only read here; nothing in this class sets them.
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getRejectTimeDate() != null) {
				dates.add(doit.getRejectTimeDate());
			}
		}
		return dates.size() > 0 ? dates.last() : null;
	}

	/**
	 * 経費否認日（日付リスト内から最新のもの）
	 */
	public Date getRejectExpenseDate() {
		SortedSet<Date> dates = new TreeSet<Date>();
		for (Do doit : getResultList()) {
			if (doit.getRejectExpenseDate() != null) {
				dates.add(doit.getRejectExpenseDate());
			}
		}
		return dates.size() > 0 ? dates.last() : null;
	}
}
