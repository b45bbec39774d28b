/*
 * Tests how plan entities put monthly rows into twelve month slots by year and month, counted from
 * the month the activity starts. Each test persists an activity that starts 2008-11-30, its plan
 * and its monthly rows in one request. It then reads them back with the persistence context
 * cleared and calls a prepare method: prepareTimes, prepareDiff*, prepareCashflow, prepareExpenses
 * or prepareSales. The monthly helper reads the twelve values through reflection so that they can
 * be compared as lists. Most tests call the prepare method twice and assert the same object,
 * showing that a work object already built is kept.
 */
package jp.quadevex.kuzumeji.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import jp.quadevex.kuzumeji.ConsoleTest;
import jp.quadevex.kuzumeji.model.common.Contract;
import jp.quadevex.kuzumeji.model.common.MonthlyCashflow;
import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.common.MonthlyProfitLoss;
import jp.quadevex.kuzumeji.model.event.Activity;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanCashflow;
import jp.quadevex.kuzumeji.model.event.PlanCashflowMonthly;
import jp.quadevex.kuzumeji.model.event.PlanExpense;
import jp.quadevex.kuzumeji.model.event.PlanExpenseMonthly;
import jp.quadevex.kuzumeji.model.event.PlanPerson;
import jp.quadevex.kuzumeji.model.event.PlanPersonMonthly;
import jp.quadevex.kuzumeji.model.event.SalesProject;
import jp.quadevex.kuzumeji.model.event.SalesProjectMonthly;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.junit.Test;

/**
 * 計画の月次：活動の開始日の月から数えた月に、月次の行を年と月で当てはめる規則。
 * 活動の開始日は月末の 2008-11-30（1か月目 2008-11 … 12か月目 2009-10）。月次の行には範囲の前の月 2008-10 と、
 * 1か月目と同じ月の一年後 2009-11 も（先頭に）置き、どちらも拾われないことを見る。
 * 各エンティティは H2 に永続化し、永続化コンテキストを空にして読み直してから規則を呼ぶ。
 */
public class PlanMonthlyTest extends ConsoleTest {

    @Test
    public void headerIsTheFirstDayOfTwelveMonthsFromTheStartMonth() throws Exception {
        final Long id = persist(em -> newPlan(em).getId());
        Plan plan = read(em -> em.find(Plan.class, id));

        // Header months run from the first of November 2008 to October 2009, twelve firsts in all.
        MonthlyHeader header = plan.prepareTimes();
        assertEquals(Arrays.asList("2008-11-01", "2008-12-01", "2009-01-01", "2009-02-01", "2009-03-01", "2009-04-01",
                "2009-05-01", "2009-06-01", "2009-07-01", "2009-08-01", "2009-09-01", "2009-10-01"),
                days(monthly(header, "Ym")));
        // Equality with a date parsed at midnight shows the day was also cut back from the 30th to
        // the 1st.
        assertEquals(date("2008-11-01"), header.getYm01()); // 時刻は 0:00:00.000
        assertSame(header, plan.getHeader());
        plan.prepareTimes(); // 既にあるヘッダは置き換えない
        assertSame(header, plan.getHeader());
    }

    @Test
    public void diffListsAreNamedRowsOfZeroAndReplaceTheFormerList() throws Exception {
        final Long id = persist(em -> newPlan(em).getId());
        Plan plan = read(em -> em.find(Plan.class, id));

        // Each prepareDiff call replaces the previous list, which is why the next assertion sees
        // only the new categories.
        plan.prepareDiffCash();
        assertEquals(Arrays.asList("予定額", "実績額"), cats(plan.getPls()));
        plan.prepareDiffWork();
        assertEquals(Arrays.asList("予定工数", "実績工数"), cats(plan.getPls()));
        plan.prepareDiffPl();
        assertEquals(Arrays.asList("売上高", "原価（人件費）", "原価（経費）", "原価（外注費）", "販管費（人件費）", "販管費（経費）",
                "粗利益", "貢献利益"), cats(plan.getPls()));
        for (MonthlyProfitLoss pl : plan.getPls()) {
            // Each of the eight rows holds 0L in every month.
            assertEquals(Arrays.<Object>asList(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L), monthly(pl, "Pl"));
        }
    }

