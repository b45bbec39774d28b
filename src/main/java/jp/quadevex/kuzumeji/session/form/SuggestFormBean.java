package jp.quadevex.kuzumeji.session.form;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import jp.quadevex.kuzumeji.action.form.MapBean;
import jp.quadevex.kuzumeji.action.form.SuggestForm;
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
 * サジェスト用メモリ。
 *
 */
@Stateful
@Local
@Name("suggestForm")
@Scope(ScopeType.SESSION)
public class SuggestFormBean
    implements SuggestForm
{

    /**
     * Session-scoped stateful bean that builds suggestion lists from a typed hint. The hint is
     * matched as "%hint%" against several columns.
     */
    public SuggestFormBean()
    {}

    /**
     * 登録されている担当リストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> regulars(Object aEvent)
    {
        // A null event throws NullPointerException. Because the hint is bound into LIKE, any '%'
        // or '_' typed by the user also acts as a wildcard.
        final String hint = aEvent.toString();

        String ql = String.format("select p from Person p where (p.cat = '%s' or p.cat = '%s') and (p.no like :hint or p.name like :hint or p.kana like :hint) order by p.no",
                                  "正社員", "契約社員");

        // The same hint is bound to every :hint in the query, so any one matching column selects
        // the person.
        return this.getPersonsByQl(ql, hint);
    }

    /**
     * 登録されている要員リストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> persons(Object aEvent)
    {
        final String hint = aEvent.toString();

        String ql = "select p from Person p where (p.no like :hint or p.name like :hint or p.kana like :hint) order by p.no";

        return this.getPersonsByQl(ql, hint);
    }

    /**
     * QLを使って、要員サジェストリストを作成する。
     *
     * @param aQl QL
     * @param aHint 部分一致で検索するヒント
     */
    private List<MapBean> getPersonsByQl(String aQl, String aHint)
    {
        try {
            final List<Person> persons = (List<Person>) em.createQuery(aQl).setParameter("hint", "%" + aHint + "%").getResultList();

            // Each suggestion carries the person's number and name. Nothing matching gives an
            // empty list.
            List<MapBean> regulars = new ArrayList<MapBean>(0);
            for (Person person : persons) {
                MapBean map = new MapBean();
                map.setNo(person.getNo());
                map.setName(person.getName());
                regulars.add(map);
            }

            return regulars;
        } catch (final NoResultException e) {
            return new ArrayList<MapBean>(0);
        }
    }

    /**
     * 登録されている顧客リストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> companys(Object aEvent)
    {
        final String hint = aEvent.toString();

        String ql =
            "select c from Company c where (c.no like :hint or c.alias like :hint or c.name like :hint or c.kana like :hint or c.product like :hint or c.note like :hint) order by c.no";

        try {
            final List<Company> companys = (List<Company>) em.createQuery(ql).setParameter("hint", "%" + hint + "%").getResultList();

            List<MapBean> suggestions = new ArrayList<MapBean>(0);
            for (Company company : companys) {
                MapBean map = new MapBean();
                map.setNo(company.getNo());
                // Suggestions carry the company's full name, even though alias, product and note
                // are also searched.
                map.setName(company.getName());
                suggestions.add(map);
            }

            return suggestions;
        } catch (final NoResultException e) {
            return new ArrayList<MapBean>(0);
        }
    }

    /**
     * 登録されている組織リストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> groups(Object aEvent)
    {
        final String hint = aEvent.toString();

        String ql = "select g from Group g where (g.no like :hint or g.name like :hint) order by g.no";

        try {
            final List<Group> groups = (List<Group>) em.createQuery(ql).setParameter("hint", "%" + hint + "%").getResultList();

            List<MapBean> suggestions = new ArrayList<MapBean>(0);
            for (Group group : groups) {
                MapBean map = new MapBean();
                map.setNo(group.getNo());
                map.setName(group.getName());
                suggestions.add(map);
            }

            return suggestions;
        } catch (final NoResultException e) {
            return new ArrayList<MapBean>(0);
        }
    }

    /**
     * 登録されている案件リストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> activitys(Object aEvent)
    {
        final String hint = aEvent.toString();

        String ql =
            "select a from Activity a where (a.no like :hint or a.alias like :hint or a.name like :hint or a.digest like :hint or a.project like :hint or a.phase like :hint) order by a.no";
        try {
            final List<Activity> activitys = (List<Activity>) em.createQuery(ql).setParameter("hint", "%" + hint + "%").getResultList();

            List<MapBean> suggestions = new ArrayList<MapBean>(0);
            for (Activity activity : activitys) {
                MapBean map = new MapBean();
                map.setNo(activity.getNo());
                // The label is the activity name, even when the match came from digest, project or
                // phase.
                map.setName(activity.getName());
                suggestions.add(map);
            }

            return suggestions;
        } catch (final NoResultException e) {
            return new ArrayList<MapBean>(0);
        }
    }

    /**
     * 登録されている事業所リストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> units(Object aEvent)
    {
        final String hint = aEvent.toString();

        String ql = "select u from Unit u where (u.no like :hint or u.name like :hint) order by u.no";

        try {
            final List<Unit> units = (List<Unit>) em.createQuery(ql).setParameter("hint", "%" + hint + "%").getResultList();

            List<MapBean> suggestions = new ArrayList<MapBean>(0);
            for (Unit unit : units) {
                MapBean map = new MapBean();
                map.setNo(unit.getNo());
                map.setName(unit.getName());
                suggestions.add(map);
            }

            return suggestions;
        } catch (final NoResultException e) {
            return new ArrayList<MapBean>(0);
        }
    }

    /**
     * 登録されているプロジェクトリストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> projects(Object aEvent)
    {
        final String hint = aEvent.toString();

        // Paths through a.company join inner, so activities without a company never appear.
        // Ordering by company number, then project, puts equal pairs next to each other for the
        // loop below.
        String ql =
            "select a from Activity a where (a.company.no like :hint or a.company.alias like :hint or a.company.name like :hint or a.company.kana like :hint or a.project like :hint) order by a.company.no, a.project";

        try {
            final List<Activity> activities = (List<Activity>) em.createQuery(ql).setParameter("hint", "%" + hint + "%").getResultList();

            List<MapBean> projects = new ArrayList<MapBean>(0);
            String no = null;
            String project = null;
            for (Activity activity : activities) {
                // Emits one entry per distinct (company number, project) pair by comparing each
                // row with the one before it. For example, rows (C001,X),(C001,X),(C002,X) give
                // "C001/X" and "C002/X". The first row is always emitted, because both trackers
                // start as null.
                if (no == null || project == null || !no.equals(activity.getCompany().getNo()) || !project.equals(activity.getProject())) {
                    MapBean map = new MapBean();
                    // The value is the project alone, so entries from different companies can
                    // share a value and differ only in label.
                    map.setNo(activity.getProject());
                    map.setName(activity.getCompany().getNo() + "/" + activity.getProject());
                    projects.add(map);
                }
                // Updated on every row, emitted or not, so only runs of adjacent duplicates
                // collapse.
                no = activity.getCompany().getNo();
                project = activity.getProject();
            }

            return projects;
        } catch (final NoResultException e) {
            return new ArrayList<MapBean>(0);
        }
    }

    /**
     * 登録されているプロジェクトフェイズリストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> phases(Object aEvent)
    {
        final String hint = aEvent.toString();

        String ql =
            "select a from Activity a where (a.company.no like :hint or a.company.alias like :hint or a.company.name like :hint or a.company.kana like :hint or a.phase like :hint) order by a.company.no, a.phase";

        try {
            final List<Activity> activities = (List<Activity>) em.createQuery(ql).setParameter("hint", "%" + hint + "%").getResultList();

            List<MapBean> phases = new ArrayList<MapBean>(0);
            String no = null;
            String phase = null;
            for (Activity activity : activities) {
                // Same run-collapsing as for projects, here keyed on company number and phase.
                if (no == null || phase == null || !no.equals(activity.getCompany().getNo()) || !phase.equals(activity.getPhase())) {
                    MapBean map = new MapBean();
                    map.setNo(activity.getPhase());
                    map.setName(activity.getCompany().getNo() + "/" + activity.getPhase());
                    phases.add(map);
                }
                no = activity.getCompany().getNo();
                phase = activity.getPhase();
            }

            return phases;
        } catch (final NoResultException e) {
            return new ArrayList<MapBean>(0);
        }
    }

    /**
     * 登録されているチームリストを取得する。
     *
     * @param aEvent サジェストのヒントメッセージ
     */
    public List<MapBean> teams(Object aEvent)
    {
        final String hint = aEvent.toString();

        // Limited to 正社員 and 契約社員. The p.unit path joins inner, so persons without a unit are left
        // out. Ordering by unit number, then team, groups duplicates.
        String ql =
            String.format("select p from Person p where (p.cat = '%s' or p.cat = '%s') and (p.unit.no like :hint or p.unit.name like :hint or p.team like :hint) order by p.unit.no, p.team",
                          "正社員", "契約社員");

        try {
            final List<Person> persons = (List<Person>) em.createQuery(ql).setParameter("hint", "%" + hint + "%").getResultList();

            List<MapBean> teams = new ArrayList<MapBean>(0);
            String no = null;
            String team = null;
            for (Person person : persons) {
                // One entry per distinct (unit number, team) pair. The value is the team name and
                // the label is "unit/team".
                if (no == null || team == null || !no.equals(person.getUnit().getNo()) || !team.equals(person.getTeam())) {
                    MapBean map = new MapBean();
                    map.setNo(person.getTeam());
                    map.setName(person.getUnit().getNo() + "/" + person.getTeam());
                    teams.add(map);
                }
                no = person.getUnit().getNo();
                team = person.getTeam();
            }

            return teams;
        } catch (final NoResultException e) {
            return new ArrayList<MapBean>(0);
        }
    }

    @Logger
    Log log;

    @PersistenceContext
    EntityManager em;

    @Override
    @Destroy
    @Remove
    /**
     * セッション指定Beanの削除。
     */
    public void destroy()
    {}
}
