/*
 * Checks the profit-and-loss list beans against the plans that ReportConsoleTest builds before
 * each test. Only the cash-flow rows carry figures, which are compared with ReportCashflowTest's
 * constants. The other lists are checked by their row categories, header months and activityNo
 * filter, using the rows, heads and cats helpers.
 */
package jp.quadevex.kuzumeji.action.query.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 損益（profitLossList と旧版の profitLoss2List・profitLoss3List）。数字を埋めるのはキャッシュフローの行だけで、
 * 予定・実績・損益の行は区分だけが作られ数字は計算されない（報告済み）ため、区分・月・選択を見る。
 */
public class ProfitLossTest extends ReportConsoleTest {

    /** 計画の一覧、キャッシュフローの月別の数字、予実と損益の行。当たらない業務番号では空。 */
    @Test
    public void profitLossList() {
        // Only the 予定 plans of A001 and A002 appear; B001's plan, which has no start date, does
        // not.
        assertEquals("[A001/予定, A002/予定]", run("#{profitLossList.resultList.stream().map(p -> p.activity.no += '/' += p.cat).toList()}"));
        // The cash-flow figures equal those of reportCashflowList, so that test's constants are
        // reused.
        assertEquals("[" + ReportCashflowTest.A001 + ", " + ReportCashflowTest.A002 + "]", run(rows("profitLossList.cashflowList")));
        // Both headers begin 2026-4-1, although A002 starts on the 15th, because months count from
        // the first day of the start month.
        assertEquals("[A001 2026-4-1〜2027-3-1 [予定額, 実績額], A002 2026-4-1〜2027-3-1 [予定額, 実績額]]",
                run(heads("profitLossList.diffCashList")));
        assertEquals("[A001 [予定工数, 実績工数], A002 [予定工数, 実績工数]]", run(cats("profitLossList.diffWorkList")));
        // Setting activityNo to A002 narrows the list to that plan.
        assertEquals("[A002 [売上高, 原価（人件費）, 原価（経費）, 原価（外注費）, 販管費（人件費）, 販管費（経費）, 粗利益, 貢献利益]]",
                run("#{searchForm.activityNo}=A002", cats("profitLossList.diffPlList")));
        // An activity number that matches nothing empties all five lists.
        assertEquals("[] [] [] [] []", run("#{searchForm.activityNo}=Z99", "#{profitLossList.resultList} #{profitLossList.cashflowList}"
                + " #{profitLossList.diffCashList} #{profitLossList.diffWorkList} #{profitLossList.diffPlList}"));
    }

    /** 旧版：損益項目の行（profitLoss2List）と請求・入金・出金・資金収支の行（profitLoss3List）。 */
    @Test
    public void olderProfitLossLists() {
        assertEquals("[A001 [売上高, 原価（人件費）, 原価（経費）, 原価（外注費）, 販管費（人件費）, 販管費（経費）, 粗利益, 貢献利益],"
                + " A002 [売上高, 原価（人件費）, 原価（経費）, 原価（外注費）, 販管費（人件費）, 販管費（経費）, 粗利益, 貢献利益]]",
                run(cats("profitLoss2List.resultList")));
        assertEquals("[A001 2026-4-1〜2027-3-1 [請求額, 入金額, 出金額, 資金収支], A002 2026-4-1〜2027-3-1 [請求額, 入金額, 出金額, 資金収支]]",
                run(heads("profitLoss3List.resultList")));
        // The Z99 filter empties both older lists too.
        assertEquals("[] []", run("#{searchForm.activityNo}=Z99", "#{profitLoss2List.resultList} #{profitLoss3List.resultList}"));
    }
}
