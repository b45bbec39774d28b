/*
 * Checks how entity homes fail and recover. Setup adds unit U001 and person E001 in it, leaving
 * regularHome holding E001. Each test shows that a refused write changes nothing stored and that a
 * corrected or reloaded instance then succeeds.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * CommonEntityHome の失敗：メッセージを出し、そのリクエストは何も書かず、やり直せる。
 */
public class CommonEntityHomeErrorTest extends HomeConsoleTest {

    @Before
    public void person() {
        add("unitHome", "no}=U001", "name}=開発部");
        add("regularHome", "no}=E001", "name}=山田太郎", "=unitNo}=U001");
    }

    /** 規則に合わない値・使われている番号は追加されず、入力を直せばその項目を追加できる。 */
    @Test
    public void refusedPersistKeepsTheInput() {
        // The half-width name is refused, but the home keeps the rest of the input, so only the
        // name is entered again before the duplicate number E001 is refused.
        assertEquals(STSERR, add("regularHome", "no}=E001", "name}=Suzuki"));
        run("#{regularHome.instance.name}=鈴木花子");
        assertEquals(SYSERR, run("#{regularHome.persist()}"));
        assertEquals("[E001 山田太郎, admin 管理者]", list("regularList", "x.no.concat(' ').concat(x.name)"));
        run("#{regularHome.instance.no}=E002");
        assertEquals(ADDED, run("#{regularHome.persist()}"));
    }

    /** 読んだ後に他で変わった行は変更できず、読み直せば変更できる。 */
    @Test
    public void staleVersionIsRefused() throws Exception {
        assertEquals("0", run("#{regularHome.instance.verno}"));
        update("update Person p set p.verno = p.verno + 1 where p.no = 'E001'");
        // The bulk update raises the stored version, so the held version 0 is stale and update is
        // refused; afterwards the instance reads version 1 and the retry succeeds.
        assertEquals(said("他のユーザが同一データを変更したため妥当性を保証できません。やり直してください。"), run("#{regularHome.update()}"));
        assertEquals("1", run("#{regularHome.instance.verno}"));
        assertEquals(UPDATED, run("#{regularHome.update()}"));
    }

    /** 人が所属する部署は削除できず、所属を外せば削除できる。消えた行は削除できない。 */
    @Test
    public void referencedRowStaysUntilFreed() {
        // U001 is referenced by E001, so removing it is refused and it stays listed.
        assertEquals(SYSERR, run("#{unitHome.remove()}"));
        assertEquals("[U001]", nos("unitList"));
        assertEquals("U001", run("#{regularHome.instance.unit.no}"));
        // regularHome still holds E001 from setup, so clearing its unit number frees U001.
        run("#{regularHome.unitNo}=", "#{regularHome.update()}");
        assertEquals(REMOVED, run("#{unitHome.remove()}"));
        // Row 1 was just removed.
        assertEquals(said("該当エンティティがないため削除できません。"), remove("unitHome", "1"));
    }
}
