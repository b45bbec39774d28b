/*
 * Exercises master-data maintenance from the console as admin. Each test adds rows through a home
 * with the HomeConsoleTest helpers, changes and removes some by id, and reads lists with and
 * without search hints. Ids follow the rows as added in the test, with admin already among the
 * persons, so changing the order of adds changes which row an id reaches.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * マスタの保守：ログイン後のコンソールから、ホームで追加・変更・削除し、一覧で探す。
 */
public class MasterDataTest extends HomeConsoleTest {

    /** 本人は自分の記録を直す。画面の送信（値と変更が一リクエスト）で半角の氏名は変更できない。 */
    @Test
    public void mine() {
        // setId(mine.id) loads the logged-in user's own record into mineHome.
        run("#{mineHome.setId(mine.id)}", "#{mineHome.instance.kana}=カンリシャ");
        assertEquals(UPDATED, run("#{mineHome.update()}"));
        assertEquals("管理者 カンリシャ admin", run("#{mineHome.instance.name} #{mineHome.instance.kana} #{mineHome.instance.history.updateUser}"));
        // Setting the half-width name and calling update in one expression stands for one form
        // submit; it is refused, and the name reads 管理者 again.
        assertEquals(STSERR, run("#{mineHome.instance.setName('Kanri'); mineHome.update()}"));
        assertEquals("管理者", run("#{mineHome.instance.name}"));
    }

    /** 個人：所属法人・部署は番号で結び、区分ごとの一覧とヒントで探す。番号は一人に一つ。 */
    @Test
    public void persons() {
        add("businessHome", "no}=C001", "name}=山田商事");
        add("unitHome", "no}=U001", "name}=開発部");
        assertEquals(ADDED, add("regularHome", "no}=E001", "name}=山田太郎", "=unitNo}=U001"));
        // An empty unit number leaves E002 without a unit.
        add("regularHome", "no}=E002", "name}=鈴木花子", "=unitNo}=");
        add("supportHome", "no}=S001", "name}=佐藤一郎", "=companyNo}=C001");
        add("customerHome", "no}=K001", "name}=高橋次郎");
        add("miscHome", "no}=M001", "name}=田中三郎");
        assertEquals("[E001, E002, admin]", nos("regularList"));
        // employeeList holds both regular and support persons, so S001 appears there beside E001,
        // E002 and admin.
        assertEquals("[E001, E002, S001, admin][S001 山田商事][K001][M001]", nos("employeeList")
                + list("supportList", "x.no.concat(' ').concat(x.company.name)") + nos("personList") + nos("miscList"));
        // Among regular persons the hint 山田 matches only 山田太郎.
        run("#{searchForm.personHint}=山田");
        assertEquals("[E001]", nos("regularList"));
        // Id 2 is E001, added after admin; its unit name and history fields are checked next.
        assertEquals(UPDATED, change("regularHome", "2", "kana}=ヤマダタロウ"));
        assertEquals("開発部 admin admin true", run("#{regularHome.instance.unit.name} #{regularHome.instance.history.createUser}"
                + " #{regularHome.instance.history.updateUser} #{regularHome.instance.history.updateTime ge regularHome.instance.history.createTime}"));
        // Id 3 is E002.
        assertEquals(REMOVED, remove("regularHome", "3"));
        run("#{searchForm.personHint}=");
        // admin has no kana, so its entry ends in a space.
        assertEquals("[E001 ヤマダタロウ, admin ]", list("regularList", "x.no.concat(' ').concat(x.kana)"));
        // The number E001 is already used, so the add is refused.
        assertEquals(SYSERR, add("regularHome", "no}=E001", "name}=山田二郎"));
    }

