/*
 * Tests approval of confirmed monthly time and expense records. Setup has E001 create the area and
 * confirm all four kinds. Each test switches users with as() and drives checkList by marking rows
 * and calling approve or reject. Statuses run 未承認, 案件承認, 経理承認, with 差戻 on rejection and N/A when
 * not confirmed; E003 stops at 案件承認 and only on A001, while E002 reaches 経理承認 on both.
 */
package jp.quadevex.kuzumeji.action.query.event;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * 承認：責任者は案件承認まで、経理は経理承認まで進め、差戻しはその人の月のすべてに及ぶ。
 */
public class CheckListTest extends DoConsoleTest {

    /**
     * Prints each row's activity number followed by its status, such as A001未承認.
     */
    private static final String TIME = "#{checkList.resultList.stream().map(d -> d.activity.no += d.checkTimeSts).toList()}";
    private static final String EXPENSE = "#{checkList.resultList.stream().map(d -> d.activity.no += d.checkExpenseSts).toList()}";

    @Before
    public void confirmed() {
        as("E001");
        run("#{doHome.createArea()}", "#{doList.confirmTime()}", "#{doList.confirmExpense()}", "#{doList.confirmProject()}",
                "#{doList.confirmPartner()}");
    }

    /** 確定 → 責任者の案件承認 → 経理の承認 → 本人は取り消せない。役割のない人は承認できない。 */
    @Test
    public void approvalByLeaderThenAccounting() {
        // E001 has only the doit role, so it may approve nothing.
        assertEquals("false", run("#{checkList.canApproveTime}"));
        as("E003");
        // E003 leads A001 only, so it may approve A001 but not A002.
        run("#{searchForm.activityNo}=A002");
        assertEquals("[A002未承認] false", run(TIME + " #{checkList.canApproveTime}"));
        run("#{searchForm.activityNo}=A001");
        assertEquals("[A001未承認] true", run(TIME + " #{checkList.canApproveTime}"));
        run("#{checkList.setMark()}", "#{checkList.approveTime()}");
        assertEquals("[A001案件承認] false", run(TIME + " #{checkList.canApproveTime}"));
        run("#{checkList.clearMark()}");
        as("E002");
        assertEquals("[A001案件承認, A002未承認] true", run(TIME + " #{checkList.canApproveTime}"));
        // A002 needs two steps and A001 one; the four calls leave both at 経理承認.
        run("#{checkList.setMark()}", "#{checkList.approveTime()}", "#{checkList.approveTime()}", "#{checkList.approveTime()}",
                "#{checkList.approveTime()}");
        assertEquals("[A001経理承認, A002経理承認] false", run(TIME + " #{checkList.canApproveTime}"));
        as("E001");
        // Once the record is at 経理承認, E001 can no longer cancel.
        assertEquals("経理承認 false", run("#{doList.checkTimeSts} #{doList.canCancelTime}"));
    }

    /** 差戻しは承認前の印の付いたものから、その人の月のすべてを戻す。経理承認済みは戻さない。 */
    @Test
    public void rejection() {
        as("E002");
        // One approval puts A001's expense at 案件承認, and the rejection then returns both A001 and
        // A002, since it covers that person's whole month.
        run("#{searchForm.activityNo}=A001", "#{checkList.setMark()}", "#{checkList.approveExpense()}", "#{checkList.rejectExpense()}");
        run("#{searchForm.activityNo}=");
        assertEquals("[A001差戻, A002差戻] true", run(EXPENSE + " #{checkList.rejectExpenseDate != null}"));
        // Time reaches 経理承認 after three calls, and rejectTime then leaves it there.
        run("#{checkList.setMark()}", "#{checkList.approveTime()}", "#{checkList.approveTime()}", "#{checkList.approveTime()}",
                "#{checkList.rejectTime()}");
        assertEquals("[A001経理承認, A002経理承認]", run(TIME));
        as("E001");
        // After a rejection E001 may cancel but not confirm; cancelling gives N/A and confirming
        // again gives 未承認.
        assertEquals("差戻 true false", run("#{doList.checkExpenseSts} #{doList.canCancelExpense} #{doList.canConfirmExpense}"));
        run("#{doList.cancelExpense()}");
        assertEquals("N/A", run("#{doList.checkExpenseSts}"));
        run("#{doList.confirmExpense()}");
        assertEquals("未承認", run("#{doList.checkExpenseSts}"));
    }

    /** 承認も差戻しも、その人が承認できるものだけに及ぶ。一覧の先頭が承認できなくても、後ろに承認できるものがあれば承認できる。 */
    @Test
    public void onlyWhatTheUserMayApprove() {
        // E001 holds no approval role, so neither call changes anything.
        run("#{checkList.setMark()}", "#{checkList.approveTime()}", "#{checkList.rejectExpense()}");
        assertEquals("[A001未承認, A002未承認] [A001未承認, A002未承認]", run(TIME + " " + EXPENSE));
        as("E003");
        // E003 moves only A001, and only to 案件承認, however many calls follow.
        run("#{checkList.setMark()}", "#{checkList.approveTime()}", "#{checkList.approveTime()}", "#{checkList.approveExpense()}");
        assertEquals("[A001案件承認, A002未承認] [A001案件承認, A002未承認]", run(TIME + " " + EXPENSE));
        as("E002");
        run("#{searchForm.activityNo}=A001", "#{checkList.setMark()}", "#{checkList.approveTime()}", "#{checkList.approveTime()}");
        run("#{searchForm.activityNo}=");
        // A002 is still open for E002, so approval stays possible.
        assertEquals("[A001経理承認, A002未承認] true", run(TIME + " #{checkList.canApproveTime}"));
    }

    /** 印のないもの、確定していないものは承認しない。 */
    @Test
    public void onlyMarkedAndConfirmedAreApproved() {
        // E001 cancels the time confirmation, leaving only expenses confirmed.
        run("#{doList.cancelTime()}");
        as("E002");
        // Without setMark nothing is approved, and clearMark undoes setMark.
        run("#{checkList.approveExpense()}");
        assertEquals("[A001未承認, A002未承認]", run(EXPENSE));
        run("#{checkList.setMark()}", "#{checkList.clearMark()}", "#{checkList.approveExpense()}");
        assertEquals("[A001未承認, A002未承認]", run(EXPENSE));
        // Cancelled time shows N/A and cannot be approved.
        run("#{checkList.setMark()}", "#{checkList.approveTime()}");
        assertEquals("N/A false", run("#{checkList.checkTimeSts} #{checkList.canApproveTime}"));
    }
}
