/*
 * Drives activities, contact logs and activity checks through the console as the admin user. Two
 * companies, one unit and two staff members are seeded before each test. Each test saves, lists,
 * filters, updates and removes records, and compares the console output literally. This includes
 * the rejection messages for duplicates, unknown companies and half-width names.
 */
package jp.quadevex.kuzumeji.action.home.event;

import static org.junit.Assert.assertEquals;

import jp.quadevex.kuzumeji.ConsoleTest;

import org.junit.Before;
import org.junit.Test;

/**
 * 活動（案件・営業品目）・コンタクト履歴・活動チェック：ログイン後のコンソールから。
 */
public class ActivityTest extends ConsoleTest {

    /**
     * Each message appears twice in the output: once as the result line and once as a "* " message
     * line.
     */
    private static final String SYSERR = "データ操作で想定外の例外を検知しました。システム運用者へご連絡ください。";
    private static final String STSERR = "データ操作で想定外の状態を検知しました。システム運用者へご連絡ください。";
    /**
     * Lists the activity numbers under the current search form filters.
     */
    private static final String NOS = "#{activityList.resultList.stream().map(a -> a.no).toList()}";

    @Before
    public void resources() {
        // Runs after the container boot in ConsoleTest, since JUnit calls superclass @Before
        // methods first.
        login("admin", "admin");
        run("#{businessHome.instance.no}=C001", "#{businessHome.instance.name}=株式会社甲", "#{businessHome.persist()}");
        // The id is blanked before each further persist so the home saves a new record instead of
        // the one just saved.
        run("#{businessHome.id}=", "#{businessHome.instance.no}=C002", "#{businessHome.instance.name}=株式会社乙",
                "#{businessHome.persist()}");
        run("#{unitHome.instance.no}=U001", "#{unitHome.instance.name}=東京本社", "#{unitHome.persist()}");
        run("#{regularHome.instance.no}=E001", "#{regularHome.instance.name}=山田太郎", "#{regularHome.persist()}");
        run("#{regularHome.id}=", "#{regularHome.instance.no}=E002", "#{regularHome.instance.name}=鈴木花子",
                "#{regularHome.persist()}");
    }

    /**
     * Leaves unit, salesman and leader as they already stand in activityHome; an empty companyNo
     * is accepted, as the A003 case shows.
     */
    private String activity(String no, String cat, String name, String companyNo) {
        return run("#{activityHome.id}=", "#{activityHome.instance.no}=" + no, "#{activityHome.instance.cat}=" + cat,
                "#{activityHome.instance.name}=" + name, "#{activityHome.companyNo}=" + companyNo,
                "#{activityHome.persist()}");
    }

    /** 活動：番号で取引先・ユニット・営業担当・担当者を結び、一覧で探し、変え、消す。番号の重複は拒まれる。 */
    @Test
    public void activities() {
        // Set once here; each activity() call below keeps them, so both listed activities show
        // 東京本社, 山田太郎 and 鈴木花子.
        run("#{activityHome.unitNo}=U001", "#{activityHome.salesmanNo}=E001", "#{activityHome.leaderNo}=E002");
        assertEquals("persisted\n* 追加しました", activity("A001", "開発", "販売管理開発", "C001"));
        activity("A002", "営業", "保守営業", "C002");
        // The second A001 is refused and not saved, and the list still holds only A001 and A002.
        assertEquals(SYSERR + "\n* " + SYSERR, activity("A001", "営業", "重複営業", "C002"));
        assertEquals("[A001 株式会社甲 東京本社 山田太郎 鈴木花子, A002 株式会社乙 東京本社 山田太郎 鈴木花子]",
                run("#{activityList.resultList.stream().map(a -> a.no.concat(' ').concat(a.company.name).concat(' ')"
                        + ".concat(a.unit.name).concat(' ').concat(a.salesman.name).concat(' ').concat(a.leader.name)).toList()}"));
        // 販売 matches only A001's name, 販売管理開発.
        run("#{searchForm.activityHint}=販売");
        assertEquals("[A001]", run(NOS));
        // Clearing the hint leaves the company filter alone in use, giving A002.
        run("#{searchForm.activityHint}=", "#{searchForm.businessNo}=C002");
        assertEquals("[A002]", run(NOS));

        // Setting id 1 loads the first saved activity, A001, linked to C001.
        assertEquals("A001 C001", run("#{activityHome.id}=1", "#{activityHome.instance.no} #{activityHome.companyNo}"));
        // The new leader shows up as 山田太郎 in the list below, and the company moves to C002.
        assertEquals("updated\n* 変更しました", run("#{activityHome.instance.name}=販売管理再開発",
                "#{activityHome.companyNo}=C002", "#{activityHome.leaderNo}=E001", "#{activityHome.update()}"));
        assertEquals("[A001 販売管理再開発 山田太郎, A002 保守営業 鈴木花子]",
                run("#{activityList.resultList.stream().map(a -> a.no.concat(' ').concat(a.name).concat(' ').concat(a.leader.name)).toList()}"));
        // Reading instance.no makes the home load record 2 before remove.
        assertEquals("removed\n* 削除しました", run("#{activityHome.id}=2", "#{activityHome.instance.no}", "#{activityHome.remove()}"));
        assertEquals("[A001]", run(NOS));
    }

