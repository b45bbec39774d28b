/*
 * Drives the planning screens through console expressions, comparing what run returns with the
 * expected value and message. Setup logs in as admin and adds persons E001 and E002. It adds
 * activities A001 (starting 2026-04-01) and A002 (starting 2026-11-15), then a 予定 plan for A001
 * with its cashflow and sales project, and shows A001 so later steps work on that plan. The tests
 * address rows by fixed ids such as plan 2, cashflow 1 or time row 14, so adding or reordering
 * steps before them changes which row each id reaches.
 */
package jp.quadevex.kuzumeji.action.home.event;

import static org.junit.Assert.assertEquals;

import jp.quadevex.kuzumeji.ConsoleTest;

import org.junit.Before;
import org.junit.Test;

/**
 * 計画・計画要員と時間・計画経費・計画キャッシュフロー・販売プロジェクト：ログイン後のコンソールから。
 * 活動 A001（2026-04-01 開始）に予定の計画（キャッシュフローと販売プロジェクト付き）を作り、画面に出しておく。
 */
public class PlanTest extends ConsoleTest {

    /**
     * Expected output of a successful write: the returned value on the first line, then the
     * message line prefixed with "* ".
     */
    static final String ADDED = "persisted\n* 追加しました";
    static final String CHANGED = "updated\n* 変更しました";
    static final String REMOVED = "removed\n* 削除しました";
    static final String SYSERR = msg("データ操作で想定外の例外を検知しました。システム運用者へご連絡ください。");
    static final String STSERR = msg("データ操作で想定外の状態を検知しました。システム運用者へご連絡ください。");

    /**
     * Builds the expected output of a failure, where the message is both the returned value and
     * the message line: msg("x") gives "x\n* x".
     */
    static String msg(String m) {
        return m + "\n* " + m;
    }

    @Before
    public void activityAndPlan() {
        login("admin", "admin");
        run("#{regularHome.instance.no}=E001", "#{regularHome.instance.name}=山田太郎", "#{regularHome.persist()}");
        // Clearing regularHome.id before the second person makes persist add E002 as a new row
        // instead of writing over E001.
        run("#{regularHome.id}=", "#{regularHome.instance.no}=E002", "#{regularHome.instance.name}=鈴木花子",
                "#{regularHome.persist()}");
        // Each entry is number/name/start date, split on '/' into f[0], f[1] and f[2]; the dates
        // use '-', so the split gives three parts.
        for (String a : new String[] {"A001/受注案件/2026-04-01", "A002/追加案件/2026-11-15"}) {
            String[] f = a.split("/");
            run("#{activityHome.id}=", "#{activityHome.instance.cat}=受託開発", "#{activityHome.instance.no}=" + f[0],
                    "#{activityHome.instance.name}=" + f[1], "#{activityHome.instance.startYmd}=" + f[2],
                    "#{activityHome.persist()}");
        }
        // persistAndCreatePlanCashflow also gives the plan a cashflow and a sales project, which
        // the tests later read as id 1 with activity A001.
        assertEquals(ADDED, plan("A001", "予定", "persistAndCreatePlanCashflow"));
        // Showing A001 puts thePlan and planHeader in the session, which the later home and list
        // expressions read.
        show("A001");
    }

    /**
     * Starts a new plan for the given activity number and category, calls the named planHome
     * method such as persist or persistAndCreatePlanCashflow, and returns its output; clearing
     * planHome.id first keeps it from changing a loaded plan.
     */
    String plan(String no, String cat, String method) {
        return run("#{planHome.id}=", "#{planHome.activityNo}=" + no, "#{planHome.instance.cat}=" + cat,
                "#{planHome." + method + "()}");
    }

    /** 計画の画面：活動を選んで計画一覧を出す（thePlan と planHeader がセッションに出る）。 */
    String show(String no) {
        return run("#{searchForm.activityNo}=" + no, "#{planListByActivity.resultList.size()}");
    }

    /**
     * Builds an expression printing a date property as year-month: the +1900 and +1 turn a year
     * counted from 1900 and a zero-based month into calendar numbers, so January 2027 prints as
     * 2027-1 without padding.
     */
    String ym(String date) {
        return "#{" + date + ".year + 1900}-#{" + date + ".month + 1}";
    }

