package jp.quadevex.kuzumeji.session.form;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.faces.model.SelectItem;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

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
 * <dl>
 * 	<dt>
 * 		選択ビーンクラス
 * 	</dt>
 * 	<dd>
 * 		各所のプルダウンメニューに使用するリスト
 * 		を取得する。
 * 	</dd>
 * </dl>
 */
@Stateful
@Local
@Name("selectForm")
@Scope(ScopeType.SESSION)
public class SelectFormBean implements SelectForm {

	
	@Logger Log log;
	
	
	@PersistenceContext
	EntityManager em;
	

	/**
	 * 正社員・契約社員プルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getRegulars() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select p from Person p where (p.cat = '正社員' or p.cat = '契約社員') order by p.no");
		Query query = em.createQuery(ql);
		List<Person> persons = query.getResultList();
		for (Person person : persons) {
			items.add (new SelectItem (person.getNo(), person.getNo() + "/" + person.getName()));
		}
		return items;
	}
	

	/**
	 * 協力社員プルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getSupports() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select p from Person p where (p.cat = '協力社員') order by p.no");
		Query query = em.createQuery(ql);
		List<Person> persons = query.getResultList();
		for (Person person : persons) {
			items.add (new SelectItem (person.getNo(), person.getNo() + "/" + person.getName()));
		}
		return items;
	}


	/**
	 * ユニットプルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getUnits() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select u from Unit u order by u.no");
		Query query = em.createQuery(ql);
		List<Unit> units = query.getResultList();
		for (Unit unit : units) {
			items.add (new SelectItem (unit.getNo(), unit.getNo() + "/" + unit.getName()));
		}
		return items;
	}


	/**
	 * 顧客法人プルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getBusinesses() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select c from Company c where c.cat = '顧客法人' order by c.no");
		Query query = em.createQuery(ql);
		List<Company> companys = query.getResultList();
		for (Company company : companys) {
			items.add (new SelectItem (company.getNo(), company.getNo() + "/" + company.getAlias()));
		}
		return items;
	}


	/**
	 * 協力会社プルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getPartners() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select c from Company c where c.cat = '協力会社' order by c.no");
		Query query = em.createQuery(ql);
		List<Company> companys = query.getResultList();
		for (Company company : companys) {
			items.add (new SelectItem (company.getNo(), company.getNo() + "/" + company.getAlias()));
		}
		return items;
	}


	/**
	 * 購入先プルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getPurchases() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select c from Company c where c.cat = '購入先' order by c.no");
		Query query = em.createQuery(ql);
		List<Company> companys = query.getResultList();
		for (Company company : companys) {
			items.add (new SelectItem (company.getNo(), company.getNo() + "/" + company.getAlias()));
		}
		return items;
	}


	/**
	 * グループプルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getGroups() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select g from Group g order by g.no");
		Query query = em.createQuery(ql);
		List<Group> groups = query.getResultList();
		for (Group group : groups) {
			items.add (new SelectItem (group.getNo(), group.getNo() + "/" + group.getName()));
		}
		return items;
	}


	/**
	 * 案件プルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getActivitys() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select a from Activity a order by a.no");
		Query query = em.createQuery(ql);
		List<Activity> activitys = query.getResultList();
		for (Activity activity : activitys) {
			items.add (new SelectItem (activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
		}
		return items;
	}


	/**
	 * 営業プルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getItems() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select a from Activity a where a.cat = '営業' order by a.no");
		Query query = em.createQuery(ql);
		List<Activity> activitys = query.getResultList();
		for (Activity activity : activitys) {
			items.add (new SelectItem (activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
		}
		return items;
	}


	/**
	 * 営業以外の案件プルダウンリストを取得する。
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SelectItem> getProjects() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		String ql = String.format("select a from Activity a where a.cat != '営業' order by a.no");
		Query query = em.createQuery(ql);
		List<Activity> activitys = query.getResultList();
		for (Activity activity : activitys) {
			items.add (new SelectItem (activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
		}
		return items;
	}


	/**
	 * 月プルダウンリストを取得する。
	 */
	@Override
	public List<SelectItem> getMonths() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		for (int i=1; i<=12; i++) {
			items.add (new SelectItem (Integer.valueOf(i), String.format("%2d月", i)));
		}
		return items;
	}


	@Override
	@Destroy
	@Remove
	public void destroy() {
	}

}
