/*
 * Persistent per-plan sales record (table e.sales_project, at most one row per plan_id) that owns
 * its monthly SalesProjectMonthly rows and arranges them into twelve monthly slots. getSalesByYm
 * and prepareSales both go through getSalesProjectMonthlyByYm, which searches saleses linearly by
 * calendar year and zero-based month. prepareSales walks twelve consecutive months from the plan
 * activity's start date and fills workSales and workInYmd. Both are embedded, so they are also
 * stored as columns of this table. Those two fields are filled only when null, so prepareSales
 * must run after saleses is loaded and before either is first set.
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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.common.MonthlyCashflow;
import jp.quadevex.kuzumeji.model.common.MonthlyYmd;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 計画収支。
 *
 */
@Entity
@Table(name = "sales_project", schema = "e", uniqueConstraints = { @UniqueConstraint(columnNames = "plan_id") })
@EntityListeners(EntityListenerCallback.class)
public class SalesProject implements Serializable, Cloneable, HistoryManager {

	private static final long serialVersionUID = -5211076584927308671L;

	/**
	 * ID。
	 */
	private Long					id;

	/**
	 * 企画。
	 */
	private Plan				plan;

	/**
	 * バージョンNo.
	 */
	private Long				verno;

	/**
	 * 作成・更新履歴。
	 */
	private History				history;

	/**
	 * 収支月次。
	 */
	private List<SalesProjectMonthly>	saleses	 = new ArrayList<SalesProjectMonthly>(0);

	/**
	 * 期間収支。
	 */
	private MonthlyCashflow		workSales;

	/**
	 * 収支年月日。
	 */
	private MonthlyYmd		workInYmd;

