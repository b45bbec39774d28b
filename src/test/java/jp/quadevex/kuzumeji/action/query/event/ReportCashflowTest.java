/*
 * Checks that reportCashflowList turns each plan's cash flow into bill, receipt and payment rows
 * for twelve months, counted from the start month of the activity. The expected rows are kept in
 * constants that ProfitLossTest also uses. The second test adds a plan without a cash flow and
 * tries an update that is refused, then checks that the report is unchanged.
 */
package jp.quadevex.kuzumeji.action.query.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * キャッシュフロー（reportCashflowList）：計画のキャッシュフローの月別の請求額・入金額・出金額。
 */
public class ReportCashflowTest extends ReportConsoleTest {

    /**
     * Month 1 is April 2026, so bills land in months 1 and 7, receipts in 2 and 8, and payments in
     * 1 and 12, as set up in ReportConsoleTest.
     */
    static final String A001 = "A001 [請求額 300000,0,0,0,0,0,200000,0,0,0,0,0, 入金額 0,300000,0,0,0,0,0,200000,0,0,0,0,"
            + " 出金額 100000,0,0,0,0,0,0,0,0,0,0,20000]";
    /**
     * A002 starts on 2026-04-15 but counts from April, so its bill for month 3 is June.
     */
    static final String A002 = "A002 [請求額 0,0,50000,0,0,0,0,0,0,0,0,0, 入金額 0,0,0,50000,0,0,0,0,0,0,0,0,"
            + " 出金額 0,0,0,0,0,0,0,0,0,0,0,7000]";
    /**
     * Built once from rows and evaluated anew each time it is passed to run.
     */
    static final String CASHFLOW = rows("reportCashflowList.cashflowList");

    /** 開始日のある活動の計画だけが並び、月は開始日の月から数える。業務番号で選び、当たらなければ空。 */
    @Test
    public void cashflowByMonth() {
        // There are three plans in total, but only the two whose activity has a start date appear
        // in the cash-flow list below.
        assertEquals("3", run("#{planList.resultList.size()}"));
        assertEquals("[" + A001 + ", " + A002 + "]", run(CASHFLOW));
        assertEquals("[A001 2026-4-1〜2027-3-1 [請求額, 入金額, 出金額], A002 2026-4-1〜2027-3-1 [請求額, 入金額, 出金額]]",
                run(heads("reportCashflowList.cashflowList")));
        // Filtering by A002 leaves only that row.
        assertEquals("[" + A002 + "]", run("#{searchForm.activityNo}=A002", CASHFLOW));
        assertEquals("[]", run("#{searchForm.activityNo}=Z99", CASHFLOW));
    }

    /** キャッシュフローのない計画は行なしで並ぶ。誤った数字の変更は断られ、帳票は元のまま。 */
    @Test
    public void planWithoutCashflowAndRejectedChange() {
        // This second plan for A001 is saved with plain persist, so no cash flow is created for
        // it.
        run("#{planHome.id}=", "#{planHome.activityNo}=A001", "#{planHome.instance.cat}=模擬", "#{planHome.persist()}");
        // A plan without a cash flow prints なし; sorted makes the check independent of list order.
        assertEquals("[A001/予定 3, A001/模擬 なし, A002/予定 3]", run("#{reportCashflowList.cashflowList.stream()"
                + ".map(p -> p.activity.no += '/' += p.cat += ' ' += (p.pls == null ? 'なし' : p.pls.size())).sorted().toList()}"));
        String stserr = "データ操作で想定外の状態を検知しました。システム運用者へご連絡ください。";
        // Cash flow 2 belongs to A002; setting 2000000000 for month 1 is refused with the state
        // message.
        assertEquals(stserr + "\n* " + stserr, run("#{planCashflowHome.id}=2",
                "#{planCashflowHome.instance.workOut.m01}=2000000000", "#{planCashflowHome.update()}"));
        // A002's row still shows the original figures after the refusal.
        assertEquals("[" + A002 + "]", run("#{searchForm.activityNo}=A002", CASHFLOW));
    }
}
