/*
 * Drives the monthly record screens through console lines. Each test logs in as an employee with
 * as, creates that month's records with doHome.createArea, then works a home bean: clear or set
 * id, set doId and fields, and call persist, update or remove. The list beans are then read back
 * as text, so the expected strings depend on list order and on how numbers and statuses print.
 * Some steps are meant to fail, and their expected text is the error message twice, joined by a
 * newline and "* ". The private expense helper adds one expense of any of the three kinds on a
 * fixed day.
 */
package jp.quadevex.kuzumeji.action.query.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 月次実績：実績の作成と確定・取消、工数、タイムカード、経費（社員・案件・外注）。
 */
public class DoTest extends DoConsoleTest {

    /**
     * Message expected when a persist hits an unexpected exception; a failing step is compared
     * with it twice, joined by "\n* ".
     */
    private static final String SYSERR = "データ操作で想定外の例外を検知しました。システム運用者へご連絡ください。";

    /** 業務期間の計画時間がある案件ごとに一件、二度作っても増えない。他人の月は月と番号で引く。 */
    @Test
    public void recordsOfTheMonth() {
        as("E001");
        // Before createArea the list is empty, so every record listed afterwards comes from that
        // call.
        assertEquals("[]", run("#{doList.resultList}"));
        // createArea runs twice in a row, yet only the two records A001 and A002 appear, which
        // shows the second call adds nothing.
        run("#{doHome.createArea()}", "#{doHome.createArea()}");
        assertEquals("[A001, A002]", run("#{doList.resultList.stream().map(d -> d.activity.no).toList()}"));
        as("E002");
        // For E002 the same call yields no records, so what createArea makes depends on who is
        // logged in.
        run("#{doHome.createArea()}");
        assertEquals("0", run("#{doList.resultList.size()}"));
        // The by-person list is chosen by the month and employee number in searchForm, which lets
        // E002 read E001's two records.
        run("#{searchForm.ym}=2026-04-01", "#{searchForm.employeeNo}=E001");
        assertEquals("山田太郎 2", run("#{doListByPerson.employee.name} #{doListByPerson.resultList.size()}"));
        // Switching the number to E002 selects E002's own month, which has no records.
        run("#{searchForm.employeeNo}=E002");
        assertEquals("0", run("#{doListByPerson.resultList.size()}"));
    }

    /** 確定すると未承認になり、二度目の確定は出さない。経費の状態は三つとも確定して未承認になる。 */
    @Test
    public void confirmAndCancel() {
        as("E001");
        run("#{doHome.createArea()}");
        // Status, whether confirm is offered, and whether cancel is offered; this template is read
        // again after each action.
        String time = "#{doList.checkTimeSts} #{doList.canConfirmTime} #{doList.canCancelTime}";
        // Before any confirm the status is N/A, confirm is offered and cancel is not.
        assertEquals("N/A true false", run(time));
        run("#{doList.confirmTime()}");
        // After confirming, the status becomes 未承認, confirm is withdrawn, cancel is offered and a
        // confirm date is set.
        assertEquals("未承認 false true true", run(time + " #{doList.confirmTimeDate != null}"));
        run("#{doList.cancelTime()}");
        // Cancelling returns all three values to their starting state.
        assertEquals("N/A true false", run(time));
        run("#{doList.confirmExpense()}", "#{doList.confirmProject()}");
        String expense = "#{doList.checkExpenseSts} #{doList.canConfirmExpense} #{doList.canConfirmPartner}";
        // With the expense and project parts confirmed, the status still reads N/A and only the
        // partner part can still be confirmed.
        assertEquals("N/A false true", run(expense));
        run("#{doList.confirmPartner()}");
        // The expense status turns 未承認 only once the partner part is confirmed as well.
        assertEquals("未承認 false false", run(expense));
        run("#{doList.cancelPartner()}");
        // Cancelling the partner part makes its confirm available again.
        assertEquals("true", run("#{doList.canConfirmPartner}"));
    }

    /** 日々の工数：一つの実績に区分ごとに一件。 */
    @Test
    public void dailyTime() {
        as("E001");
        run("#{doHome.createArea()}");
        // Day values t01 and t02 go to record 1 under 通常, so its total is 8 + 7.5 = 15.5.
        run("#{doTimeHome.instance.time.t01}=8", "#{doTimeHome.instance.time.t02}=7.5", "#{doTimeHome.doId}=1",
                "#{doTimeHome.cat}=通常", "#{doTimeHome.persist()}");
        // id is cleared first so that persist creates a second row for record 2 instead of
        // touching row 1.
        run("#{doTimeHome.id}=", "#{doTimeHome.instance.time.t01}=2", "#{doTimeHome.doId}=2", "#{doTimeHome.cat}=通常",
                "#{doTimeHome.persist()}");
        // Prints each time row as its activity number and total hours.
        String list = "#{doTimeList.resultList.stream().map(t -> t.doit.activity.no += ' ' += t.time.totalTime).toList()}";
        assertEquals("[A001 15.5, A002 2.0]", run(list));
        // Adding 4 hours on t03 to row 1 takes its total from 15.5 to 19.5 once updated.
        run("#{doTimeHome.id}=1", "#{doTimeHome.instance.time.t03}=4");
        assertEquals("updated\n* 変更しました", run("#{doTimeHome.update()}"));
        // Removing row 2 leaves only the A001 row.
        run("#{doTimeHome.id}=2", "#{doTimeHome.remove()}");
        assertEquals("[A001 19.5]", run(list));
        run("#{doTimeHome.id}=", "#{doTimeHome.instance.time.t05}=3", "#{doTimeHome.doId}=1", "#{doTimeHome.cat}=通常");
        // A second 通常 row for record 1 is refused with the exception message, so there is one row
        // per record and category.
        assertEquals(SYSERR + "\n* " + SYSERR, run("#{doTimeHome.persist()}"));
    }