    /** 法人：グループ・担当者は番号で結び、連絡先を請求先へ写す。名称は全角のみ。 */
    @Test
    public void companies() {
        add("groupHome", "no}=G001", "name}=山田グループ");
        // A field starting with "=" reaches the home itself, so "=copyContact2Bill()}" calls that
        // method after the contact name is set, and the bill name then reads 山田一郎.
        assertEquals(ADDED, add("businessHome", "no}=C001", "name}=山田商事", "=groupNo}=G001", "=salesmanNo}=admin",
                "=leaderNo}=admin", "=managerNo}=admin", "contact.name}=山田一郎", "=copyContact2Bill()}"));
        assertEquals("山田一郎 山田グループ 管理者 admin admin", run("#{businessHome.instance.bill.name} #{businessHome.instance.group.name}"
                + " #{businessHome.instance.salesman.name} #{businessHome.instance.leader.no} #{businessHome.instance.manager.no}"));
        add("businessHome", "no}=C002", "name}=鈴木物産");
        add("partnerHome", "no}=P001", "name}=佐藤技研");
        add("purchaseHome", "no}=B001", "name}=高橋電機");
        // companyList holds every kind of company, each with the category of the home that added
        // it.
        assertEquals("[B001 購入先, C001 顧客法人, C002 顧客法人, P001 協力会社]", list("companyList", "x.no.concat(' ').concat(x.cat)"));
        assertEquals("[C001, C002][P001][B001]", nos("businessList") + nos("partnerList") + nos("purchaseList"));
        // The hint 鈴木 matches only 鈴木物産.
        run("#{searchForm.companyHint}=鈴木");
        assertEquals("[C002]", nos("businessList"));
        // Id 1 is C001 and id 2 is C002.
        assertEquals(UPDATED, change("businessHome", "1", "note}=大口顧客"));
        assertEquals(REMOVED, remove("businessHome", "2"));
        run("#{searchForm.companyHint}=");
        assertEquals("[C001 大口顧客]", list("businessList", "x.no.concat(' ').concat(x.note)"));
        // The half-width name is refused with the state error.
        assertEquals(STSERR, add("businessHome", "no}=C003", "name}=Yamada Trading"));
    }

    /** 組織：グループ、部署（責任者は番号）、部署の売上（部署は番号）。人が所属する部署は削除できない。 */
    @Test
    public void organisation() {
        add("groupHome", "no}=G001", "name}=山田グループ");
        assertEquals(ADDED, add("groupHome", "no}=G002", "name}=鈴木グループ"));
        assertEquals("[G001, G002]", nos("groupList"));
        run("#{searchForm.groupHint}=鈴木");
        assertEquals("[G002]", nos("groupList"));
        assertEquals(UPDATED, change("groupHome", "1", "kana}=ヤマダグループ"));
        assertEquals(REMOVED, remove("groupHome", "2"));
        run("#{searchForm.groupHint}=");
        assertEquals("[G001 ヤマダグループ]", list("groupList", "x.no.concat(' ').concat(x.kana)"));
        add("unitHome", "no}=U001", "name}=開発部", "=managerNo}=admin");
        // An empty manager number leaves U002 without a manager, which prints as an empty name.
        add("unitHome", "no}=U002", "name}=営業部", "=managerNo}=");
        assertEquals("[U001 管理者, U002 ]", list("unitList", "x.no.concat(' ').concat(x.manager.name)"));
        add("salesHome", "year}=2026-04-01", "q1}=100", "=unitNo}=U001");
        add("salesHome", "year}=2027-04-01", "q1}=120", "=unitNo}=U001");
        assertEquals("[U001 100, U001 120]", list("salesList", "x.unit.no.concat(' ').concat(x.q1)"));
        change("salesHome", "1", "q2}=110");
        remove("salesHome", "2");
        // After sales row 1 is changed and row 2 removed, only the 2026 row remains, with q1 100
        // and q2 110.
        assertEquals("[100 110]", list("salesList", "x.q1.toString().concat(' ').concat(x.q2)"));
        change("unitHome", "1", "name}=第一開発部");
        remove("unitHome", "2");
        assertEquals("[U001 第一開発部]", list("unitList", "x.no.concat(' ').concat(x.name)"));
        add("regularHome", "no}=E001", "name}=山田太郎", "=unitNo}=U001");
        // E001 belongs to U001, so U001 cannot be removed.
        assertEquals(SYSERR, remove("unitHome", "1"));
    }