    @Test
    public void cashflowListCopiesTheTwelveMonthsOfBillInAndOut() throws Exception {
        final Long id = persist(em -> {
            Plan plan = newPlan(em);
            PlanCashflow cf = new PlanCashflow();
            cf.setPlan(plan);
            // The plan and the cash flow are linked on both sides before the cash flow is
            // persisted.
            plan.setCashflow(cf);
            em.persist(cf);
            return plan.getId();
        });
        Plan plan = read(em -> em.find(Plan.class, id));
        // Each month gets a distinct value, so a shifted or swapped month shows up in the
        // comparison.
        Long[] bill = {101L, 102L, 103L, 104L, 105L, 106L, 107L, 108L, 109L, 110L, 111L, 112L};
        Long[] in = {201L, 202L, 203L, 204L, 205L, 206L, 207L, 208L, 209L, 210L, 211L, 212L};
        Long[] out = {301L, 302L, 303L, 304L, 305L, 306L, 307L, 308L, 309L, 310L, 311L, 312L};
        // The work objects are set directly, without monthly rows, so only copying is tested.
        plan.getCashflow().setWorkBill(cash(bill));
        plan.getCashflow().setWorkIn(cash(in));
        plan.getCashflow().setWorkOut(cash(out));

        plan.prepareCashflow();
        // Rows come in the order bill, receipt, payment, and index 0 to 2 is read below in that
        // order.
        assertEquals(Arrays.asList("請求額", "入金額", "出金額"), cats(plan.getPls()));
        assertEquals(Arrays.<Object>asList(bill), monthly(plan.getPls().get(0), "Pl"));
        assertEquals(Arrays.<Object>asList(in), monthly(plan.getPls().get(1), "Pl"));
        assertEquals(Arrays.<Object>asList(out), monthly(plan.getPls().get(2), "Pl"));
    }

    @Test
    public void cashflowWorksTakeEachRowByYearAndMonth() throws Exception {
        final Long id = persist(em -> {
            PlanCashflow cf = new PlanCashflow();
            cf.setPlan(newPlan(em));
            em.persist(cf);
            // 2009-11 and 2008-10 lie outside the twelve months; 2009-01-20 still maps to month 3
            // (Nov = 1, Dec = 2, Jan = 3), and 2009-04 to month 6.
            Object[][] rows = {{"2009-11-01", 9L, 9L, 9L}, {"2008-10-01", 9L, 9L, 9L},
                {"2008-11-01", 1000L, 800L, 300L}, {"2009-01-20", 3000L, 2400L, 900L}, {"2009-04-01", 6000L, 4800L, 1800L},
                {"2009-10-01", 12000L, 9600L, 3600L}};
            for (Object[] r : rows) {
                PlanCashflowMonthly m = new PlanCashflowMonthly();
                m.setPlanCashflow(cf);
                m.setYm(date((String) r[0]));
                m.setCashBill((Long) r[1]);
                m.setCashIn((Long) r[2]);
                m.setCashOut((Long) r[3]);
                em.persist(m);
            }
            return cf.getId();
        });
        PlanCashflow cf = read(em -> {
            PlanCashflow c = em.find(PlanCashflow.class, id);
            // prepareCashflow runs inside the request that loaded the entity from the cleared
            // context, so it works on the stored monthly rows.
            c.prepareCashflow();
            return c;
        });

        // The first two stored rows, both 9L, appear nowhere, which shows rows outside the range
        // are ignored.
        assertEquals(Arrays.<Object>asList(1000L, 0L, 3000L, 0L, 0L, 6000L, 0L, 0L, 0L, 0L, 0L, 12000L), monthly(cf.getWorkBill(), "M"));
        assertEquals(Arrays.<Object>asList(800L, 0L, 2400L, 0L, 0L, 4800L, 0L, 0L, 0L, 0L, 0L, 9600L), monthly(cf.getWorkIn(), "M"));
        assertEquals(Arrays.<Object>asList(300L, 0L, 900L, 0L, 0L, 1800L, 0L, 0L, 0L, 0L, 0L, 3600L), monthly(cf.getWorkOut(), "M"));
        MonthlyCashflow bill = cf.getWorkBill();
        // The second call keeps the work object built by the first.
        cf.prepareCashflow(); // 既にあるワークは置き換えない
        assertSame(bill, cf.getWorkBill());
    }

