/*
 * Checks the plan-versus-actual list beans on the plans built by ReportConsoleTest. Each list is
 * checked for its row categories, its header months where shown, and the activityNo filter,
 * including a number that matches nothing.
 */
package jp.quadevex.kuzumeji.action.query.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 予実（reportDiffCashList・reportDiffPlList・reportDiffWorkList）。行は区分だけが作られ、予定・実績の数字は
 * 計算されない（報告済み）ため、区分・月・選択を見る。
 */
public class ReportDiffTest extends ReportConsoleTest {

    @Test
    public void diffCash() {
        // Cash rows are planned and actual amounts; both plans begin in April 2026.
        assertEquals("[A001 2026-4-1〜2027-3-1 [予定額, 実績額], A002 2026-4-1〜2027-3-1 [予定額, 実績額]]",
                run(heads("reportDiffCashList.resultList")));
        assertEquals("[]", run("#{searchForm.activityNo}=Z99", "#{reportDiffCashList.resultList}"));
    }

    @Test
    public void diffPl() {
        assertEquals("[A001 [売上高, 原価（人件費）, 原価（経費）, 原価（外注費）, 販管費（人件費）, 販管費（経費）, 粗利益, 貢献利益],"
                + " A002 [売上高, 原価（人件費）, 原価（経費）, 原価（外注費）, 販管費（人件費）, 販管費（経費）, 粗利益, 貢献利益]]",
                run(cats("reportDiffPlList.resultList")));
        // An activity number that matches nothing yields an empty list.
        assertEquals("[]", run("#{searchForm.activityNo}=Z99", "#{reportDiffPlList.resultList}"));
    }

    @Test
    public void diffWork() {
        // The work list is checked with the filter set to A001 only.
        assertEquals("[A001 [予定工数, 実績工数]]", run("#{searchForm.activityNo}=A001", cats("reportDiffWorkList.resultList")));
        assertEquals("[]", run("#{searchForm.activityNo}=Z99", "#{reportDiffWorkList.resultList}"));
    }
}