    @Test
    public void plans() {
        // A plain persist gives A002 a 模擬 plan without cashflow; it becomes plan id 2, read back
        // below.
        assertEquals(ADDED, plan("A002", "模擬", "persist"));
        // Inside the EL lambda, += joins strings, giving entries such as A001/予定.
        String plans = "#{planList.resultList.stream().map(p -> p.activity.no += '/' += p.cat).toList()}";
        assertEquals("[A001/予定, A002/模擬]", run(plans));
        // The hint 追加 matches only A002's name 追加案件.
        assertEquals("[A002/模擬]", run("#{searchForm.activityHint}=追加", plans));
        // Both the cashflow and the sales project of the shown plan point back to the 予定 plan.
        assertEquals("予定 予定", run("#{thePlan.cashflow.plan.cat} #{thePlan.sales.plan.cat}"));
        assertEquals("模擬", run("#{planHome.id}=2", "#{planHome.instance.cat}"));
        assertEquals(CHANGED, run("#{planHome.instance.note}=試算", "#{planHome.update()}"));
        assertEquals("[試算]", run("#{planList.resultList.stream().map(p -> p.note).toList()}"));
        assertEquals(REMOVED, run("#{planHome.remove()}"));
        // Clearing the hint lists all plans again; after plan 2 was removed only A001 remains.
        assertEquals("[A001/予定]", run("#{searchForm.activityHint}=", plans));
        // A second 予定 plan for A001 is refused whichever persist method is used, while A002 may
        // still get one.
        assertEquals(SYSERR, plan("A001", "予定", "persist"));
        assertEquals(SYSERR, plan("A001", "予定", "persistAndCreatePlanCashflow"));
        assertEquals(ADDED, plan("A002", "予定", "persistAndCreatePlanCashflow"));
    }

    @Test
    public void plannedPeopleAndTime() {
        // E001 is added without a role and lists as メンバ; its total of 260.0 is 160 in month 1 plus
        // 100 in month 12.
        assertEquals(ADDED, run("#{planPersonHome.employeeNo}=E001", "#{planPersonHome.instance.work.t01}=160",
                "#{planPersonHome.instance.work.t12}=100", "#{planPersonHome.persist()}"));
        // id is cleared so E002 is added as a second person rather than replacing E001.
        assertEquals(ADDED, run("#{planPersonHome.id}=", "#{planPersonHome.employeeNo}=E002",
                "#{planPersonHome.instance.role}=リーダ", "#{planPersonHome.instance.work.t01}=80",
                "#{planPersonHome.persist()}"));
        String persons = "#{planPersonList.resultList.stream().map(p -> p.person.no += '/' += p.role += '/' += p.work.totalTime).toList()}";
        assertEquals("[E001/メンバ/260.0, E002/リーダ/80.0]", run(persons));
        assertEquals("0", run("#{searchForm.activityHint}=該当なし", "#{planTimeList.resultList.size()}"));
        // Two persons give 24 time rows, twelve months each, including months with no hours.
        assertEquals("24", run("#{searchForm.activityHint}=", "#{planTimeList.resultList.size()}"));
        assertEquals("E001", run("#{planPersonHome.id}=1", "#{planPersonHome.instance.person.no}"));
        // Month 1 goes from 160 to 170, so E001's total becomes 170 + 100 = 270.0.
        assertEquals(CHANGED, run("#{planPersonHome.instance.work.t01}=170", "#{planPersonHome.update()}"));
        assertEquals("[E001/メンバ/270.0, E002/リーダ/80.0]", run(persons));
        // With twelve rows per person, id 14 falls in E002's block.
        assertEquals("E002", run("#{planTimeHome.id}=14", "#{planTimeHome.instance.planPerson.person.no}"));
        assertEquals(CHANGED, run("#{planTimeHome.instance.time}=40", "#{planTimeHome.update()}"));
        assertEquals("[40.0]", run("#{planTimeList.resultList.stream().filter(t -> t.id == 14).map(t -> t.time).toList()}"));
        assertEquals(REMOVED, run("#{planTimeHome.id}=24", "#{planTimeHome.remove()}"));
        assertEquals("23", run("#{planTimeList.resultList.size()}"));
        // Removing E002 also removes its remaining time rows: of the 23, E002 held 11, leaving
        // E001's 12.
        assertEquals(REMOVED, run("#{planPersonHome.id}=2", "#{planPersonHome.instance.id}", "#{planPersonHome.remove()}"));
        assertEquals("[E001/メンバ/270.0] 12", run(persons + " #{planTimeList.resultList.size()}"));
        // E001 already has a row in this plan, so adding E001 again is refused.
        assertEquals(SYSERR, run("#{planPersonHome.id}=", "#{planPersonHome.employeeNo}=E001",
                "#{planPersonHome.instance.work.t01}=10", "#{planPersonHome.persist()}"));
    }

