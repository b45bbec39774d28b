/*
 * Supplies combo-box option lists as JSF SelectItem lists under the Seam name selectForm in
 * session scope. Each entity getter builds a JPQL string, runs it on the injected EntityManager
 * and maps each row to an item. The item's value is the entity's no, its label is no and name or
 * alias joined by a slash, and rows are ordered by no. Nothing is cached, so every call runs a
 * fresh query. getMonths and getYms build their lists without the database.
 */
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

import jp.quadevex.kuzumeji.model.event.Activity;
import jp.quadevex.kuzumeji.model.resource.Company;
import jp.quadevex.kuzumeji.model.resource.Group;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Destroy;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.log.Log;

/**
 * コンボボックス用メモリ。
 *
 */
@Stateful
@Local
@Name("selectForm")
@Scope(ScopeType.SESSION)
public class SelectFormBean
    implements SelectForm
{

    public SelectFormBean()
    {}

    /**
     * 社員コンボのリストを取得する。
     */
    public List<SelectItem> getRegulars()
    {
        // A new list is built on each call. When the query returns no rows the caller gets an
        // empty list, not null.
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Person> persons;

        // 社員コンボ
        ql = String.format("select p from Person p where (p.cat = '%s' or p.cat = '%s') order by p.no", "正社員", "契約社員");
        // Keeps only persons whose cat equals one of the two formatted literals. The unchecked
        // cast relies on the query selecting Person entities.
        persons = (List<Person>) em.createQuery(ql).getResultList();
        for (final Person person : persons) {
            // The value is the person number and the label is number/name, so a person numbered
            // 1001 is shown as 1001/ followed by its name.
            items.add(new SelectItem(person.getNo(), person.getNo() + "/" + person.getName()));
        }

        return items;
    }

    /**
     * 協力社員コンボのリストを取得する。
     */
    public List<SelectItem> getSupports()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Person> persons;

        // 社員コンボ
        ql = String.format("select p from Person p where (p.cat = '%s') order by p.no", "協力社員");
        persons = (List<Person>) em.createQuery(ql).getResultList();
        for (final Person person : persons) {
            items.add(new SelectItem(person.getNo(), person.getNo() + "/" + person.getName()));
        }

        return items;
    }

    /**
     * 事業所コンボのリストを取得する。
     */
    public List<SelectItem> getUnits()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Unit> units;

        // 部門コンボ
        ql = String.format("select u from Unit u order by u.no");
        // Units and groups have no category filter, so every row appears in the list.
        units = (List<Unit>) em.createQuery(ql).getResultList();
        for (final Unit unit : units) {
            items.add(new SelectItem(unit.getNo(), unit.getNo() + "/" + unit.getName()));
        }

        return items;
    }

    /**
     * 顧客コンボのリストを取得する。
     */
    public List<SelectItem> getBusinesses()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Company> companys;

        // 法人コンボ
        ql = String.format("select c from Company c where c.cat = '%s' order by c.no", "顧客法人");
        // The three company getters differ only in the cat literal. Companies are labelled by
        // alias, while the value is still the company number.
        companys = (List<Company>) em.createQuery(ql).getResultList();
        for (final Company company : companys) {
            items.add(new SelectItem(company.getNo(), company.getNo() + "/" + company.getAlias()));
        }

        return items;
    }

    /**
     * 協力会社コンボのリストを取得する。
     */
    public List<SelectItem> getPartners()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Company> companys;

        // 法人コンボ
        ql = String.format("select c from Company c where c.cat = '%s' order by c.no", "協力会社");
        companys = (List<Company>) em.createQuery(ql).getResultList();
        for (final Company company : companys) {
            items.add(new SelectItem(company.getNo(), company.getNo() + "/" + company.getAlias()));
        }

        return items;
    }

    /**
     * 購入先コンボのリストを取得する。
     */
    public List<SelectItem> getPurchases()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Company> companys;

        // 購入先コンボ
        ql = String.format("select c from Company c where c.cat = '%s' order by c.no", "購入先");
        companys = (List<Company>) em.createQuery(ql).getResultList();
        for (final Company company : companys) {
            items.add(new SelectItem(company.getNo(), company.getNo() + "/" + company.getAlias()));
        }

        return items;
    }

    /**
     * 組織コンボのリストを取得する。
     */
    public List<SelectItem> getGroups()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Group> groups;

        // 組織コンボ
        ql = String.format("select g from Group g order by g.no");
        groups = (List<Group>) em.createQuery(ql).getResultList();
        for (final Group group : groups) {
            items.add(new SelectItem(group.getNo(), group.getNo() + "/" + group.getName()));
        }

        return items;
    }

    /**
     * 案件コンボのリストを取得する。
     */
    public List<SelectItem> getActivitys()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Activity> activitys;

        // 案件コンボ
        ql = String.format("select a from Activity a order by a.no");
        activitys = (List<Activity>) em.createQuery(ql).getResultList();
        for (final Activity activity : activitys) {
            items.add(new SelectItem(activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
        }

        return items;
    }

    /**
     * 業務案件コンボのリストを取得する。
     */
    public List<SelectItem> getItems()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Activity> activitys;

        // 業務案件コンボ
        ql =
            String.format("select a from Plan p inner join p.activity a where a.cat = '%s' and a.startYmd is not null order by a.no", "営業");
        // The inner join from Plan keeps only activities referenced by some Plan, with cat equal
        // to the literal and a non-null startYmd. An activity referenced by several Plans yields
        // one item per Plan row.
        activitys = (List<Activity>) em.createQuery(ql).getResultList();
        for (final Activity activity : activitys) {
            items.add(new SelectItem(activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
        }

        return items;
    }

    /**
     * 開発プロジェクトコンボのリストを取得する。
     */
    public List<SelectItem> getProjects()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        String ql;
        List<Activity> activitys;

        // 開発案件コンボ
        ql =
            String.format("select a from Plan p inner join p.activity a where a.cat != '%s' and a.startYmd is not null order by a.no", "営業");
        // Mirrors getItems with the cat test inverted. Under JPQL null comparison, an activity
        // whose cat is null fails both the equality and the inequality test, so it appears in
        // neither list.
        activitys = (List<Activity>) em.createQuery(ql).getResultList();
        for (final Activity activity : activitys) {
            items.add(new SelectItem(activity.getNo(), activity.getNo() + "/" + activity.getAlias()));
        }

        return items;
    }

    /**
     * 月コンボのリストを取得する。
     */
    public List<SelectItem> getMonths()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        // Values are the Integers 1 to 12. %2d pads single digits with a space, so 3 becomes the
        // label ' 3月'.
        for (int i = 1; i <= 12; i++) {
            items.add(new SelectItem(i, String.format("%2d月", i)));
        }

        return items;
    }

    /**
     * 表示月コンボのリストを取得する。
     */
    public List<SelectItem> getYms()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        final Calendar cal = new GregorianCalendar();
        // Pinning the day to 1 before stepping back keeps month changes from overflowing. A day of
        // 31 carried into a 30-day month would roll forward into the next month and repeat or skip
        // an entry.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        for (int i = 12; i > 0; i--) {

            // Calendar months are zero-based, hence the +1. The label is year-month, and the value
            // built next adds day 01.
            final String ym = String.format("%04d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);

            final String ymd = String.format("%04d-%02d-01", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);

            items.add(new SelectItem(ymd, ym));

            int mm = cal.get(Calendar.MONTH);
            // Stepping MONTH below 0 relies on GregorianCalendar's default lenient mode, which
            // turns month -1 into December of the previous year. Twelve passes cover the current
            // month and the eleven before it, newest first.
            cal.set(Calendar.MONTH, mm - 1);
        }

        return items;
    }

    @Logger
    Log log;

    /**
     * The container injects the persistence context that every query getter above uses.
     */
    @PersistenceContext
    EntityManager em;

    /**
     * Seam calls this when the session ends and the container then removes the instance. Nothing
     * is held that needs release.
     */
    @Override
    @Destroy
    @Remove
    /**
     * セッション指定Beanの削除。
     */
    public void destroy()
    {}
}
