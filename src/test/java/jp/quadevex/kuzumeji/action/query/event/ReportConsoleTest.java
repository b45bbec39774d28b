/*
 * Sets up the report tests. Before each test it logs in as admin and creates three activities,
 * each with one 予定 plan and its cash flow. It fills cash-flow months for A001 and A002 and then
 * clears the activityNo filter. The static helpers build EL expressions that print, for each plan
 * in a list, its rows, its header months or its row categories, and subclasses compare these with
 * expected text.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.ConsoleTest;

import org.junit.Before;

/**
 * 帳票の土台：案件 A001（2026-04-01 開始）・A002（2026-04-15 開始）に予定の計画とキャッシュフロー、開始日のない B001 にも計画。
 * キャッシュフロー：A001 は請求 1・7か月目、入金 2・8か月目、出金 1・12か月目。A002 は請求 3、入金 4、出金 12か月目。
 */
public abstract class ReportConsoleTest extends ConsoleTest {

    @Before
    public void plans() {
        // Admin is logged in so that activities and plans can be created.
        login("admin", "admin");
        // The third argument is the id the plan's cash flow is expected to get, which follows the
        // order of creation: 1, 2, then 3.
        plan("A001", "2026-04-01", "1", "workBill.m01=300000", "workBill.m07=200000", "workIn.m02=300000",
                "workIn.m08=200000", "workOut.m01=100000", "workOut.m12=20000");
        plan("A002", "2026-04-15", "2", "workBill.m03=50000", "workIn.m04=50000", "workOut.m12=7000");
        // An empty start date with no figures leaves B001's plan out of the cash-flow reports.
        plan("B001", "", "3");
        // plan() sets activityNo, so it is cleared here to start every test unfiltered.
        run("#{searchForm.activityNo}=");
    }

    /** 活動と予定の計画（キャッシュフロー付き）を作り、キャッシュフローの月に数字を入れる。 */
    private void plan(String no, String start, String cashflowId, String... figures) {
        // id is cleared so that persist creates a new activity instead of reusing the previous
        // instance.
        run("#{activityHome.id}=", "#{activityHome.instance.cat}=受託開発", "#{activityHome.instance.no}=" + no,
                "#{activityHome.instance.name}=案件", "#{activityHome.instance.startYmd}=" + start, "#{activityHome.persist()}");
        run("#{planHome.id}=", "#{planHome.activityNo}=" + no, "#{planHome.instance.cat}=予定",
                "#{planHome.persistAndCreatePlanCashflow()}");
        if (figures.length > 0) {
            // The activity's plan list is read first, and then the cash flow to edit is chosen by
            // id.
            run("#{searchForm.activityNo}=" + no, "#{planListByActivity.resultList}", "#{planCashflowHome.id}=" + cashflowId);
            for (String f : figures) {
                // Turns "workBill.m01=300000" into the line
                // "#{planCashflowHome.instance.workBill.m01}=300000".
                run("#{planCashflowHome.instance." + f.replace("=", "}="));
            }
            // One update saves all the months set above.
            run("#{planCashflowHome.update()}");
        }
    }

    /** 一覧の計画ごとに、行の区分と 1〜12か月目の数字。 */
    static String rows(String list) {
        StringBuilder pl = new StringBuilder("r.cat");
        for (int m = 1; m <= 12; m++) {
            // Produces "r.cat += ' ' += r.pl01 += ',' += r.pl02 …", which prints as the category,
            // a space, and twelve comma-separated values.
            pl.append(m == 1 ? " += ' ' += " : " += ',' += ").append(String.format("r.pl%02d", m));
        }
        return "#{" + list + ".stream().map(p -> p.activity.no += ' ' += p.pls.stream().map(r -> " + pl + ").toList()).toList()}";
    }

    /** 一覧の計画ごとに、行の区分。 */
    static String cats(String list) {
        return "#{" + list + ".stream().map(p -> p.activity.no += ' ' += p.pls.stream().map(r -> r.cat).toList()).toList()}";
    }

    /** 一覧の計画ごとに、1か月目と 12か月目（年-月-日）と行の区分。 */
    static String heads(String list) {
        // java.util.Date getters count years from 1900 and months from 0, so the first of April
        // 2026 prints unpadded as 2026-4-1.
        String ym01 = "p.header.ym01.year + 1900 += '-' += (p.header.ym01.month + 1) += '-' += p.header.ym01.date";
        String ym12 = "p.header.ym12.year + 1900 += '-' += (p.header.ym12.month + 1) += '-' += p.header.ym12.date";
        return "#{" + list + ".stream().map(p -> p.activity.no += ' ' += " + ym01 + " += '〜' += " + ym12
                + " += ' ' += p.pls.stream().map(r -> r.cat).toList()).toList()}";
    }
}