    /**
     * Starts a new 原価 expense with price 1000 and quantity 1, applies the given month assignments,
     * then persists and returns the output; an item's total is the sum of its months, as in 10000
     * + 7000 = 17000 below.
     */
    String expense(String item, String... months) {
        run("#{planExpenseHome.id}=", "#{planExpenseHome.instance.cat}=原価", "#{planExpenseHome.instance.item}=" + item,
                "#{planExpenseHome.instance.price}=1000", "#{planExpenseHome.instance.num}=1");
        run(months);
        return run("#{planExpenseHome.persist()}");
    }

    @Test
    public void plannedExpenses() {
        assertEquals(ADDED, expense("交通費", "#{planExpenseHome.instance.work.e01}=10000",
                "#{planExpenseHome.instance.work.e07}=7000"));
        assertEquals(ADDED, expense("書籍", "#{planExpenseHome.instance.work.e02}=3000"));
        // The list total adds both items: 17000 + 3000 = 20000.0.
        assertEquals("[交通費/17000, 書籍/3000] 20000.0", run("#{planExpenseList.resultList.stream().map(e -> e.item += '/' += e.work.totalExpense).toList()}"
                + " #{planExpenseList.totalExpense}"));
        assertEquals("交通費", run("#{planExpenseHome.id}=1", "#{planExpenseHome.instance.item}"));
        // Raising e01 from 10000 to 12000 makes the total 12000 + 7000 + 3000 = 22000.0.
        assertEquals(CHANGED, run("#{planExpenseHome.instance.work.e01}=12000", "#{planExpenseHome.update()}"));
        assertEquals("22000.0", run("#{planExpenseList.totalExpense}"));
        assertEquals(REMOVED, run("#{planExpenseHome.id}=2", "#{planExpenseHome.remove()}"));
        // With 書籍 removed, the total drops by 3000 to 19000.0.
        assertEquals("[交通費] 19000.0", run("#{planExpenseList.resultList.stream().map(e -> e.item).toList()}"
                + " #{planExpenseList.totalExpense}"));
        // A month value of 2000000000 is refused with the state error.
        assertEquals(STSERR, expense("宿泊費", "#{planExpenseHome.instance.work.e03}=2000000000"));
    }

