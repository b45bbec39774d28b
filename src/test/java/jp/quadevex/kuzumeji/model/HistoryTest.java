/*
 * Checks that persisting and updating a person fill its history with the user and time of each
 * change. Each step is bracketed by system clock readings, and the values written are read back
 * with a JPQL query in a container request. The second test logs in as admin while switching to
 * E001, and shows that the history records admin, not E001.
 */
package jp.quadevex.kuzumeji.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import jp.quadevex.kuzumeji.ConsoleTest;

import org.junit.Test;

/**
 * 更新履歴：ホームの persist / update が、ログインしている担当者 mine から History を埋める。
 * 画面の代わりにコンソールの行を打ち、書かれた値はデータベースから問い合わせて確かめる。
 */
public class HistoryTest extends ConsoleTest {

    @Test
    public void persistSetsCreatorAndUpdaterAndUpdateChangesOnlyTheUpdater() throws Exception {
        assertEquals("loggedIn\n* Welcome, admin", login("admin", "admin"));
        // The clock readings before and after the persist bound the time that must be written.
        long beforePersist = System.currentTimeMillis();
        assertEquals("persisted\n* 追加しました", persistPerson("E001", "山田太郎"));
        long afterPersist = System.currentTimeMillis();

        // Elements are createUser, createTime, updateUser, updateTime, in the query's order.
        Object[] created = history("E001");
        assertEquals("admin", created[0]);
        assertEquals("admin", created[2]);
        assertBetween(beforePersist, (Date) created[1], afterPersist);
        // On persist, updateTime must lie between createTime and the end of the call.
        assertBetween(((Date) created[1]).getTime(), (Date) created[3], afterPersist);

        // Pausing places the update window after createTime, so an updateTime left unchanged would
        // fall outside it.
        Thread.sleep(10);
        assertEquals("loggedIn\n* Welcome, E001", login("E001", "secret"));
        long beforeUpdate = System.currentTimeMillis();
        // Only the name changes; createUser and createTime must keep their first values.
        assertEquals("updated\n* 変更しました", run("#{regularHome.instance.name}=山田次郎", "#{regularHome.update()}"));
        long afterUpdate = System.currentTimeMillis();

        Object[] updated = history("E001");
        assertEquals("admin", updated[0]);
        // Compared with getTime because a java.sql.Timestamp never equals a plain Date.
        assertEquals(((Date) created[1]).getTime(), ((Date) updated[1]).getTime());
        assertEquals("E001", updated[2]);
        assertBetween(beforeUpdate, (Date) updated[3], afterUpdate);
    }

    /** 別の担当者に切り替えてログインしたときは、切り替える前の番号（originalNo）を記録する。 */
    @Test
    public void switchedLoginRecordsTheOriginalPerson() throws Exception {
        login("admin", "admin");
        persistPerson("E001", "山田太郎");
        run("#{identity.logout()}");
        // switchNo is set before admin logs in, so the session acts as E001.
        run("#{searchForm.switchNo}=E001");
        assertEquals("loggedIn\n* Welcome, admin", login("admin", "admin"));
        // mine is now E001, even though admin's credentials were used.
        assertEquals("E001", run("#{mine.no}"));

        assertEquals("persisted\n* 追加しました", persistPerson("E002", "山田花子"));
        Object[] created = history("E002");
        // The creator recorded is admin, the person before the switch.
        assertEquals("admin", created[0]);
        assertEquals("admin", created[2]);
    }

    // ------------------------------------------------------------------ helpers

    private String persistPerson(String no, String name) {
        return run("#{regularHome.instance.no}=" + no, "#{regularHome.instance.name}=" + name,
                "#{regularHome.instance.password}=secret", "#{regularHome.persist()}");
    }

    /** データベースの createUser, createTime, updateUser, updateTime。 */
    private Object[] history(final String no) throws Exception {
        // getSingleResult fails the test if no person, or more than one, has the number.
        return container.request(() -> (Object[]) container.getEntityManager().createQuery(
                "select p.history.createUser, p.history.createTime, p.history.updateUser, p.history.updateTime"
                + " from Person p where p.no = :no").setParameter("no", no).getSingleResult());
    }

    private static void assertBetween(long from, Date time, long to) {
        // time is checked for null first, so a missing value fails with the message instead of an
        // exception.
        assertTrue(from + " <= " + time + " <= " + to, time != null && from <= time.getTime() && time.getTime() <= to);
    }
}
