package jp.quadevex.kuzumeji.entity.event;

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

import jp.quadevex.kuzumeji.entity.EntityListenerCallback;
import jp.quadevex.kuzumeji.entity.HistoryManager;
import jp.quadevex.kuzumeji.entity.common.History;
import jp.quadevex.kuzumeji.entity.common.MonthlyTime;
import jp.quadevex.kuzumeji.entity.resource.Person;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 工数予算：エンティティクラス
 */
@Entity
@Table(name = "plan_person", schema = "e", uniqueConstraints = {
	@UniqueConstraint(columnNames = {"plan_id", "role", "person_no"})
})
@EntityListeners(EntityListenerCallback.class)
public class PlanPerson implements Serializable, Cloneable, HistoryManager {

	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 3000019109591326709L;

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
	private String role;

	/**
	 * 人：工数予算の項目
	 */
	private Person person;

	/**
	 * 単価：基準額
	 */
	private Long costPrice;

	/**
	 * 売約単価：基準額
	 */
	private Long unitPrice;

	/**
	 * 楽観ロック
	 */
	private Long verno;

	/**
	 * 履歴
	 */
	private History history;

	/**
	 * 工数月別
	 */
	private List<PlanPersonMonthly> times = new ArrayList<PlanPersonMonthly>(0);

	/**
	 * 工数月別：貼り付け用ワーク
	 */
	private MonthlyTime work;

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
		return plan;
	}

	public void setPlan(Plan aPlan) {
		this.plan = aPlan;
	}

	/**
	 * 区分を返します。
	 * @return 区分
	 */
	@Column(name = "role", unique = false, nullable = false, insertable = true, updatable = true)
	public String getRole() {
		return role;
	}

	public void setRole(String aRole) {
		this.role = aRole;
	}

	/**
	 * 人を返します。
	 * @return 人
	 */
	@ManyToOne(cascade = {CascadeType.REFRESH}, fetch = FetchType.EAGER)
	@JoinColumn(name = "person_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
	public Person getPerson() {
		return person;
	}

	public void setPerson(Person aPerson) {
		this.person = aPerson;
	}

	/**
	 * 単価を返します。
	 * @return 単価
	 */
	@Column(name = "cost_price", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(Long aBasicCost) {
		this.costPrice = aBasicCost;
	}

	/**
	 * 売約単価を返します。
	 * @return 売約単価：基準額
	 */
	@Column(name = "unit_price", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Long aSalesCost) {
		this.unitPrice = aSalesCost;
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
	 * 工数月別を返します。
	 * @return 工数月別
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "planPerson")
	public List<PlanPersonMonthly> getTimes() {
		return times;
	}

	public void setTimes(List<PlanPersonMonthly> aPlanPersonMonthlies) {
		this.times = aPlanPersonMonthlies;
	}

	/**
	 * 工数月別：貼り付け用ワークを返します。
	 * @return 工数月別：貼り付け用ワーク
	 */
	@Embedded
	public MonthlyTime getWork() {
		return work;
	}

	public void setWork(MonthlyTime aMonthlyTime) {
		this.work = aMonthlyTime;
	}

	/**
	 * 貼り付け用ワークの準備をすます
	 * <p>工数をセットする</p>
	 */
	@Transient
	public void prepareTimes() {
		Calendar cal = new GregorianCalendar();

		PlanPerson planPerson = this;
		Date ym = planPerson.getPlan().getActivity().getStartYmd();
		cal.setTime(ym);

		MonthlyTime mt = new MonthlyTime();

		// フローの１ヶ月目
		mt.setT01(planPerson.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの１ヶ月後・２ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		mt.setT02(planPerson.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの２ヶ月後・３ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		mt.setT03(planPerson.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの３ヶ月後・４ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		mt.setT04(planPerson.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの４ヶ月後・５ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		mt.setT05(planPerson.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		// フローの５ヶ月後・６ヶ月目
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) +1);
		mt.setT06(planPerson.getTimeByYm(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)));
		if (planPerson.getWork() == null) {
			planPerson.setWork(mt);
		}
	}

	/**
	 * 工数を返す
	 * <p>工数月別を返す</p>
	 * @param aY 月を含む日付の年の値 
	 * @param aM 月
	 * @return 工数
	 */
	@Transient
	public double getTimeByYm(int aY, int aM) {
		Calendar cal = new GregorianCalendar();
		for (PlanPersonMonthly time: times) {
			cal.setTime(time.getYm());
			int tmpY = cal.get(Calendar.YEAR);
			int tmpM = cal.get(Calendar.MONTH);
			if (aY == tmpY && aM == tmpM) {
				return time.getTime();
			}
		}
		return 0.0;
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
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

}
