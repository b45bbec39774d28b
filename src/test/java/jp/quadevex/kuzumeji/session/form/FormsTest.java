/*
 * Logs in as admin and inserts regulars E001 and E002 and support S001 before each test. Each test
 * sets or reads form values through run and compares the text it returns. Values set in one run
 * call are read back in a later one, which checks that they persist.
 */
package jp.quadevex.kuzumeji.session.form;

import static org.junit.Assert.assertEquals;

import jp.quadevex.kuzumeji.ConsoleTest;

import org.junit.Before;
import org.junit.Test;

/**
 * 検索・選択・候補・切替の各フォーム：ログイン後のコンソールから。
 */
public class FormsTest extends ConsoleTest {

    @Before
    public void persons() {
        login("admin", "admin");
        run("#{regularHome.instance.no}=E001", "#{regularHome.instance.name}=山田太郎", "#{regularHome.persist()}");
        // Clearing the id makes the next persist add E002 as a second record, as the three-entry
        // list in the search test expects.
        run("#{regularHome.id}=", "#{regularHome.instance.no}=E002", "#{regularHome.instance.name}=鈴木花子",
                "#{regularHome.persist()}");
        run("#{supportHome.instance.no}=S001", "#{supportHome.instance.name}=佐藤一郎", "#{supportHome.persist()}");
    }

    /** searchForm の条件はセッションに残り、それを読むリストを絞る。 */
    @Test
    public void searchFormNarrowsTheLists() {
        // admin is listed too, though the setup does not insert it.
        assertEquals("[E001, E002, admin]", run("#{regularList.resultList.stream().map(p -> p.no).toList()}"));
        run("#{searchForm.personHint}=山田");
        assertEquals("[E001]", run("#{regularList.resultList.stream().map(p -> p.no).toList()}"));
        assertEquals("山田", run("#{searchForm.personHint}"));
        // The hint *花* keeps only E002, whose name 鈴木花子 contains 花.
        run("#{searchForm.personHint}=*花*");
        assertEquals("[E002]", run("#{regularList.resultList.stream().map(p -> p.no).toList()}"));
    }

    /** selectForm のコンボはデータベースから作る。 */
    @Test
    public void selectFormGivesCombosFromTheDatabase() {
        assertEquals("[E001/山田太郎, E002/鈴木花子, admin/管理者]",
                run("#{selectForm.regulars.stream().map(i -> i.label).toList()}"));
        assertEquals("[S001]", run("#{selectForm.supports.stream().map(i -> i.value).toList()}"));
    }

    /** suggestForm は打った文字を含むものを候補にする。 */
    @Test
    public void suggestFormSuggestsWhatWasTyped() {
        assertEquals("[E002:鈴木花子]", run("#{suggestForm.regulars('花').stream().map(m -> m.no.concat(':').concat(m.name)).toList()}"));
        assertEquals("[S001]", run("#{suggestForm.persons('S0').stream().map(m -> m.no).toList()}"));
        // regulars leaves out support S001, which persons found, so the result is an empty list.
        assertEquals("[]", run("#{suggestForm.regulars('S0')}"));
    }

    /** switchForm は系列（crm / pl）を切り替え、セッションに出す。 */
    @Test
    public void switchFormSwitchesTheSeries() {
        assertEquals("案件活動損益", run("#{switchForm.seriesName}"));
        run("#{switchForm.series}=crm");
        // Both expressions go in one line; the session variable series now reads crm.
        assertEquals("顧客管理 crm", run("#{switchForm.seriesName} #{series}"));
    }
}
