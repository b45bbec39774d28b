package jp.quadevex.kuzumeji.session.form;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.faces.model.SelectItem;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import jp.quadevex.kuzumeji.entity.event.Activity;
import jp.quadevex.kuzumeji.entity.resource.Company;
import jp.quadevex.kuzumeji.entity.resource.Group;
import jp.quadevex.kuzumeji.entity.resource.Person;
import jp.quadevex.kuzumeji.entity.resource.Unit;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Destroy;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.log.Log;

/**
 * セレクトリストを作成するためのバックエンドを提供します。
 */
@Stateful
@Local
@Name("selectForm")
@Scope(ScopeType.SESSION)
public class SelectFormBean implements SelectForm {

	@Logger
	Log log;

	@PersistenceContext
	EntityManager em;

	// //////////////////////////////////////////////////////////////////////////
	// メンバ、部課、協力会社、会社

	/**
	 * 正社員、契約社員リストを生成します。
	 * 
	 * @return 正社員、契約社員リスト
	 */
	public List<SelectItem> getRegulars() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format(
				"select p from Person p where (p.cat = '正社員' or p.cat = '契約社員') order by p.no");
		List<Person> persons = em.createQuery(ql).getResultList();
		for (Person person : persons) {
			items.add(new SelectItem(person.getNo(), person.getNo() + "/" + person.getName()));
		}
		return items;
	}

	/**
	 * 協力社員リストを生成します。
	 * 
	 * @return 協力社員リスト
	 */
	public List<SelectItem> getSupports() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select p from Person p where (p.cat = '協力社員') order by p.no");
		List<Person> persons = em.createQuery(ql).getResultList();
		for (Person person : persons) {
			items.add(new SelectItem(person.getNo(), person.getNo() + "/" + person.getName()));
		}
		return items;
	}

	/**
	 * 部課リストを生成します。
	 * 
	 * @return 部課リスト
	 */
	public List<SelectItem> getUnits() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select u from Unit u order by u.no");
		List<Unit> units = em.createQuery(ql).getResultList();
		for (Unit unit : units) {
			items.add(new SelectItem(unit.getNo(), unit.getNo() + "/" + unit.getName()));
		}
		return items;
	}

	/**
	 * 顧客法人リストを生成します。
	 * 
	 * @return 顧客法人リスト
	 */
	public List<SelectItem> getBusinesses() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select c from Company c where c.cat = '顧客法人' order by c.no");
		List<Company> companys = em.createQuery(ql).getResultList();
		for (Company company : companys) {
			items.add(new SelectItem(company.getNo(), company.getNo() + "/" + company.getAlias()));
		}
		return items;
	}

	/**
	 * 協力会社リストを生成します。
	 * 
	 * @return 協力会社リスト
	 */
	public List<SelectItem> getPartners() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select c from Company c where c.cat = '協力会社' order by c.no");
		List<Company> companys = em.createQuery(ql).getResultList();
		for (Company company : companys) {
			items.add(new SelectItem(company.getNo(), company.getNo() + "/" + company.getAlias()));
		}
		return items;
	}

	/**
	 * 購入先リストを生成します。
	 * 
	 * @return 購入先リスト
	 */
	public List<SelectItem> getPurchases() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select c from Company c where c.cat = '購入先' order by c.no");
		List<Company> companys = em.createQuery(ql).getResultList();
		for (Company company : companys) {
			items.add(new SelectItem(company.getNo(), company.getNo() + "/" + company.getAlias()));
		}
		return items;
	}

	// //////////////////////////////////////////////////////////////////////////
	// ナレッジ、案件、プロジェクト、明細

	/**
	 * ナレッジリストを生成します。
	 * 
	 * @return ナレッジリスト
	 */
	public List<SelectItem> getGroups() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select g from Group g order by g.no");
		List<Group> groups = em.createQuery(ql).getResultList();
		for (Group group : groups) {
			items.add(new SelectItem(group.getNo(), group.getNo() + "/" + group.getName()));
		}
		return items;
	}

	/**
	 * 活動リストを生成します。
	 * 
	 * @return 活動リスト
	 */
	public List<SelectItem> getActivitys() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select a from Activity a order by a.no");
		List<Activity> activitys = em.createQuery(ql).getResultList();
		for (Activity activity : activitys) {
			items.add(new SelectItem(activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
		}
		return items;
	}

	/**
	 * 明細リストを生成します。
	 * 
	 * @return 明細リスト
	 */
	public List<SelectItem> getItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format(
				"select a from Plan p inner join p.activity a where a.cat = '営業' and a.startYmd is not null order by a.no");
		List<Activity> activitys = em.createQuery(ql).getResultList();
		for (Activity activity : activitys) {
			items.add(new SelectItem(activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
		}
		return items;
	}

	/**
	 * プロジェクトリストを生成します。
	 * 
	 * @return プロジェクトリスト
	 */
	public List<SelectItem> getProjects() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format(
				"select a from Plan p inner join p.activity a where a.cat != '営業' and a.startYmd is not null order by a.no");
		List<Activity> activitys = em.createQuery(ql).getResultList();
		for (Activity activity : activitys) {
			items.add(new SelectItem(activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
		}
		return items;
	}

	// //////////////////////////////////////////////////////////////////////////
	// 月、年月

	/**
	 * 月ごとのリストを生成します。
	 * 
	 * @return 月ごとのリスト
	 */
	public List<SelectItem> getMonths() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		for (int i = 1; i <= 12; i++) {
			items.add(new SelectItem(i, String.format("%2d月", i)));
		}
		return items;
	}

	/**
	 * 年月のリストを生成します。
	 * 
	 * @return 年月のリスト
	 */
	public List<SelectItem> getYms() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		// 現在日付の Calendar インスタンスを得る
		Calendar cal = new GregorianCalendar();
		// 当月からさかのぼる 12 ヶ月間を対象とする
		cal.set(Calendar.DATE, 1);
		for (int i = 0; i < 12; i++) {
			log.debug("year:#0,month:#1", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
			String ym = String.format("%04d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
			String ymd = String.format("%04d-%02d-01", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
			items.add(new SelectItem(ymd, ym));
			int mm = cal.get(Calendar.MONTH);
			cal.set(Calendar.MONTH, mm - 1);
		}
		return items;
	}

	// //////////////////////////////////////////////////////////////////////////
	// 廃棄/消滅

	/**
	 * セレクトフォームを破棄して、セッションから抹消します。
	 */
	@Remove
	@Destroy
	public void destroy() {
	}

}
