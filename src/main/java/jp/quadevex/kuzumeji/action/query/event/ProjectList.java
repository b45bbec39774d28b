/*
 * Lists activities outside the '営業' category whose number, alias, name, digest, project or phase
 * matches the activity pattern. It adds a company-number condition only when the business number
 * is something other than a bare wildcard.
 */
package jp.quadevex.kuzumeji.action.query.event;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * 案件の一覧を表わす EntityQuery. 指定した業務及び案件のコードや名称などをユーザの入力ヒントとして,
 * 条件に合致する案件をリストする.
 */
@Name("projectList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class ProjectList extends ActivityList {

	/**
	 * デフォルトのSerialVersionUID.
	 */
	private static final long serialVersionUID = 7437823339446179049L;

	/**
	 * 案件一覧にて発行する JPA QL の発行パターン.
	 * 
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public String getEjbql() {
		String ql = null;
		// 案件リストでは区分が営業である業務を除外する
		if (getBusinessNo().equals("%") || getBusinessNo().equals("%%")) {
			ql = "select a from Activity a where a.cat != '営業'"
					+ " and (a.no like #{patternActivity}"
					+ " or a.alias like #{patternActivity}"
					+ " or a.name like #{patternActivity}"
					+ " or a.digest like #{patternActivity}"
					+ " or a.project like #{patternActivity}"
					+ " or a.phase like #{patternActivity})"
					+ " order by a.no";
		} else {
			// In this branch both the company pattern and the activity pattern must match.
			ql = "select a from Activity a where a.cat != '営業'"
					+ " and (a.company.no like #{patternBusiness})"
					+ " and (a.no like #{patternActivity}"
					+ " or a.alias like #{patternActivity}"
					+ " or a.name like #{patternActivity}"
					+ " or a.digest like #{patternActivity}"
					+ " or a.project like #{patternActivity}"
					+ " or a.phase like #{patternActivity})"
					+ " order by a.no";
		}
		return ql;
	}

}
