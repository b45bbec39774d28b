/*
 * Loads the plans of one activity, selected by exact activity number and only when that activity
 * has a non-null startYmd. The first plan found is kept as the session-scoped thePlan, together
 * with the monthly header returned by its prepareTimes. Every total below reads thePlan, so
 * getResultList must first have run with at least one result, or thePlan is still unset. The T
 * getters sum per-person monthly hours and the E getters sum per-expense monthly amounts. The C
 * getters take each month's inflow minus outflow from the plan's cashflow, counting missing values
 * as zero.
 */
package jp.quadevex.kuzumeji.action.query.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanCashflow;
import jp.quadevex.kuzumeji.model.event.PlanExpense;
import jp.quadevex.kuzumeji.model.event.PlanPerson;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

/**
 * 計画の一覧を表わす EntityQuery. 指定した案件の計画をリストする.
 * 
 * <p>事前に設定された案件番号を使用して, WHERE 句で完全一致の検索をする.
 */
@Name("planListByActivity")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class PlanListByActivity extends ActivitySelectedList<Plan> {

	/**
	 * Holds the first plan of the last non-empty result and is outjected to session scope for
	 * other components and pages. required = false lets it be outjected while still null.
	 */
	@Out(required = false, scope = ScopeType.SESSION)
	private Plan thePlan;

	/**
	 * 計画ヘッダ変数.
	 */
	@Out(required = false, scope = ScopeType.SESSION)
	protected MonthlyHeader planHeader;

	/**
	 * デフォルトのSerialVersionUID.
	 */
	private static final long serialVersionUID = 7692298222246192847L;

	/**
	 * 計画ヘッダを返す.
	 * 
	 * @return 計画ヘッダ
	 */
	public MonthlyHeader getPlanHeader() {
		// Returns whatever getResultList or setPlanHeader stored last, which may be null.
		return planHeader;
	}

	/**
	 * 計画ヘッダを設定する.
	 * 
	 * @param aMonthlyHeader
	 *            計画ヘッダ
	 */
	public void setPlanHeader(final MonthlyHeader aMonthlyHeader) {
		// A value set here is replaced the next time getResultList finds a plan.
		this.planHeader = aMonthlyHeader;
	}

	/**
	 * フラグメント用に取得した計画のリストに対して LazyInitializationException
	 * を回避する準備をして返す.
	 * 
	 * <p>{@inheritDoc}
	 */
	@Override
	public List<Plan> getResultList() {
		// Runs the inherited query. The returned list itself is not altered; only its first
		// element is prepared.
		List<Plan> plans = super.getResultList();
		// With no matching plan, thePlan and planHeader keep their earlier values rather than
		// being cleared.
		if (plans.size() > 0) {
			// Only the first plan is kept. Every row shares the same activity number, which is
			// also the sort key, so this query does not fix which of several plans comes first.
			thePlan = plans.get(0);
			// prepareTimes readies the plan's lazy data and also yields the header that is
			// outjected alongside thePlan.
			planHeader = thePlan.prepareTimes();
		}
		return plans;
	}

	/**
	 * 計画一覧にて発行する JPA QL の発行パターン.
	 * 
	 * <p>案件番号について完全一致をかける.
	 */
	public String getEjbql() {
		// 案件番号はクエリパラメータとして渡す
		String ql = "select p from Plan p where p.activity.no = #{activityNo} "
				+ " and p.activity.startYmd is not null"
				+ " order by p.activity.no";
		// The activity number is bound from the #{activityNo} expression. An activity with a null
		// startYmd yields no plans, and the totals then depend on any earlier thePlan.
		return ql;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT01() {
		double sum = 0.0;
		// Walks the plan's persons on every call, and a null first-slot value counts as zero. For
		// example, hours 8.0, null and 4.5 give 12.5.
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT01();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT02() {
		double sum = 0.0;
		// Second slot total. Like every slot getter, it needs thePlan and each person's work to be
		// present, since neither is null-checked.
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT02();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT03() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT03();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT04() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT04();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT05() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT05();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT06() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT06();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT07() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT07();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT08() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT08();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT09() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT09();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT10() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT10();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT11() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			Double t = pp.getWork().getT11();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT12() {
		double sum = 0.0;
		for (PlanPerson pp : thePlan.getPersons()) {
			// Twelfth and last slot; getT adds exactly these twelve.
			Double t = pp.getWork().getT12();
			sum = sum + (t != null ? t : 0.0);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する作業時間内訳の合計を取得する.
	 * 
	 * @return 計画作業時間内訳の合計時間
	 */
	public double getT() {
		double sum = 0.0;
		// Adds the twelve slot totals, so the persons are walked twelve times per call. Slot
		// totals of 10.0 each give 120.0.
		sum = sum + getT01() + getT02() + getT03() + getT04() + getT05()
				+ getT06();
		sum = sum + getT07() + getT08() + getT09() + getT10() + getT11()
				+ getT12();
		return sum;
	}

	/**
	 * 合計の人件費を取得する.
	 * 
	 * <p>計画要員の単価と作業時間の積の合計を返す.
	 * 
	 * @return 計画の合計人件費
	 */
	public double getTotalPayrollCost() {
		// 合計列
		double totalPayroll = 0.0;

		// Each person's unit price is turned into a long and multiplied by that person's total
		// time. A unit price of 5000 with total time 10.0 adds 50000.0. Unit price and work must
		// be non-null here, since neither is checked.
		for (PlanPerson pp : thePlan.getPersons()) {
			// 人件費計
			double payroll = pp.getUnitPrice().longValue() * pp.getWork().getTotalTime();
			// 総人件費に加算
			totalPayroll += payroll;
		}

		return totalPayroll;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE01() {
		long sum = 0L;
		// Sums the first expense slot over the plan's expenses in long arithmetic, with null
		// counted as zero. For example, 3000, null and 1500 give 4500.
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE01();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE02() {
		long sum = 0L;
		// Second expense slot, with the same null-as-zero rule and a long result.
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE02();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE03() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE03();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE04() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE04();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE05() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE05();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE06() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE06();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE07() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE07();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE08() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE08();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE09() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE09();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE10() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE10();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE11() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE11();
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する経費内訳の合計を取得する.
	 * 
	 * @return 計画経費内訳の合計経費
	 */
	public long getE12() {
		long sum = 0L;
		for (PlanExpense pe : thePlan.getExpenses()) {
			Long e = pe.getWork().getE12();
			// Twelfth expense slot; getE covers exactly slots one to twelve.
			sum = sum + (e != null ? e : 0L);
		}
		return sum;
	}

	/**
	 * フラグメント用に表示する当該年度の合計経費を取得する.
	 * 
	 * @return 当該年度の合計経費
	 */
	public long getE() {
		long sum = 0L;
		// Adds the twelve expense slot sums, and each of them walks the expense list again.
		sum = sum + getE01() + getE02() + getE03() + getE04() + getE05()
				+ getE06();
		sum = sum + getE07() + getE08() + getE09() + getE10() + getE11()
				+ getE12();
		return sum;
	}

	/**
	 * フラグメント用に表示する１月の合計キャッシュフローを取得する.
	 * 
	 * @return 1月の合計キャッシュフロー
	 */
	public long getC01() {
		// The plan must have a cashflow with both inflow and outflow work objects, since none of
		// these is null-checked. Only the monthly values themselves may be null.
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM01();
		Long o = pc.getWorkOut().getM01();
		// Gives the net flow for the month. Inflow 500 with outflow null gives 500 - 0 = 500, and
		// inflow null with outflow 200 gives -200.
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する２月の合計キャッシュフローを取得する.
	 * 
	 * @return 2月の合計キャッシュフロー
	 */
	public long getC02() {
		// Second month, using the same inflow-minus-outflow rule on the second month of each side.
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM02();
		Long o = pc.getWorkOut().getM02();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する３月の合計キャッシュフローを取得する.
	 * 
	 * @return 3月の合計キャッシュフロー
	 */
	public long getC03() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM03();
		Long o = pc.getWorkOut().getM03();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する４月の合計キャッシュフローを取得する.
	 * 
	 * @return 4月の合計キャッシュフロー
	 */
	public long getC04() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM04();
		Long o = pc.getWorkOut().getM04();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する５月の合計キャッシュフローを取得する.
	 * 
	 * @return 5月の合計キャッシュフロー
	 */
	public long getC05() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM05();
		Long o = pc.getWorkOut().getM05();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する６月の合計キャッシュフローを取得する.
	 * 
	 * @return 6月の合計キャッシュフロー
	 */
	public long getC06() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM06();
		Long o = pc.getWorkOut().getM06();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する７月の合計キャッシュフローを取得する.
	 * 
	 * @return 7月の合計キャッシュフロー
	 */
	public long getC07() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM07();
		Long o = pc.getWorkOut().getM07();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する８月の合計キャッシュフローを取得する.
	 * 
	 * @return 8月の合計キャッシュフロー
	 */
	public long getC08() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM08();
		Long o = pc.getWorkOut().getM08();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する９月の合計キャッシュフローを取得する.
	 * 
	 * @return ９月の合計キャッシュフロー
	 */
	public long getC09() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM09();
		Long o = pc.getWorkOut().getM09();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する１０月の合計キャッシュフローを取得する.
	 * 
	 * @return 10月の合計キャッシュフロー
	 */
	public long getC10() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM10();
		Long o = pc.getWorkOut().getM10();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する１１月の合計キャッシュフローを取得する.
	 * 
	 * @return 11月の合計キャッシュフロー
	 */
	public long getC11() {
		PlanCashflow pc = thePlan.getCashflow();
		Long i = pc.getWorkIn().getM11();
		Long o = pc.getWorkOut().getM11();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する１２月の合計キャッシュフローを取得する.
	 * 
	 * @return 12月の合計キャッシュフロー
	 */
	public long getC12() {
		PlanCashflow pc = thePlan.getCashflow();
		// Twelfth month, the last one included in getC.
		Long i = pc.getWorkIn().getM12();
		Long o = pc.getWorkOut().getM12();
		return nvl(i) - nvl(o);
	}

	/**
	 * フラグメント用に表示する合計のキャッシュフローを取得する.
	 * 
	 * @return 合計キャッシュフロー
	 */
	public long getC() {
		long sum = 0L;
		// Adds the twelve monthly net flows, reading the cashflow again for each month.
		sum = sum + getC01() + getC02() + getC03() + getC04() + getC05()
				+ getC06();
		sum = sum + getC07() + getC08() + getC09() + getC10() + getC11()
				+ getC12();
		return sum;
	}

	/**
	 * {@code null} を 0 に置き換えたうえで値を返す.
	 * 
	 * @param aNum
	 *            Long の値
	 * @return {@code null} を 0 に置き換えた値
	 */
	private long nvl(Long aNum) {
		// Unboxes a present value and maps null to zero, so the cashflow getters can subtract
		// without a NullPointerException.
		return aNum != null ? aNum : 0L;
	}
}