    @Test
    public void plannedCashflow() {
        // Cashflow 1 is the one created with A001's plan in setup.
        assertEquals("A001", run("#{planCashflowHome.id}=1", "#{planCashflowHome.instance.plan.activity.no}"));
        // Bill in month 1 and income in month 2 are 300000 each, and the payments of 100000 in
        // month 1 and 50000 in month 8 total 150000.
        assertEquals(CHANGED, run("#{planCashflowHome.instance.workBill.m01}=300000",
                "#{planCashflowHome.instance.workIn.m02}=300000", "#{planCashflowHome.instance.workOut.m01}=100000",
                "#{planCashflowHome.instance.workOut.m08}=50000", "#{planCashflowHome.update()}"));
        // Lists the cashflow of the shown activity only, with its activity number and three
        // totals.
        String list = "#{planCashflowList.resultList.stream().map(c -> c.plan.activity.no += ' ' += c.workBill.totalMoney"
                + " += ' ' += c.workIn.totalMoney += ' ' += c.workOut.totalMoney).toList()}";
        assertEquals("[A001 300000 300000 150000]", run(list));
        // A002's plan is added with plain persist, so it has no cashflow until one is persisted by
        // hand below.
        assertEquals(ADDED, plan("A002", "予定", "persist"));
        show("A002");
        assertEquals(ADDED, run("#{planCashflowHome.id}=", "#{planCashflowHome.instance.workBill.m01}=50000",
                "#{planCashflowHome.instance.workIn.m03}=50000", "#{planCashflowHome.persist()}"));
        assertEquals("[A002 50000 50000 0]", run(list));
        // c03 is month 3 income minus payments: 50000 - 0 = 50000.
        assertEquals("1 50000", run("#{planListByActivity.resultList.size()} #{planListByActivity.c03}"));
        assertEquals(STSERR, run("#{planCashflowHome.instance.workOut.m01}=2000000000", "#{planCashflowHome.update()}"));
        // Cashflow 2 is the A002 one just added; after its removal the shown activity has none.
        assertEquals(REMOVED, run("#{planCashflowHome.id}=2", "#{planCashflowHome.remove()}"));
        assertEquals("[]", run(list));
        // 案件番号に引用符があっても、その案件のキャッシュフローを出す
        run("#{activityHome.id}=", "#{activityHome.instance.cat}=受託開発", "#{activityHome.instance.no}=O'HARA-01",
                "#{activityHome.instance.name}=追加案件", "#{activityHome.instance.startYmd}=2026-04-01", "#{activityHome.persist()}");
        assertEquals(ADDED, plan("O'HARA-01", "予定", "persistAndCreatePlanCashflow"));
        show("O'HARA-01");
        // The new cashflow starts with all three totals at zero.
        assertEquals("[O'HARA-01 0 0 0]", run(list));
    }

    @Test
    public void salesProjects() {
        // Sales project 1 belongs to A001's plan from setup.
        assertEquals("A001", run("#{salesProjectHome.id}=1", "#{salesProjectHome.instance.plan.activity.no}"));
        // Sales of 500000 in month 1 and 300000 in month 9 total 800000; d09 sets month 9's
        // receipt date.
        assertEquals(CHANGED, run("#{salesProjectHome.instance.workSales.m01}=500000",
                "#{salesProjectHome.instance.workInYmd.d09}=2027-01-31",
                "#{salesProjectHome.instance.workSales.m09}=300000", "#{salesProjectHome.update()}"));
        String list = "#{salesProjectList.resultList.stream().map(s -> s.plan.activity.no += ' ' += s.workSales.totalMoney).toList()}";
        // saleses.get(8) is the ninth month, counting from zero, and its receipt date 2027-01-31
        // prints as 2027-1.
        assertEquals("[A001 800000] 2027-1", run(list + " " + ym("salesProjectList.resultList.get(0).saleses.get(8).ymdIn")));
        // Plain persist gives A002 no sales project, so one is added after showing A002.
        assertEquals(ADDED, plan("A002", "予定", "persist"));
        show("A002");
        assertEquals(ADDED, run("#{salesProjectHome.id}=", "#{salesProjectHome.instance.workSales.m03}=200000",
                "#{salesProjectHome.persist()}"));
        // After show, thePlan.sales reads A002's sales project with the 200000 entered for month
        // 3.
        assertEquals("[A002 200000] 200000", run(list + " #{thePlan.sales.workSales.m03}"));
        // A second sales project for the same plan is refused.
        assertEquals(SYSERR, run("#{salesProjectHome.id}=", "#{salesProjectHome.persist()}"));
        assertEquals(REMOVED, run("#{salesProjectHome.id}=2", "#{salesProjectHome.remove()}"));
        assertEquals("[]", run(list));
    }

