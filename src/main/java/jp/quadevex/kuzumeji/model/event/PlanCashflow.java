/*
 * Holds the cash-flow plan for a single Plan as a JPA entity, with at most one row per plan_id. It
 * carries three nullable day counts, a lazily loaded list of PlanCashflowMonthly records and three
 * embedded MonthlyCashflow work objects. The ByYm getters scan that list for the record whose ym
 * falls in a given year and zero-based month and return one of its amounts, or 0 when none
 * matches. prepareCashflow starts from the first day of the month of the plan's activity start
 * date and walks twelve consecutive months, copying each month's bill, in and out amounts into
 * slots M01 to M12 of three fresh MonthlyCashflow objects. Each fresh object is stored only where
 * the matching work field is still null, so prepareCashflow must run after cashflows is loaded and
 * before the work objects are read.
 */
package jp.quadevex.kuzumeji.model.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.common.MonthlyCashflow;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * キャッシュフロー予定：エンティティクラス
 */
@Entity
@Table(name = "plan_cashflow", schema = "e", uniqueConstraints = {@UniqueConstraint(columnNames = {"plan_id"})})
@EntityListeners(EntityListenerCallback.class)
public class PlanCashflow implements Serializable, Cloneable, HistoryManager {

	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 4049168056193607989L;

	/**
	 * ID：主キー
	 */
	private Long id;

	/**
	 * 見込み
	 */
	private Plan plan;

	/**
	 * 入金サイト日数：入金予定
	 */
	private Integer ddBill;

	/**
	 * 支払いサイト日数：支払い予定
	 */
	private Integer ddIn;

	/**
	 * 支払いサイト日数：支払い実績
	 */
	private Integer ddOut;

	/**
	 * 楽観ロック
	 */
	private Long verno;

	/**
	 * 履歴
	 */
	private History history;

	/**
	 * キャッシュフロー月別
	 */
	private List<PlanCashflowMonthly> cashflows = new ArrayList<PlanCashflowMonthly>(0);

	/**
	 * 入出金予定月：貼り付け用ワーク
	 */
	private MonthlyCashflow workBill;

	/**
	 * 支払い予定月：貼り付け用ワーク
	 */
	private MonthlyCashflow workIn;

	/**
	 * 支払い実績月：貼り付け用ワーク
	 */
	private MonthlyCashflow workOut;

	/**
	 * IDを返します。
	 * @return ID：主キー
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public Long getId() {
		return id;
	}

	public void setId(Long aId) {
		this.id = aId;
	}

	/**
	 * 見込みを返します。
	 * @return 見込み
	 */
	@ManyToOne(cascade = {CascadeType.REFRESH}, fetch = FetchType.EAGER)
	@JoinColumn(name = "plan_id", referencedColumnName = "id", unique = false, nullable = false, insertable = true, updatable = true)
	public Plan getPlan() {
		// Loaded eagerly with the owner, and only REFRESH cascades to it, so persisting or
		// removing this entity does not persist or remove the Plan; since plan_id is not nullable,
		// the Plan must already be stored.
		return plan;
	}

	public void setPlan(Plan aPlan) {
		this.plan = aPlan;
	}