    @Test
    public void personWorkTakesTheTimeOfTwelveMonthsByYearAndMonth() throws Exception {
        final Long id = persist(em -> {
            PlanPerson pp = new PlanPerson();
            pp.setPlan(newPlan(em));
            // The person comes from the database row with number admin.
            pp.setPerson((Person) em.createQuery("select p from Person p where p.no = 'admin'").getSingleResult());
            em.persist(pp);
            Object[][] rows = {{"2009-11-01", 1.0}, {"2008-10-01", 1.0}, {"2008-11-01", 10.5}, {"2009-01-01", 20.0},
                {"2009-10-01", 160.0}};
            for (Object[] r : rows) {
                PlanPersonMonthly m = new PlanPersonMonthly();
                m.setPlanPerson(pp);
                m.setYm(date((String) r[0]));
                m.setTime((Double) r[1]);
                em.persist(m);
            }
            return pp.getId();
        });
        PlanPerson pp = read(em -> {
            PlanPerson p = em.find(PlanPerson.class, id);
            p.prepareTimes();
            return p;
        });

        assertEquals(Arrays.<Object>asList(10.5, 0.0, 20.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 160.0),
                monthly(pp.getWork(), "T"));
        // The total is 10.5 + 20.0 + 160.0 = 190.5; the two 1.0 rows outside the range are not
        // counted.
        assertEquals(190.5, pp.getWork().getTotalTime(), 0.0);
        Object work = pp.getWork();
        pp.prepareTimes();
        assertSame(work, pp.getWork());
    }

    @Test
    public void expenseWorkTakesTheCostOfEachMonthByYearAndMonth() throws Exception {
        final Long id = persist(em -> {
            PlanExpense pe = new PlanExpense();
            pe.setPlan(newPlan(em));
            pe.setCat("原価");
            pe.setItem("交通費");
            // Price 1000 and count 21 would give 21000; the expected total of 32000 shows the
            // total comes from the monthly rows instead.
            pe.setPrice(1000L);
            pe.setNum(21L);
            em.persist(pe);
            Object[][] rows = {{"2009-11-01", 1L}, {"2008-10-01", 1L}, {"2008-11-01", 5000L}, {"2009-02-01", 7000L},
                {"2009-04-01", 9000L}, {"2009-10-01", 11000L}};
            for (Object[] r : rows) {
                PlanExpenseMonthly m = new PlanExpenseMonthly();
                m.setPlanExpense(pe);
                m.setYm(date((String) r[0]));
                m.setCost((Long) r[1]);
                em.persist(m);
            }
            return pe.getId();
        });
        PlanExpense pe = read(em -> {
            PlanExpense e = em.find(PlanExpense.class, id);
            e.prepareExpenses();
            return e;
        });

        // February 2009 is month 4 and April 2009 month 6, so the costs sum to 5000 + 7000 + 9000
        // + 11000 = 32000.
        assertEquals(Arrays.<Object>asList(5000L, 0L, 0L, 7000L, 0L, 9000L, 0L, 0L, 0L, 0L, 0L, 11000L), monthly(pe.getWork(), "E"));
        assertEquals(Long.valueOf(32000L), pe.getWork().getTotalExpense());
        Object work = pe.getWork();
        pe.prepareExpenses();
        assertSame(work, pe.getWork());
    }