    /** タイムカードは一人一月に一枚。読み込んで一日を変えても他の日は残る。 */
    @Test
    public void timecard() {
        as("E001");
        // Setting one clock-in day and persisting creates the employee's card for the month.
        run("#{doTimecardHome.instance.inTime.t01}=2026-04-01", "#{doTimecardHome.persist()}");
        // p04 and p05 are printed back to back as 土日, and the list exposes the card's id as 1.
        assertEquals("[E001 土日] 1", run("#{doTimecardList.resultList.stream().map(t -> t.person.no += ' ' += t.prop.p04 += t.prop.p05).toList()} #{doTimecardList.id}"));
        run("#{doTimecardHome.id}=", "#{doTimecardHome.instance.inTime.t02}=2026-04-02");
        // A second card for the same person and month is refused, even for a different day.
        assertEquals(SYSERR + "\n* " + SYSERR, run("#{doTimecardHome.persist()}"));
        // Card 1 is loaded by id and only the clock-out of day one is set before the update.
        run("#{doTimecardHome.id}=1", "#{doTimecardHome.instance.outTime.t01}=2026-04-01", "#{doTimecardHome.update()}");
        // Day one keeps its clock-in after the update, so the update did not clear fields that
        // were left unset.
        assertEquals("true true", run("#{doTimecardList.resultList.get(0).inTime.t01 != null} #{doTimecardList.resultList.get(0).outTime.t01 != null}"));
        as("E002");
        run("#{doTimecardHome.instance.inTime.t01}=2026-04-01", "#{doTimecardHome.persist()}");
        // E002's list shows only E002's card, not E001's.
        assertEquals("[E002]", run("#{doTimecardList.resultList.stream().map(t -> t.person.no).toList()}"));
        // The remove follows E002's persist with no id set, and afterwards the list is empty.
        run("#{doTimecardHome.remove()}");
        assertEquals("0", run("#{doTimecardList.resultList.size()}"));
    }

    /** 社員経費・案件経費・外注費。他人の月の一覧は案件と品目ごとに合計する。名前は全角だけ。 */
    @Test
    public void expenses() {
        as("E001");
        run("#{doHome.createArea()}");
        // Record 1 belongs to A001 and record 2 to A002, the order in which createArea listed
        // them.
        expense("doExpenseHome", "1", "交通費", "1200");
        expense("doExpenseHome", "1", "交通費", "800");
        expense("doExpenseHome", "2", "宿泊費", "9000");
        expense("doProjectHome", "1", "資料代", "3000");
        expense("doPartnerHome", "2", "外注作業", "50000");
        // Employee expenses show their item, while project and partner rows show the fixed
        // categories 案件経費 and 外注費.
        assertEquals("[交通費, 交通費, 宿泊費] [案件経費] [外注費]", run("#{doExpenseList.resultList.stream().map(e -> e.item).toList()} "
                + "#{doProjectList.resultList.stream().map(e -> e.cat).toList()} #{doPartnerList.resultList.stream().map(e -> e.cat).toList()}"));
        // Row 2 is the 800 travel cost; changing it to 1000 makes A001's travel total 1200 + 1000
        // = 2200.
        run("#{doExpenseHome.id}=2", "#{doExpenseHome.instance.cost}=1000", "#{doExpenseHome.update()}");
        // Removing row 3, the 9000 hotel cost, drops 宿泊費 from the report.
        run("#{doExpenseHome.id}=3", "#{doExpenseHome.remove()}");
        // The name taxi is in half-width letters, which the persist below refuses.
        run("#{doExpenseHome.id}=", "#{doExpenseHome.doId}=1", "#{doExpenseHome.instance.ymd}=2026-04-08",
                "#{doExpenseHome.instance.item}=交通費", "#{doExpenseHome.instance.name}=taxi", "#{doExpenseHome.instance.cost}=500");
        // Message for an unexpected state; the refused persist returns it twice.
        String stserr = "データ操作で想定外の状態を検知しました。システム運用者へご連絡ください。";
        assertEquals(stserr + "\n* " + stserr, run("#{doExpenseHome.persist()}"));
        as("E002");
        run("#{searchForm.ym}=2026-04-01", "#{searchForm.employeeNo}=E001");
        // Shared tail of the expression, printing each report row as project/item=cost; it is
        // appended to three list bean names.
        String report = ".reportGroupByItem.stream().map(r -> r.projectNo += '/' += r.item += '=' += r.cost).toList()}";
        // Travel is summed per project and item (2200), and project and partner costs are grouped
        // the same way.
        assertEquals("[A001/交通費=2200] [A001/資料代=3000] [A002/外注作業=50000]", run("#{doExpenseListByPerson" + report
                + " #{doProjectListByPerson" + report + " #{doPartnerListByPerson" + report));
        run("#{searchForm.employeeNo}=E002");
        // E002 has no expenses in that month.
        assertEquals("0", run("#{doExpenseListByPerson.resultList.size()}"));
    }

    /**
     * id is cleared so every call persists a new row; the day is always 2026-04-03 and doId picks
     * the record.
     */
    private void expense(String home, String doId, String item, String cost) {
        run("#{" + home + ".id}=", "#{" + home + ".doId}=" + doId, "#{" + home + ".instance.ymd}=2026-04-03",
                "#{" + home + ".instance.item}=" + item, "#{" + home + ".instance.cost}=" + cost, "#{" + home + ".persist()}");
    }
}