	/**
	 * 入金サイト日数：入金予定を返します。
	 * @return 入金サイト日数：入金予定
	 */
	@Column(name = "dd_bill", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getDdBill() {
		return ddBill;
	}

	public void setDdBill(Integer aDdBill) {
		this.ddBill = aDdBill;
	}

	/**
	 * 支払いサイト日数：支払い予定を返します。
	 * @return 支払いサイト日数：支払い予定
	 */
	@Column(name = "dd_in", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getDdIn() {
		return ddIn;
	}

	public void setDdIn(Integer aDdIn) {
		this.ddIn = aDdIn;
	}

	/**
	 * 支払いサイト日数：支払い実績を返します。
	 * @return 支払いサイト日数：支払い実績
	 */
	@Column(name = "dd_out", unique = false, nullable = true, insertable = true, updatable = true)
	public Integer getDdOut() {
		return ddOut;
	}

	public void setDdOut(Integer aDdOut) {
		this.ddOut = aDdOut;
	}

	/**
	 * 楽観ロックを返します。
	 * @return 楽観ロック
	 */
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		// Optimistic-lock version: the JPA provider checks and increments it on each update, so an
		// update made with a stale value fails instead of overwriting a newer row.
		return verno;
	}

	public void setVerno(Long aVerno) {
		this.verno = aVerno;
	}

	/**
	 * 履歴を返します。
	 * @return 履歴
	 */
	@Embedded
	public History getHistory() {
		return history;
	}

	public void setHistory(History aHistory) {
		this.history = aHistory;
	}

	/**
	 * キャッシュフロー月別を返します。
	 * @return キャッシュフロー月別
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "planCashflow")
	public List<PlanCashflowMonthly> getCashflows() {
		// Each PlanCashflowMonthly owns the link through its planCashflow property. A record added
		// here is saved by the ALL cascade but is only tied to this row if its own planCashflow is
		// set. The initial empty list lets the ByYm lookups run before any records exist.
		return cashflows;
	}

	public void setCashflows(List<PlanCashflowMonthly> aPlanCashflowMonthlies) {
		this.cashflows = aPlanCashflowMonthlies;
	}

	/**
	 * 入出金予定月：貼り付け用ワークを返します。
	 * @return 入出金予定月：貼り付け用ワーク
	 */
	@Embedded
	public MonthlyCashflow getWorkBill() {
		// The work objects are embedded, so their values live in columns of this entity's table
		// rather than in a table of their own.
		return workBill;
	}

	public void setWorkBill(MonthlyCashflow aMonthlyCashflowBill) {
		this.workBill = aMonthlyCashflowBill;
	}

	/**
	 * 支払い予定月を返します。
	 * @return 支払い予定月：貼り付け用ワーク
	 */
	@Embedded
	public MonthlyCashflow getWorkIn() {
		return workIn;
	}

	public void setWorkIn(MonthlyCashflow aMonthlyCashflowIn) {
		this.workIn = aMonthlyCashflowIn;
	}

	/**
	 * 支払い実績月を返します。
	 * @return 支払い実績月：貼り付け用ワーク
	 */
	@Embedded
	public MonthlyCashflow getWorkOut() {
		return workOut;
	}

	public void setWorkOut(MonthlyCashflow aMonthlyCashflowOut) {
		this.workOut = aMonthlyCashflowOut;
	}

	/**
	 * 入金予定(CashBill)を返します。
	 * @param aY 暦年度　年
	 * @param aM 暦年度　月
	 * @return 入金予定(CashBill)[月]
	 */
	public Long getCashBillByYm(Integer aY, Integer aM) {
		PlanCashflowMonthly pcm = getCashflowMonthlyByYm(aY, aM);
		// Returns the month's cashBill widened to long, or 0 when no record matches; aM uses
		// Calendar's zero-based months, so 0 is January and 11 is December.
		return (pcm != null) ? pcm.getCashBill().longValue() : Long.valueOf(0L);
	}

	/**
	 * 支払予定(CashIn)を返します。
	 * @param aY 暦年度　年
	 * @param aM 暦年度　月
	 * @return 支払予定(CashIn)[月]
	 */
	public Long getCashInByYm(Integer aY, Integer aM) {
		PlanCashflowMonthly pcm = getCashflowMonthlyByYm(aY, aM);
		return (pcm != null) ? pcm.getCashIn().longValue() : Long.valueOf(0L);
	}

	/**
	 * 実績支払(CashOut)を返します。
	 * @param aY 暦年度　年
	 * @param aM 暦年度　月
	 * @return 実績支払(CashOut)[月]
	 */
	public Long getCashOutByYm(Integer aY, Integer aM) {
		PlanCashflowMonthly pcm = getCashflowMonthlyByYm(aY, aM);
		return (pcm != null) ? pcm.getCashOut().longValue() : Long.valueOf(0L);
	}
	
	/**
	 * キャッシュフロー月別を返します。
	 * @param aY 暦年度　年
	 * @param aM 暦年度　月
	 * @return キャッシュフロー月別
	 */
	private PlanCashflowMonthly getCashflowMonthlyByYm(Integer aY, Integer aM) {
		// Only YEAR and MONTH of each ym are compared, read in the default time zone, so the day
		// and time stored in ym do not affect the match; if several records share a month, the
		// first in list order wins.
		Calendar cal = new GregorianCalendar();
		for (PlanCashflowMonthly cash : cashflows) {
			cal.setTime(cash.getYm());
			Integer tmpY = cal.get(Calendar.YEAR);
			Integer tmpM = cal.get(Calendar.MONTH);
			// equals on the boxed values makes a null aY or aM match nothing, so the public
			// getters return 0 rather than failing.
			if (tmpY.equals(aY) && tmpM.equals(aM)) {
				return cash;
			}
		}
		return null;
	}

	/**
	 * キャッシュフロー月別を返します。
	 * @param aY 暦年度　年
	 * @param aM 暦年度　月
	 * @return キャッシュフロー月別
	 */
	private PlanCashflowMonthly getPlanCashflowMonthlyByYm(Integer aY, Integer aM) {
		// Same search as getCashflowMonthlyByYm, but aY and aM are unboxed through intValue, so a
		// null argument throws NullPointerException once the list holds at least one record.
		Calendar cal = new GregorianCalendar();
		for (PlanCashflowMonthly pcm : cashflows) {
			cal.setTime(pcm.getYm());
			if (aY.intValue() == cal.get(Calendar.YEAR) && aM.intValue() == cal.get(Calendar.MONTH)) {
				return pcm;
			}
		}
		return null;
	}

	/**
	 * オブジェクトの文字列表現を返します。
	 * @return オブジェクトの文字列表現
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	@Override
	public Object clone() {
		try {
			// Object.clone makes a shallow copy, so the clone shares the cashflows list, plan,
			// history and work objects with this instance; the catch is not expected to run
			// because the class implements Cloneable.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

	/**
	 * キャッシュフローインスタンスの準備を行う
	 */
	public void prepareCashflow() {
		Calendar cal = new GregorianCalendar();

		// 対象年月日
		PlanCashflow planCashflow = this;
		// Needs plan, its activity and a non-null start date, otherwise a NullPointerException is
		// thrown here or in setTime.
		Date ym = planCashflow.getPlan().getActivity().getStartYmd();
		cal.setTime(ym);
		// Pinning the day to 1 keeps each later month step exact: left on the 31st, setting a
		// 30-day month would spill into the following month in this lenient calendar.
		cal.set(Calendar.DAY_OF_MONTH, 1);

		// 各入出金予定月：貼り付けワーク準備
		MonthlyCashflow mcBill = new MonthlyCashflow();
		MonthlyCashflow mcIn = new MonthlyCashflow();
		MonthlyCashflow mcOut = new MonthlyCashflow();

		PlanCashflowMonthly pcm = null;

		// 月別キャッシュフロー作成：１ヶ月目
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM01(pcm.getCashBill());
			mcIn.setM01(pcm.getCashIn());
			mcOut.setM01(pcm.getCashOut());
		}
		// ２ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		// The month was just set to one past its current value, which relies on lenient
		// normalisation: starting in November (10), the steps give December (11), then 12, which
		// becomes January (0) of the next year, so the twelve lookups cover twelve consecutive
		// months.
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM02(pcm.getCashBill());
			mcIn.setM02(pcm.getCashIn());
			mcOut.setM02(pcm.getCashOut());
		}
		// ３ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM03(pcm.getCashBill());
			mcIn.setM03(pcm.getCashIn());
			mcOut.setM03(pcm.getCashOut());
		}
		// ４ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM04(pcm.getCashBill());
			mcIn.setM04(pcm.getCashIn());
			mcOut.setM04(pcm.getCashOut());
		}
		// ５ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM05(pcm.getCashBill());
			mcIn.setM05(pcm.getCashIn());
			mcOut.setM05(pcm.getCashOut());
		}
		// ６ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM06(pcm.getCashBill());
			mcIn.setM06(pcm.getCashIn());
			mcOut.setM06(pcm.getCashOut());
		}
		// ７ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM07(pcm.getCashBill());
			mcIn.setM07(pcm.getCashIn());
			mcOut.setM07(pcm.getCashOut());
		}
		// ８ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM08(pcm.getCashBill());
			mcIn.setM08(pcm.getCashIn());
			mcOut.setM08(pcm.getCashOut());
		}
		// ９ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM09(pcm.getCashBill());
			mcIn.setM09(pcm.getCashIn());
			mcOut.setM09(pcm.getCashOut());
		}
		// １０ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM10(pcm.getCashBill());
			mcIn.setM10(pcm.getCashIn());
			mcOut.setM10(pcm.getCashOut());
		}
		// １１ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM11(pcm.getCashBill());
			mcIn.setM11(pcm.getCashIn());
			mcOut.setM11(pcm.getCashOut());
		}
		// １２ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		pcm = getPlanCashflowMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (pcm != null) {
			mcBill.setM12(pcm.getCashBill());
			mcIn.setM12(pcm.getCashIn());
			mcOut.setM12(pcm.getCashOut());
		}

		// 各入出金予定月：貼り付けワークが未設定なら設定
		if (planCashflow.getWorkBill() == null) {
			planCashflow.setWorkBill(mcBill);
		}
		if (planCashflow.getWorkIn() == null) {
			planCashflow.setWorkIn(mcIn);
		}
		if (planCashflow.getWorkOut() == null) {
			planCashflow.setWorkOut(mcOut);
		}
	}

}