	/**
	 * ID。
	 * @return ID
	 */
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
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
    @OneToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "plan_id", referencedColumnName = "id", unique = false, nullable = false, insertable = true, updatable = true)
	public Plan getPlan() {
		// Eagerly loaded. The unique constraint on plan_id allows one sales project per plan, and
		// only refresh cascades to the Plan.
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
	 * バージョンNo.を取得する。
	 * @return バージョンNo.
	 */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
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
	 * 収支月次。
	 * @return 収支月次
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "salesProject")
	public List<SalesProjectMonthly> getSaleses() {
		// Starts as an empty list on a new instance. The mapping is owned by each child's
		// salesProject property (mappedBy), so a row added here keeps its link only if its own
		// salesProject is also set. CascadeType.ALL persists and removes children together with
		// this entity. The list is lazy, so reading it outside an open persistence context may
		// fail.
		return this.saleses;
	}

	/**
	 * 収支月次。
	 * @param aSalesProjectMonthlies 収支月次
	 */
	public void setSaleses(final List<SalesProjectMonthly> aSalesProjectMonthlies) {
		// A null list would make the month lookup throw when it iterates saleses.
		this.saleses = aSalesProjectMonthlies;
	}

	/**
	 * 期間収支。
	 * @return 期間収支
	 */
    @Embedded
	public MonthlyCashflow getWorkSales() {
		return workSales;
	}

    /**
     * 期間収支を設定する。
     * @param aWorkSales 期間収支
     */
	public void setWorkSales(final MonthlyCashflow aWorkSales) {
		this.workSales = aWorkSales;
	}

    /**
     * 収支年月日。
     * @return 収支年月日
     */
	@Embedded
	public MonthlyYmd getWorkInYmd() {
		return workInYmd;
	}

	/**
	 * 収支年月日。
	 * @param aWorkInYmd 収支年月日
	 */
	public void setWorkInYmd(final MonthlyYmd aWorkInYmd) {
		this.workInYmd = aWorkInYmd;
	}

	/**
	 * 年月の売上を取得します。
	 * @param aY 年
	 * @param aM 月
	 * @return 売上
	 */
	@Transient
	public Long getSalesByYm(final Integer aY, final Integer aM) {
		// Returns 0 when no monthly row matches. aM is zero-based like Calendar.MONTH, so aM 0
		// means January.
		final SalesProjectMonthly r = getSalesProjectMonthlyByYm(aY, aM);
		return r != null ? r.getCashSales().longValue() : 0l;
	}

	/**
	 * 年月の計画収支情報を取得します。
	 * @param aY 年
	 * @param aM 月
	 * @return 計画収支月次（該当なしの場合はnull）
	 */
	private SalesProjectMonthly getSalesProjectMonthlyByYm(final Integer aY,
			final Integer aM) {
		final Calendar cal = new GregorianCalendar();
		// Linear scan; if several rows fall in the same month, the first one in list order wins.
		for (final SalesProjectMonthly spm : this.saleses) {
			cal.setTime(spm.getYm());
			// The Integer parameters are unboxed against the calendar fields. A null aY throws
			// NullPointerException as soon as any row is examined, and a null aM throws once a
			// row's year matches.
			if (aY == cal.get(Calendar.YEAR) && aM == cal.get(Calendar.MONTH)) {
				return spm;
			}
		}
		return null;
	}

	/**
	 * 年月の売上が、画面上、項目の中で何番目の項目となるかを設定します。
	 */
	@Transient
	public void prepareSales() {
		final Calendar cal = new GregorianCalendar();
		final SalesProject salesProject = this;

		// Requires the plan and its activity to be set; otherwise this throws
		// NullPointerException.
		final Date ym = salesProject.getPlan().getActivity().getStartYmd();
		cal.setTime(ym);
		// Pinning day 1 keeps later month steps from overflowing. Starting from the 31st, stepping
		// into a 30-day month would otherwise roll over into the month after and skip a slot.
		cal.set(Calendar.DAY_OF_MONTH, 1);

		final MonthlyCashflow mcSales = new MonthlyCashflow();
		final MonthlyYmd mcYmd = new MonthlyYmd();

		// Slot 1 is the start month. When no row exists for a month, its slot keeps whatever value
		// a new MonthlyCashflow or MonthlyYmd holds.
		SalesProjectMonthly spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM01(spm.getCashSales());
			mcYmd.setD01(spm.getYmdIn());
		}
		// Setting MONTH one past December relies on the default lenient calendar to roll over. For
		// a November start, slots 1 to 3 cover November, December and January of the next year.
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM02(spm.getCashSales());
			mcYmd.setD02(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM03(spm.getCashSales());
			mcYmd.setD03(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM04(spm.getCashSales());
			mcYmd.setD04(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM05(spm.getCashSales());
			mcYmd.setD05(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM06(spm.getCashSales());
			mcYmd.setD06(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM07(spm.getCashSales());
			mcYmd.setD07(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM08(spm.getCashSales());
			mcYmd.setD08(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM09(spm.getCashSales());
			mcYmd.setD09(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM10(spm.getCashSales());
			mcYmd.setD10(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM11(spm.getCashSales());
			mcYmd.setD11(spm.getYmdIn());
		}
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		spm = getSalesProjectMonthlyByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
		if (spm != null) {
			mcSales.setM12(spm.getCashSales());
			mcYmd.setD12(spm.getYmdIn());
		}

		// Fills workSales only when it is empty, so a second call keeps the earlier values; clear
		// workSales first to rebuild it from saleses.
		if (salesProject.getWorkSales() == null)
			salesProject.setWorkSales(mcSales);

		// Same rule as for workSales but checked independently, so one can be rebuilt while the
		// other is kept.
		if (salesProject.getWorkInYmd() == null)
			salesProject.setWorkInYmd(mcYmd);

	}

	/**
	 * @see java.lang.Object#toString() Object.toString()
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	/**
	 * @see java.lang.Object#clone() Object.clone()
	 */
	@Override
	public Object clone() {
		try {
			// Shallow copy: the clone shares the same saleses list, Plan, History and work
			// objects, so changing any of them through the clone also affects this instance.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

}
