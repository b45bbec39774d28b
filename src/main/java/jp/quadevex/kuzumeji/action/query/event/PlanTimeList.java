/*
 * Lists monthly planned-hours records, reaching the activity through each record's planned person
 * and plan. A record is kept when the activity number, alias, name, digest, project or phase
 * matches the activity search pattern.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.model.event.PlanPersonMonthly;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * 計画作業時間の一覧を表わす EntityQuery. 指定した業務, 案件のコードや名称などに関して,
 * 月別の計画作業時間をリストする.
 */
@Name("planTimeList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanTimeList extends ActivityHintedList<PlanPersonMonthly> {

	/**
	 * デフォルトの SerialVersionUID.
	 */
	private static final long serialVersionUID = -2749703285804248617L;

	/**
	 * 計画作業時間一覧にて発行する JPA QL の発行パターン.
	 * 
	 * <p>
	 * {@inheritDoc}
	 */
	public String getEjbql() {
		// Results are ordered by activity number only, so records of the same activity come out in
		// no defined order among themselves.
		return "select pt from PlanPersonMonthly pt"
				+ " where (pt.planPerson.plan.activity.no like #{patternActivity}"
				+ " or pt.planPerson.plan.activity.alias like #{patternActivity}"
				+ " or pt.planPerson.plan.activity.name like #{patternActivity}"
				+ " or pt.planPerson.plan.activity.digest like #{patternActivity}"
				+ " or pt.planPerson.plan.activity.project like #{patternActivity}"
				+ " or pt.planPerson.plan.activity.phase like #{patternActivity})"
				+ " order by pt.planPerson.plan.activity.no";
	}

}
