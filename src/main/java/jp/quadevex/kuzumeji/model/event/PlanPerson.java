/*
 * Maps one staff assignment of a plan (a plan_person row), tying a plan, a role and a person to a
 * cost price and a selling unit price. The unique constraint allows each person only once per role
 * within a plan. Monthly hours live in PlanPersonMonthly rows reached through times. prepareTimes
 * uses getTimeByYm to copy twelve of them, starting at the month the plan's activity starts, into
 * the embedded MonthlyTime work area. Persistence uses property access, and verno provides
 * optimistic locking.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.common.MonthlyTime;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 計画工数。
 *
 */
@Entity
@Table(name = "plan_person", schema = "e", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"plan_id", "role", "person_no" }) })
@EntityListeners(EntityListenerCallback.class)
public class PlanPerson implements Serializable, Cloneable, HistoryManager {

	// Fixed, so that serialized instances stay readable across recompiles.
	private static final long	serialVersionUID	= 3000019109591326709L;

	/**
	 * ID。
	 */
	private Long					id;

	/**
	 * 企画。
	 */
	private Plan				plan;

	/**
	 * 対象者の役割名称。
	 */
	private String				role				= "メンバ";

	/**
	 * 対象者。
	 */
	private Person			person;

	/**
	 * 原単価（コスト）。
	 */
	private Long			costPrice			= 0L;

	/**
	 * 単価（売上）。
	 */
	private Long				unitPrice			= 0L;

	/**
	 * バージョンNo.
	 */
	private Long				verno;

	/**
	 * 作成・更新履歴。
	 */
	private History				history;

	/**
	 * 月次工数。
	 */
	private List<PlanPersonMonthly>	times				= new ArrayList<PlanPersonMonthly>(0);

	/**
	 * 計画工数ワークエリア。
	 */
	private MonthlyTime			work;

	/**
	 * 既定の原単価。
	 */
	private Long			defaultCostPrice	= 0L;

	/**
	 * 既定の単価。
	 */
	private Long			defaultUnitPrice	= 0L;

	/**
	 * ID。
	 * @return ID
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public Long getId() {
		// Null until the row is inserted, since the database assigns it.
		return this.id;
	}

	/**
	 * ID。
	 * @param aId ID
	 */
	public void setId(final Long aId) {
		this.id = aId;
	}

	/**
	 * 企画。
	 * @return 企画
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "plan_id", referencedColumnName = "id", unique = false, nullable = false, insertable = true, updatable = true)
	public Plan getPlan() {
		// Eagerly loaded; prepareTimes dereferences this and its activity, so it must be set
		// before that call.
		return this.plan;
	}

	/**
	 * 企画。
	 * @param aPlan 企画
	 */
	public void setPlan(final Plan aPlan) {
		this.plan = aPlan;
	}

	/**
	 * 対象者の役割名称。
	 * @return 対象者の役割名称
	 */
	@Column(name = "role", unique = false, nullable = false, insertable = true, updatable = true)
	public String getRole() {
		// Defaults to メンバ for new instances, and together with plan and person it must be unique.
		return this.role;
	}

	/**
	 * 対象者の役割名称。
	 * @param aRole 対象者の役割名称
	 */
	public void setRole(final String aRole) {
		this.role = aRole;
	}

	/**
	 * 対象者。
	 * @return 対象者
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "person_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
	public Person getPerson() {
		// Joined on the person's no column, not on an id.
		return this.person;
	}

	/**
	 * 対象者。
	 * @param aPerson 対象者
	 */
	public void setPerson(final Person aPerson) {
		this.person = aPerson;
	}

