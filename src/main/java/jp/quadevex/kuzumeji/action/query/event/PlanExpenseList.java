/*
 * Lists the plan expense rows of one activity, matched exactly by activity number and kept only
 * when that activity has a non-null startYmd. Each row's lazily loaded expenses are prepared
 * before the list is returned. getTotalExpense builds on getResultList, so every call to it reruns
 * that method and its preparation before summing the row totals.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.event.PlanExpense;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * 計画経費一覧を表わす EntityQuery. 指定案件の計画を含んでいる場合にのみリストする.
 * 
 * <p>事前に設定された案件番号を使用して, WHERE 句で完全一致の検索をする.
 */
@Name("planExpenseList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanExpenseList extends ActivitySelectedList<PlanExpense> {

	/**
	 * デフォルトのSerialVersionUID.
	 */
	private static final long serialVersionUID = -658274112042769285L;

	/**
	 * 計画経費一覧にて発行する JPA QL の発行パターン.
	 * 
	 * <p>案件番号について完全一致をかける.
	 */
	public String getEjbql() {
		// 案件番号はクエリパラメータとして渡す
		String ql = "select pe from PlanExpense pe where pe.plan.activity.no = #{activityNo} "
						+ " and pe.plan.activity.startYmd is not null"
						+ " order by pe.plan.activity.no";
		return ql;
	}

	/**
	 * フラグメント用に取得した計画経費のリストに対して LazyInitializationException
	 * を回避する準備をして返す.
	 * 
	 * <p>{@inheritDoc}
	 */
	@Override
	public List<PlanExpense> getResultList() {
		// Preparation runs on every call, including the calls made from getTotalExpense.
		List<PlanExpense> planExpenses = super.getResultList();
		for (PlanExpense planExpense : planExpenses) {
			planExpense.prepareExpenses();
		}
		return planExpenses;
	}

	/**
	 * 画面表示用の合計経費を取得する.
	 * 
	 * 
	 * @return 合計経費の計画
	 */
	public double getTotalExpense() {
		// 合計列の準備
		double totalExpense = 0.0;

		// Each row total is turned into a long and then added as a double. An empty result gives
		// 0.0.
		for (PlanExpense pe : this.getResultList()) {
			// 行合計
			double expense = pe.getWork().getTotalExpense().longValue();
			// 総合計
			totalExpense += expense;
		}

		return totalExpense;
	}

}
