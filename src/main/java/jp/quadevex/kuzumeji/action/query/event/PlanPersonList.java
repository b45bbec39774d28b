/*
 * Lists the planned staff rows of one activity, matched exactly by activity number and kept only
 * when that activity has a non-null startYmd. For each row it prepares the monthly times. It then
 * looks up the default cost and unit price for the person's job rank and the activity's category.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.List;

import javax.persistence.NoResultException;

import jp.quadevex.kuzumeji.model.event.PlanPerson;
import jp.quadevex.kuzumeji.model.resource.DefaultPrice;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * 計画要員一覧を表わす EntityQuery. 指定案件の計画を含んでいる場合にのみリストする.
 * 
 * <p>
 * 事前に設定された案件番号を使用して, WHERE 句で完全一致の検索をする.
 */
@Name("planPersonList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanPersonList extends ActivitySelectedList<PlanPerson> {

	/**
	 * デフォルトのSerialVersionUID.
	 */
	private static final long serialVersionUID = -8377512040350305776L;

	/**
	 * 計画要員一覧にて発行する JPA QL の発行パターン.
	 * 
	 * <p>
	 * 案件番号について完全一致をかける.
	 */
	public String getEjbql() {
		// 案件番号はクエリパラメータとして渡す
		String ql = "select pp from PlanPerson pp where pp.plan.activity.no = #{activityNo} "
						+ " and pp.plan.activity.startYmd is not null"
						+ " order by pp.plan.activity.no";
		return ql;
	}

	/**
	 * フラグメント用に取得した要員計画のリストに対して LazyInitializationException
	 * を回避する準備をして返す.
	 * 
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public List<PlanPerson> getResultList() {
		List<PlanPerson> planPersons = super.getResultList();
		for (PlanPerson planPerson : planPersons) {
			// Prepares the lazy time data once per row, before the price lookup.
			planPerson.prepareTimes();

			DefaultPrice price = null;
			try {
				// One extra query runs per row. The pair of job rank and activity category is
				// expected to identify a single default price.
				price = (DefaultPrice) getEntityManager()
						.createQuery(
								"select dp from DefaultPrice dp where dp.jobRank=:jobRank and dp.activityCat=:activityCat")
						.setParameter("jobRank",
								planPerson.getPerson().getJobRank())
						.setParameter("activityCat",
								planPerson.getPlan().getActivity().getCat())
						.getSingleResult();
			} catch (NoResultException e) {
				// 既定単価が無い場合は設定しない
			}
			// When no default price exists, the NoResultException is swallowed and the row keeps
			// the default prices it already had.
			if (price != null) {
				planPerson.setDefaultCostPrice(price.getPrice().getCost());
				planPerson.setDefaultUnitPrice(price.getPrice().getUnit());
			}
		}
		return planPersons;
	}

}