	/**
	 * 原単価（コスト）。
	 * @return 原単価（コスト）
	 */
	@Column(name = "cost_price", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getCostPrice() {
		// Starts at 0 and is stored NOT NULL, as is unitPrice.
		return this.costPrice;
	}

	/**
	 * 原単価（コスト）。
	 * @param aCostPrice 原単価（コスト）
	 */
	public void setCostPrice(final Long aCostPrice) {
		this.costPrice = aCostPrice;
	}

	/**
	 * 単価（売上）。
	 * @return 単価（売上）
	 */
	@Column(name = "unit_price", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getUnitPrice() {
		return this.unitPrice;
	}

	/**
	 * 単価（売上）。
	 * @param aUnitPrice 単価（売上）
	 */
	public void setUnitPrice(final Long aUnitPrice) {
		this.unitPrice = aUnitPrice;
	}

	/**
	 * バージョンNo.を取得する。
	 * @return バージョンNo.
	 */
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		// The provider increments this on each update, so a concurrent change to the same row
		// makes the update fail.
		return this.verno;
	}

	/**
	 * バージョンNo.を設定する。
	 * @param aVerno バージョンNo.
	 */
	public void setVerno(final Long aVerno) {
		this.verno = aVerno;
	}

	/**
	 * 作成・更新履歴を取得する。
	 * @return 作成・更新履歴
	 */
	@Override
	@Embedded
	public History getHistory() {
		// Embedded, so its fields are stored as columns of plan_person.
		return this.history;
	}

	/**
	 * 作成・更新履歴を設定する。
	 * @param aHistory 作成・更新履歴
	 */
	@Override
	public void setHistory(final History aHistory) {
		this.history = aHistory;
	}

	/**
	 * 月次工数。
	 * @return 月次工数
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "planPerson")
	public List<PlanPersonMonthly> getTimes() {
		// PlanPersonMonthly owns the foreign key (mappedBy), so a new monthly row must have its
		// planPerson set, not only be added to this list. Cascade ALL saves and deletes those rows
		// with this one. Because the list is lazy, reading it needs an open persistence context
		// unless it is already loaded.
		return this.times;
	}

	/**
	 * 月次工数。
	 * @param aPlanPersonMonthlies 月次工数
	 */
	public void setTimes(final List<PlanPersonMonthly> aPlanPersonMonthlies) {
		this.times = aPlanPersonMonthlies;
	}

	/**
	 * 計画工数ワークエリア。
	 * @return 計画工数ワークエリア
	 */
	@Embedded
	public MonthlyTime getWork() {
		// Embedded and not transient, so the work area is also stored in plan_person columns.
		return this.work;
	}

	/**
	 * 計画工数ワークエリア。
	 * @param aMonthlyTime 計画工数ワーク
	 */
	public void setWork(final MonthlyTime aMonthlyTime) {
		this.work = aMonthlyTime;
	}

	/**
	 * 既定の原単価。
	 * @return 既定の原単価
	 */
	@Transient
	public Long getDefaultCostPrice() {
		// Transient: kept only in memory, never saved or loaded, and starts at 0 like the default
		// unit price.
		return this.defaultCostPrice;
	}

	/**
	 * 既定の原単価。
	 * @param aDefaultCostPrice 既定の原単価
	 */
	public void setDefaultCostPrice(final Long aDefaultCostPrice) {
		this.defaultCostPrice = aDefaultCostPrice;
	}

	/**
	 * 既定の単価。
	 * @return 既定の単価
	 */
	@Transient
	public Long getDefaultUnitPrice() {
		return this.defaultUnitPrice;
	}

	/**
	 * 既定の単価。
	 * @param aDefaultUnitPrice 既定の単価
	 */
	public void setDefaultUnitPrice(final Long aDefaultUnitPrice) {
		this.defaultUnitPrice = aDefaultUnitPrice;
	}

	/**
	 * 年月の工数が、画面上、項目の中で何番目の項目となるかを設定します。
	 */
	@Transient
	public void prepareTimes() {
		// Uses the default time zone; getTimeByYm also uses default-zone calendars, so years and
		// months compare consistently.
		final Calendar cal = new GregorianCalendar();
		final PlanPerson pt = this;

		// Throws NullPointerException when the plan, its activity or the start date is null.
		final Date ym = pt.getPlan().getActivity().getStartYmd();
		cal.setTime(ym);
		// Moving to day 1 keeps month stepping exact. From 31 January, adding a month would give
		// 31 February, which the lenient calendar rolls into March, skipping February.
		cal.set(Calendar.DAY_OF_MONTH, 1);

		final MonthlyTime mt = new MonthlyTime();

		// Calendar months are zero-based on both sides; for example, a start of 2025-11-15 asks
		// for (2025, 10) here.
		mt.setT01(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// Setting month 12 rolls over to January of the next year. From a November 2025 start, T02
		// is December 2025 and T03 is (2026, 0).
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT02(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT03(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT04(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT05(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT06(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT07(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT08(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT09(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT10(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		mt.setT11(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		// T12 is always the eleventh month after the start month, so the window covers exactly
		// twelve months whatever times holds.
		mt.setT12(pt.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));

		// An existing work area is kept and the twelve values computed above are discarded, so
		// calling this again does not refresh a loaded work area.
		if (pt.getWork() == null) {
			pt.setWork(mt);
		}

	}

	/**
	 * 年月の工数を取得します。
	 * @param aY 年
	 * @param aM 月
	 * @return 工数
	 */
	@Transient
	public double getTimeByYm(final int aY, final int aM) {
		// Uses the same default-zone calendar as prepareTimes.
		final Calendar cal = new GregorianCalendar();
		// Linear scan over a possibly lazy list; if two rows fall in the same month, the earlier
		// one in list order wins.
		for (final PlanPersonMonthly t : this.times) {
			cal.setTime(t.getYm());
			final int tmpY = cal.get(Calendar.YEAR);
			final int tmpM = cal.get(Calendar.MONTH);
			// The day and time of the stored date are ignored; only the year and the zero-based
			// month must match.
			if (aY == tmpY && aM == tmpM) {
				return t.getTime();
			}
		}
		// A month with no row counts as zero hours.
		return 0d;
	}

	/**
	 * @see java.lang.Object#toString() Object.toString()
	 */
	@Override
	public String toString() {
		// The output includes plan, person, times and work, listed by reflection.
		return ReflectionToStringBuilder.toString(this);
	}

	/**
	 * @see java.lang.Object#clone() Object.clone()
	 */
	@Override
	public Object clone() {
		try {
			// Shallow copy: times, work, history and the linked entities are shared with the
			// original, and id and verno are copied too.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

}
