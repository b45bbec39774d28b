/*
 * Lists plans whose activity number matches a LIKE pattern built from the injected activityNo,
 * kept only when the activity has a non-null startYmd. It offers four views of the same result.
 * Each view fetches the inherited result list and calls prepareTimes on every plan, then runs one
 * more preparation: difference cash, difference work, difference profit and loss, or cashflow. The
 * pattern reaches the query through the factory method, which publishes it under the name the
 * query expression reads.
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
 * 計画の損益一覧を表わす EntityQuery. 指定した業務番号をもとにリストする.
 * 
 * <p>
 * 業務番号の検索パターンを使用して, WHERE 句で LIKE
 * 句を使用したパターンマッチングをする.
 * 
 * <p>
 * リストのデータ・オブジェクトは JPA で取得した Entity Bean である.
 */
@Name("profitLossList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ProfitAndLossList extends CommonEntityQuery<Plan> {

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
	 * 計画収支一覧にて発行する JPA QL の発行パターン.
	 */
	public String getEjbql() {
		// The expression name here must match the factory name below,
		// patternActivityNo4ProfitLoss.
		String ql = String
				.format("select p from Plan p where p.activity.no like #{patternActivityNo4ProfitLoss} "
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
	public List<Plan> getDiffCashList() {
		// In all four views, prepareTimes runs before the step specific to that view.
		List<Plan> plans = super.getResultList();
		for (Plan plan : plans) {
			plan.prepareTimes();
			plan.prepareDiffCash();
		}
		return plans;
	}

	/**
	 * フラグメント用に取得した計画のリストに対して LazyInitializationException
	 * を回避する準備をして返す.
	 * 
	 * @return 計画のリスト
	 */
	public List<Plan> getDiffWorkList() {
		List<Plan> plans = super.getResultList();
		for (Plan plan : plans) {
			plan.prepareTimes();
			plan.prepareDiffWork();
		}
		return plans;
	}

	/**
	 * フラグメント用に取得した計画のリストに対して LazyInitializationException
	 * を回避する準備をして返す.
	 * 
	 * @return 計画のリスト
	 */
	public List<Plan> getDiffPlList() {
		List<Plan> plans = super.getResultList();
		for (Plan plan : plans) {
			plan.prepareTimes();
			plan.prepareDiffPl();
		}
		return plans;
	}

	/**
	 * 計画収支の月別データを準備したうえで計画のリストを返す.
	 * 
	 * @return 計画のリスト
	 */
	public List<Plan> getCashflowList() {
		List<Plan> plans = super.getResultList();
		for (Plan plan : plans) {
			plan.prepareTimes();
			// プラン収支データがあればキャッシュフローの月別データを事前に集計しておく
			PlanCashflow planCashflow = plan.getCashflow();
			// A plan without a cashflow skips both cashflow steps but is still returned. When a
			// cashflow is present, its own preparation runs before the plan's.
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
	@Factory(value = "patternActivityNo4ProfitLoss", scope = ScopeType.EVENT)
	public String getActivityNo4ProfitLoss() {
		// An absent activityNo is passed on as null, and the resulting pattern is whatever
		// getSearchPattern makes of it.
		return super.getSearchPattern(activityNo);
	}

}