    /** 単価・パラメータ（業務期間とその形、区分の選択肢）・カレンダー（当期分）・お知らせ。職位×案件区分の単価は一つ。 */
    @Test
    public void reference() {
        // A price is keyed by job rank and activity category, so the repeat of 主任 with 開発 at the
        // end is refused.
        add("priceHome", "jobRank}=主任", "activityCat}=開発", "price.unit}=8000");
        add("priceHome", "jobRank}=課長", "activityCat}=開発", "price.unit}=10000");
        change("priceHome", "1", "price.unit}=8500");
        remove("priceHome", "2");
        assertEquals("[主任 8500]", list("priceList", "x.jobRank.concat(' ').concat(x.price.unit)"));
        add("paramHome", "cat}=定数", "key}=業務期間", "val}=2026-04");
        add("paramHome", "cat}=職位", "key}=主任", "val}=主任（一般）");
        // The 業務期間 value 2026-04 gives the period as year-month and as year 2026 and month 4, and
        // the 職位 param becomes a job-rank choice with the key as value and val as label.
        assertEquals("2026-04 2026-04 2026 4 [主任=主任（一般）]", run("#{paramList.getConstantVal('業務期間')} #{paramList.periodYM}"
                + " #{paramList.periodY} #{paramList.periodM} #{paramList.jobRanks.stream().map(i -> i.value.concat('=').concat(i.label)).toList()}"));
        add("calendarHome", "ymd}=2026-04-29", "cat}=祝日", "name}=昭和の日");
        add("calendarHome", "ymd}=2026-05-03", "cat}=祝日", "name}=憲法記念日");
        // calendarList.period holds only days in the business period, so 2026-04 gives 昭和の日 and,
        // once the period is 2026-05, 憲法記念日.
        assertEquals("[昭和の日]", run("#{calendarList.period.stream().map(c -> c.name).toList()}"));
        change("paramHome", "1", "val}=2026-05");
        assertEquals("2026-05 [憲法記念日]", run("#{paramList.period} #{calendarList.period.stream().map(c -> c.name).toList()}"));
        change("calendarHome", "1", "cat}=休日");
        remove("calendarHome", "2");
        assertEquals("[昭和の日 休日]", list("calendarList", "x.name.concat(' ').concat(x.cat)"));
        add("newsHome", "ymd}=2026-04-01", "title}=稼働開始");
        add("newsHome", "ymd}=2026-04-02", "title}=保守のお知らせ");
        // Newest first, so 04-02 comes before 04-01.
        assertEquals("[保守のお知らせ, 稼働開始]", run("#{newsList.newer10.stream().map(n -> n.title).toList()}"));
        change("newsHome", "1", "title}=本稼働");
        remove("newsHome", "2");
        // The list is refreshed so newer10 shows the change and the removal.
        run("#{newsList.refresh()}");
        assertEquals("[本稼働]", run("#{newsList.newer10.stream().map(n -> n.title).toList()}"));
        assertEquals(SYSERR, add("priceHome", "jobRank}=主任", "activityCat}=開発"));
    }

    /** 新しいお知らせは日付の新しい順に十件まで。 */
    @Test
    public void newer10IsTheTenLatest() {
        for (int d = 10; d <= 20; d++) {
            add("newsHome", "ymd}=2026-04-" + d, "title}=お知らせ");
        }
        // Eleven items are dated 04-10 to 04-20, so the oldest, day 10, is left out.
        assertEquals("[20, 19, 18, 17, 16, 15, 14, 13, 12, 11]", run("#{newsList.newer10.stream().map(n -> n.ymd.date).toList()}"));
    }
}
