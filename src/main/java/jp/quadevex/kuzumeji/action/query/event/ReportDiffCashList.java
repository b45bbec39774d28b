/*
 * Lists plans whose activity number matches a LIKE pattern built from the injected activityNo,
 * kept only when the activity has a non-null startYmd. getResultList is overridden, so every
 * caller receives plans with their times and difference cash already prepared. The pattern is
 * published as patternActivityNo4DiffCash for the query expression.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.event.Plan;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * 計画をリストし, 差益計算の準備をして返す EntityQuery.
 * 
 * <p>
 * 業務番号の検索パターンを使用して, WHERE 句で LIKE
 * 句を使用したパターンマッチングをする.
 */
@Name("reportDiffCashList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ReportDiffCashList extends CommonEntityQuery<Plan> {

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
	 * 差益サマリ一覧にて発行する JPA QL の発行パターン.
	 * 
	 * <p>
	 * 業務番号について検索パターンによる LIKE 検索をかける.
	 */
	public String getEjbql() {
		String ql = String
				.format("select p from Plan p where p.activity.no like #{patternActivityNo4DiffCash} "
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
	@Override
	public List<Plan> getResultList() {
		// Because of this override, any page that reads the list triggers the preparation for each
		// plan, first prepareTimes and then prepareDiffCash.
		List<Plan> plans = super.getResultList();
		for (Plan plan : plans) {
			plan.prepareTimes();
			plan.prepareDiffCash();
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
	@Factory(value = "patternActivityNo4DiffCash", scope = ScopeType.EVENT)
	public String getPatternActivityNo4DiffCash() {
		// A null activityNo is passed through to getSearchPattern unchanged.
		return super.getSearchPattern(activityNo);
	}

}
