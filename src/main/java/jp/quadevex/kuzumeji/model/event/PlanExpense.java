/*
 * Holds one budgeted expense line of a Plan as a JPA entity: a category, item, unit price and
 * count, a lazily loaded list of PlanExpenseMonthly records and one embedded MonthlyExpense work
 * object. getExpenseByYm returns the cost of the monthly record falling in a given year and
 * zero-based month, or 0 when none exists. prepareExpenses starts at the first day of the month of
 * the plan's activity start date and steps through twelve consecutive months. It fills slots E01
 * to E12 of a fresh MonthlyExpense from getExpenseByYm, then stores that object only if work is
 * still null.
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
import javax.persistence.Transient;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.common.MonthlyExpense;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 経費予算；エンティティクラス
 */
@Entity
@Table(name = "plan_expense", schema = "e", uniqueConstraints = {})
@EntityListeners(EntityListenerCallback.class)
public class PlanExpense implements Serializable, Cloneable, HistoryManager {

	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = -7564058930525387006L;

	/**
	 * ID：主キー
	 */
	private Long id;

	/**
	 * 見込み：予算の対象となる見込み
	 */
	private Plan plan;

	/**
	 * 区分：予算の項目区分
	 */
	private String cat;

	/**
	 * 項目：対象項目
	 */
	private String item;

	/**
	 * 単価
	 */
	private Long price;

	/**
	 * 数
	 */
	private Long num;

	/**
	 * 楽観ロック
	 */
	private Long verno;

	/**
	 * 履歴
	 */
	private History history;

	/**
	 * 経費月別
	 */
	private List<PlanExpenseMonthly> expenses = new ArrayList<PlanExpenseMonthly>(0);

	/**
	 * 経費月別：貼り付け用ワーク
	 */
	private MonthlyExpense work;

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
		// Loaded eagerly, and only REFRESH cascades to it, so the Plan must already be stored;
		// with no unique constraint on plan_id, one Plan can have many expense rows.
		return plan;
	}

	public void setPlan(Plan aPlan) {
		this.plan = aPlan;
	}

	/**
	 * 区分を返します。
	 * @return 区分
	 */
	@Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
	public String getCat() {
		return cat;
	}

	public void setCat(String aCostType) {
		this.cat = aCostType;
	}

	/**
	 * 項目を返します。
	 * @return 項目
	 */
	@Column(name = "item", unique = false, nullable = false, insertable = true, updatable = true)
	public String getItem() {
		return item;
	}

	public void setItem(String aItem) {
		this.item = aItem;
	}

	/**
	 * 単価を返します。
	 * @return 単価
	 */
	@Column(name = "price", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getPrice() {
		return price;
	}

	public void setPrice(Long aPrice) {
		this.price = aPrice;
	}

	/**
	 * 数を返します。
	 * @return 数
	 */
	@Column(name = "num", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getNum() {
		return num;
	}

	public void setNum(Long aNum) {
		this.num = aNum;
	}

	/**
	 * 楽観ロックを返します。
	 * @return 楽観ロック
	 */
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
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
	 * 経費月別
	 * @return 経費月別
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "planExpense")
	public List<PlanExpenseMonthly> getExpenses() {
		// Each PlanExpenseMonthly holds the link through its planExpense property, and the ALL
		// cascade saves and removes the records in this list along with this entity.
		return expenses;
	}

	public void setExpenses(List<PlanExpenseMonthly> aPlanExpenseMonthlies) {
		this.expenses = aPlanExpenseMonthlies;
	}

	/**
	 * 経費月別：貼り付け用ワークを返す
	 * @return 経費月別：貼り付け用ワーク
	 */
	@Embedded
	public MonthlyExpense getWork() {
		return work;
	}

	public void setWork(MonthlyExpense aMonthlyExpense) {
		this.work = aMonthlyExpense;
	}

	/**
	 * 経費月別を返す
	 * <p>暦年度をキーにして経費月別を返す</p>
	 * @param aY 暦年度 年
	 * @param aM 暦年度 月
	 * @return 経費月別
	 */
	public Long getExpenseByYm(int aY, int aM) {
		// Scans the list in order and returns the cost of the first record whose ym has this YEAR
		// and MONTH in the default time zone; aM is zero-based, so 0 is January, and an empty list
		// or no match yields 0.
		Calendar cal = new GregorianCalendar();
		for (PlanExpenseMonthly expense: expenses) {
			cal.setTime(expense.getYm());
			int tmpY = cal.get(Calendar.YEAR);
			int tmpM = cal.get(Calendar.MONTH);
			if (aY == tmpY && aM == tmpM) {
				return expense.getCost();
			}
		}
		return 0L;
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
			// Object.clone makes a shallow copy, so the clone shares expenses, plan, history and
			// work with this instance.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

	/**
	 * 投入用ワークの準備を行う
	 * <p>経費月別を貼り付け用ワークへ写す</p>
	 */
	@Transient
	public void prepareExpenses() {
		Calendar cal = new GregorianCalendar();

		PlanExpense planExpense = this;
		// Requires plan, its activity and that activity's start date to be non-null; a missing one
		// throws NullPointerException before any slot is filled.
		Date ym = planExpense.getPlan().getActivity().getStartYmd();
		cal.setTime(ym);
		// Day 1 keeps each month step from spilling over: from day 31, moving to a 30-day month
		// would land in the next month under this lenient calendar.
		cal.set(Calendar.DAY_OF_MONTH, 1);

		MonthlyExpense me = new MonthlyExpense();
		// Every slot is written, with 0 for months that have no record, so unlike the cash-flow
		// work objects no slot is left unset.
		me.setE01(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの１ヶ月後・２ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		// A month advanced past 11 rolls over into January of the next year, so a start in June
		// (5) yields June through the following May.
		me.setE02(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの２ヶ月後・３ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE03(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの３ヶ月後・４ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE04(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの４ヶ月後・５ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE05(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの５ヶ月後・６ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE06(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの６ヶ月後・７ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE07(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの７ヶ月後・８ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE08(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの８ヶ月後・９ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE09(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの９ヶ月後・１０ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE10(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの１０ヶ月後・１１ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE11(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの１１ヶ月後・１２ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		me.setE12(planExpense.getExpenseByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// A work object already present is left as it is and the fresh one is dropped, so repeated
		// calls do not replace existing values.
		if (planExpense.getWork() == null) {
			planExpense.setWork(me);
		}
	}

}