    /** 案件一覧は区分が営業以外、営業品目一覧は営業だけ。ヒントの * は任意の文字列、業務番号は取引先で絞る。 */
    @Test
    public void projectsAndItemsByHintAndBusinessNo() {
        activity("A001", "開発", "販売管理開発", "C001");
        activity("A002", "営業", "保守営業", "C002");
        activity("A003", "保守", "保守作業", "");
        // projectList drops the 営業 category, leaving A001 (開発) and A003 (保守).
        assertEquals("[A001, A003]", run("#{projectList.resultList.stream().map(a -> a.no).toList()}"));
        assertEquals("[A002]", run("#{itemList.resultList.stream().map(a -> a.no).toList()}"));
        // The * stands for any text, so 保*業 matches 保守営業 and 保守作業; projectList then keeps only
        // A003.
        run("#{searchForm.activityHint}=保*業");
        assertEquals("[A002, A003]", run(NOS));
        assertEquals("[A003]", run("#{projectList.resultList.stream().map(a -> a.no).toList()}"));
        // C00 matches both C001 and C002, and A003 has no company, so it drops out.
        run("#{searchForm.activityHint}=", "#{searchForm.businessNo}=C00");
        assertEquals("[A001, A002]", run(NOS));
        assertEquals("[A001]", run("#{projectList.resultList.stream().map(a -> a.no).toList()}"));
        assertEquals("[A002]", run("#{itemList.resultList.stream().map(a -> a.no).toList()}"));
    }

    /** 名称は全角だけ：半角は検証で拒まれる。 */
    @Test
    public void halfWidthNameIsRejected() {
        // The half-width name Sales fails validation with the state error, and nothing is saved.
        assertEquals(STSERR + "\n* " + STSERR, activity("A001", "営業", "Sales", "C001"));
        assertEquals("[]", run(NOS));
    }

    /** コンタクト履歴：番号で取引先を結び、取引先のヒントで探し、変え、消す。無い取引先は拒まれる。 */
    @Test
    public void contactlogs() {
        String log = "#{contactlogList.resultList.stream().map(c -> c.company.no.concat(' ').concat(c.sts).concat(' ').concat(c.note)).toList()}";
        // companyNo C001 stays set for the second log too.
        run("#{contactlogHome.companyNo}=C001", "#{contactlogHome.instance.ymd}=2026-04-01",
                "#{contactlogHome.instance.sts}=訪問", "#{contactlogHome.instance.note}=初回訪問");
        assertEquals("persisted\n* 追加しました", run("#{contactlogHome.persist()}"));
        run("#{contactlogHome.id}=", "#{contactlogHome.instance.ymd}=2026-04-10",
                "#{contactlogHome.instance.sts}=電話", "#{contactlogHome.instance.note}=見積依頼", "#{contactlogHome.persist()}");
        // C999 does not exist, so persist fails with the system error.
        assertEquals(SYSERR + "\n* " + SYSERR, run("#{contactlogHome.id}=", "#{contactlogHome.companyNo}=C999",
                "#{contactlogHome.instance.ymd}=2026-04-11", "#{contactlogHome.instance.sts}=電話", "#{contactlogHome.persist()}"));
        // The 04-10 log is listed before the 04-01 one.
        assertEquals("[C001 電話 見積依頼, C001 訪問 初回訪問]", run(log));
        // The hint 乙 does not match C001's company, 株式会社甲.
        run("#{searchForm.companyHint}=乙");
        assertEquals("[]", run(log));
        // C*1 matches the company number C001, so the hint applies to numbers as well as names.
        run("#{searchForm.companyHint}=C*1");
        assertEquals("[C001 電話 見積依頼, C001 訪問 初回訪問]", run(log));

        // Setting id 1 loads the first log together with its company number.
        assertEquals("初回訪問 C001", run("#{contactlogHome.id}=1", "#{contactlogHome.instance.note} #{contactlogHome.companyNo}"));
        assertEquals("updated\n* 変更しました", run("#{contactlogHome.instance.sts}=済", "#{contactlogHome.update()}"));
        assertEquals("removed\n* 削除しました", run("#{contactlogHome.id}=2", "#{contactlogHome.instance.note}", "#{contactlogHome.remove()}"));
        assertEquals("[C001 済 初回訪問]", run(log));
    }

    /** 活動チェック：活動に付け、チェックし、消す。同じ活動に同じ番号は拒まれる。 */
    @Test
    public void activityChecks() {
        activity("A001", "開発", "販売管理開発", "C001");
        // Attaches A001 to the current check instance, so it is run before each persist.
        String check = "#{activityCheckHome.instance.setActivity(activityCheckHome.getActivityByNo('A001'))}";
        assertEquals("persisted\n* 追加しました", run("#{activityCheckHome.instance.no}=CK01", check, "#{activityCheckHome.persist()}"));
        run("#{activityCheckHome.id}=", "#{activityCheckHome.instance.no}=CK02", check, "#{activityCheckHome.persist()}");
        assertEquals("updated\n* 変更しました", run("#{activityCheckHome.id}=1", "#{activityCheckHome.instance.no}",
                "#{activityCheckHome.instance.checked}=true", "#{activityCheckHome.update()}"));
        assertEquals("removed\n* 削除しました", run("#{activityCheckHome.id}=2", "#{activityCheckHome.instance.no}",
                "#{activityCheckHome.remove()}"));
        // CK01 still exists on A001, so a second CK01 is refused.
        assertEquals(SYSERR + "\n* " + SYSERR, run("#{activityCheckHome.id}=", "#{activityCheckHome.instance.no}=CK01", check,
                "#{activityCheckHome.persist()}"));
        run("#{searchForm.activityHint}=販売", "#{searchForm.businessNo}=C001");
        // Only CK01 remains, now checked, because CK02 was removed.
        assertEquals("[A001 [CK01:true]]", run("#{activityList.resultList.stream().map(a -> a.no.concat(' ')"
                + ".concat(a.activityChecks.stream().map(c -> c.no.concat(':').concat(c.checked)).toList())).toList()}"));
    }
}
