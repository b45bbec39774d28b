/*
 * Lists plans whose activity number matches a LIKE pattern built from the injected activityNo,
 * kept only when the activity has a non-null startYmd. The plans are returned with their monthly
 * cashflow figures prepared. The factory method publishes the pattern as
 * patternActivityNo4Cashflow, the name the query expression reads.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanCashflow;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * 収支の一覧を表わす EntityQuery. 指定した業務番号の計画をリストする.
 * 
 * <p>
 * 業務番号の検索パターンを使用して, WHERE 句で LIKE
 * 句を使用したパターンマッチングをする.
 */
@Name("reportCashflowList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ReportCashflowList extends CommonEntityQuery<Plan> {

	/**
	 * デフォルトのSerialVersionUID.
	 */
	private static final long serialVersionUID = -8377512040350305776L;

	/**
	 * 業務を選択する際のユーザの検索文字列.
	 */
	@In(required = false)
	private String activityNo;

	/**
	 * 収支一覧にて発行する JPA QL の発行パターン.
	 */
	public String getEjbql() {
		String ql = String
				.format("select p from Plan p where p.activity.no like #{patternActivityNo4Cashflow} "
						+ " and p.activity.startYmd is not null"
						+ " order by p.activity.no");
		return ql;
	}

	/**
	 * フラグメント用に取得した計画のリストに対して LazyInitializationException
	 * を回避する準備をして返す.
	 * 
	 * @return 計画のリスト
	 */
	public List<Plan> getCashflowList() {
		List<Plan> plans = super.getResultList();
		for (Plan plan : plans) {
			// Every plan gets prepareTimes, including one without a cashflow.
			plan.prepareTimes();
			// プラン収支データがあればキャッシュフローの月別データを事前に集計しておく
			PlanCashflow planCashflow = plan.getCashflow();
			// A plan with no cashflow is returned without cashflow preparation. Otherwise the
			// cashflow's own step runs before the plan's.
			if (planCashflow != null) {
				planCashflow.prepareCashflow();
				plan.prepareCashflow();
			}
		}
		return plans;
	}

	/**
	 * フラグメントにて使用する業務番号の LIKE
	 * 句で用いる文字列パターン生成用の getter.
	 * 
	 * @return 業務番号の文字列パターン
	 * 
	 * @see jp.quadevex.kuzumeji.action.query.CommonEntityQuery#getSearchPattern(String)
	 */
	@Factory(value = "patternActivityNo4Cashflow", scope = ScopeType.EVENT)
	public String getActivityNo4Cashflow() {
		// A null activityNo is handed to getSearchPattern as it is.
		return super.getSearchPattern(activityNo);
	}

}