    @Test
    public void salesWorksTakeTheSalesAndPayDayOfTwelveMonthsByYearAndMonth() throws Exception {
        final Long id = persist(em -> {
            SalesProject sp = new SalesProject();
            sp.setPlan(newPlan(em));
            em.persist(sp);
            // The 2009-03 row has no payment date, so month 5 shows the sale but a null date.
            Object[][] rows = {{"2009-11-01", 1L, "2009-12-31"}, {"2008-10-01", 1L, "2008-10-31"},
                {"2008-11-01", 100000L, "2008-12-25"}, {"2009-03-01", 200000L, null}, {"2009-10-01", 300000L, "2009-11-30"}};
            for (Object[] r : rows) {
                SalesProjectMonthly m = new SalesProjectMonthly();
                m.setSalesProject(sp);
                m.setYm(date((String) r[0]));
                m.setCashSales((Long) r[1]);
                m.setYmdIn(r[2] == null ? null : date((String) r[2]));
                em.persist(m);
            }
            return sp.getId();
        });
        SalesProject sp = read(em -> {
            SalesProject s = em.find(SalesProject.class, id);
            s.prepareSales();
            return s;
        });

        assertEquals(Arrays.<Object>asList(100000L, 0L, 0L, 0L, 200000L, 0L, 0L, 0L, 0L, 0L, 0L, 300000L),
                monthly(sp.getWorkSales(), "M"));
        // Sales total 100000 + 200000 + 300000 = 600000, leaving out the two 1L rows outside the
        // range.
        assertEquals(Long.valueOf(600000L), sp.getWorkSales().getTotalMoney());
        // Dates are kept only where a row in range has one; all other months stay null.
        assertEquals(Arrays.asList("2008-12-25", null, null, null, null, null, null, null, null, null, null, "2009-11-30"),
                days(monthly(sp.getWorkInYmd(), "D")));
        Object sales = sp.getWorkSales();
        Object ymd = sp.getWorkInYmd();
        sp.prepareSales();
        assertSame(sales, sp.getWorkSales());
        assertSame(ymd, sp.getWorkInYmd());
    }

    // ------------------------------------------------------------------ helpers

    private interface Work<T> {
        T run(EntityManager em) throws Exception;
    }

    /** 一つのトランザクションで永続化する。 */
    private <T> T persist(final Work<T> work) throws Exception {
        return container.request(() -> work.run(container.getEntityManager()));
    }

    /** 永続化コンテキストを空にして、データベースから読み直す。 */
    private <T> T read(final Work<T> work) throws Exception {
        return container.request(() -> {
            // Clearing drops the objects managed from the persist step, so find has to load them
            // from the database.
            container.getEntityManager().clear();
            return work.run(container.getEntityManager());
        });
    }

    /** 開始日 2008-11-30 の活動とその計画（日を数えると 2009-02-30 は 3 月になる）。 */
    private static Plan newPlan(EntityManager em) throws Exception {
        // The activity is given an empty Contract before it is persisted.
        Activity activity = new Activity();
        activity.setCat("案件");
        activity.setNo("A001");
        activity.setStartYmd(date("2008-11-30"));
        activity.setContract(new Contract());
        em.persist(activity);
        Plan plan = new Plan();
        plan.setActivity(activity);
        em.persist(plan);
        return plan;
    }

    private static Date date(String ymd) throws Exception {
        // Parses to midnight in the default time zone; a new formatter is made each call.
        return new SimpleDateFormat("yyyy-MM-dd").parse(ymd);
    }

    private static List<String> days(List<Object> dates) {
        List<String> result = new ArrayList<String>();
        for (Object d : dates) {
            // Null dates stay null, so each position still matches its month.
            result.add(d == null ? null : new SimpleDateFormat("yyyy-MM-dd").format((Date) d));
        }
        return result;
    }

    /** 月別の値 get{prefix}01 … get{prefix}12。 */
    private static List<Object> monthly(Object months, String prefix) throws Exception {
        List<Object> result = new ArrayList<Object>();
        for (int i = 1; i <= 12; i++) {
            // Calls get plus prefix plus the two-digit month, for example getM01 or getPl12; a
            // wrong prefix throws NoSuchMethodException.
            result.add(months.getClass().getMethod(String.format("get%s%02d", prefix, i)).invoke(months));
        }
        return result;
    }

    private static MonthlyCashflow cash(Long[] values) throws Exception {
        MonthlyCashflow cash = new MonthlyCashflow();
        for (int i = 1; i <= 12; i++) {
            // values is zero-based while the months run from 1, hence i - 1.
            MonthlyCashflow.class.getMethod(String.format("setM%02d", i), Long.class).invoke(cash, values[i - 1]);
        }
        return cash;
    }

    /**
     * Collects the category of each row in list order.
     */
    private static List<String> cats(List<MonthlyProfitLoss> pls) {
        List<String> result = new ArrayList<String>();
        for (MonthlyProfitLoss pl : pls) {
            result.add(pl.getCat());
        }
        return result;
    }
}