    /** 月は活動の開始日の月から数える：A002 は 2026-11-15 開始で 1か月目 2026-11、3か月目 2027-01、12か月目 2027-10。 */
    @Test
    public void monthsCountFromTheStartMonth() {
        // A002 starts on 2026-11-15, so month 1 is 2026-11 and month 3 crosses into 2027.
        assertEquals(ADDED, plan("A002", "予定", "persistAndCreatePlanCashflow"));
        show("A002");
        // ym01's day is 1, so months begin on the first even though the activity starts on the
        // 15th.
        assertEquals("2026-11-1 2027-1 2027-10", run(ym("planHeader.ym01") + "-#{planHeader.ym01.date} "
                + ym("planHeader.ym03") + " " + ym("planHeader.ym12")));
        assertEquals(ADDED, run("#{planPersonHome.employeeNo}=E001", "#{planPersonHome.instance.work.t03}=30",
                "#{planPersonHome.persist()}"));
        // Time row 3 is E001's third month, 2027-01, holding the 30 entered as t03.
        assertEquals("2027-1 30.0", run("#{planTimeHome.id}=3", ym("planTimeHome.instance.ym") + " #{planTimeHome.instance.time}"));
        // The conditional yields an empty string either way; it only evaluates resultList before
        // t03 and t01 are read.
        assertEquals("30.0 0.0", run("#{planListByActivity.resultList.size() > 0 ? '' : ''}"
                + "#{planListByActivity.t03} #{planListByActivity.t01}"));
    }

    /** 月別は要員・経費ごとの和、人件費は単価×時間の和、キャッシュは入金−出金。誤りの行で読み直した後も、削除の後も。 */
    @Test
    public void figuresSumAcrossPeopleAndExpenses() {
        // Payroll cost is unit price times hours for each person: 5000 × (100 + 50) + 6000 × 20 =
        // 750000 + 120000 = 870000.
        run("#{planPersonHome.employeeNo}=E001", "#{planPersonHome.instance.unitPrice}=5000",
                "#{planPersonHome.instance.work.t01}=100", "#{planPersonHome.instance.work.t02}=50", "#{planPersonHome.persist()}");
        run("#{planPersonHome.id}=", "#{planPersonHome.employeeNo}=E002", "#{planPersonHome.instance.unitPrice}=6000",
                "#{planPersonHome.instance.work.t01}=20", "#{planPersonHome.persist()}");
        // Expense figures: e01 is 1000 + 500 = 1500, e12 is 300, and e is 1800.
        expense("交通費", "#{planExpenseHome.instance.work.e01}=1000", "#{planExpenseHome.instance.work.e12}=300");
        expense("書籍", "#{planExpenseHome.instance.work.e01}=500");
        // Cash is income minus payments: month 1 is 1000 - 400 = 600, month 7 is 0 - 100 = -100,
        // and the whole is 500.
        run("#{planCashflowHome.id}=1", "#{planCashflowHome.instance.workIn.m01}=1000",
                "#{planCashflowHome.instance.workOut.m01}=400", "#{planCashflowHome.instance.workOut.m07}=100",
                "#{planCashflowHome.update()}");
        // 画面の順：計画一覧、要員・経費・キャッシュフローの行、合計
        String figures = "#{planListByActivity.resultList.size()} #{planPersonList.resultList.size()}"
                + " #{planExpenseList.resultList.size()} #{planCashflowList.resultList.size()}"
                + " #{planListByActivity.t01} #{planListByActivity.t02} #{planListByActivity.t}"
                + " #{planListByActivity.totalPayrollCost} #{planListByActivity.e01} #{planListByActivity.e12}"
                + " #{planListByActivity.e} #{planListByActivity.c01} #{planListByActivity.c07} #{planListByActivity.c}";
        // The first four numbers count plans, persons, expenses and cashflows; hours are t01 = 100
        // + 20 = 120 and t = 170.
        String expected = "1 2 2 1 120.0 50.0 170.0 870000.0 1500 300 1800 600 -100 500";
        assertEquals(expected, run(figures));
        // The refused expense leaves every count and figure as it was.
        assertEquals(STSERR, expense("宿泊費", "#{planExpenseHome.instance.work.e01}=2000000000"));
        assertEquals(expected, run(figures));
        assertEquals(REMOVED, run("#{planPersonHome.id}=2", "#{planPersonHome.instance.id}", "#{planPersonHome.remove()}"));
        assertEquals(REMOVED, run("#{planExpenseHome.id}=2", "#{planExpenseHome.remove()}"));
        // Without E002 and 書籍, t01 is 100, t is 150, payroll is 5000 × 150 = 750000, e01 is 1000
        // and e is 1300, while cash is unchanged.
        assertEquals("1 1 1 1 100.0 50.0 150.0 750000.0 1000 300 1300 600 -100 500", run(figures));
    }
}
