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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.entity.EntityListenerCallback;
import jp.quadevex.kuzumeji.entity.HistoryManager;
import jp.quadevex.kuzumeji.entity.common.History;
import jp.quadevex.kuzumeji.entity.common.MonthlyHeader;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

@Entity
@Table(name = "plan", schema = "e",
	uniqueConstraints = { @UniqueConstraint(columnNames = { "activity_no",
	"cat" }) })
@EntityListeners({ EntityListenerCallback.class })
public class Plan implements Serializable, Cloneable, HistoryManager {
	/** serialVersionUID */
	private static final long serialVersionUID = -226896359469557653L;

	/* 内部フィールド定義 */
	private Long id;
	private Activity activity;
	private String cat;
	private String note;
	private Long verno;
	private History history;

	public Plan() {
		super();
	}

	/* id Long */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public Long getId() {
		return this.id;
	}
	public void setId(final Long aId) {
		this.id = aId;
	}

	/* activity_no String */
	@ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
	@JoinColumn(name = "activity_no", referencedColumnName = "no",
			unique = false, nullable = false, insertable = true, updatable = true)
	public Activity getActivity() {
		return this.activity;
	}
	public void setActivity(final Activity aActivity) {
		this.activity = aActivity;
	}

	/* cat String */
	@Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
	public String getCat() {
		return this.cat;
	}
	public void setCat(final String aPlanType) {
		this.cat = aPlanType;
	}

	/* note String */
	@Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 1000, message = "最大1000文字長です。")
	@Pattern(regex = "[^ -~\uff61-\uff9f]*", message = "全角文字のみです。")
	public String getNote() {
		return this.note;
	}
	public void setNote(final String aNote) {
		this.note = aNote;
	}

	/* verno Long */
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		return this.verno;
	}
	public void setVerno(final Long aVerno) {
		this.verno = aVerno;
	}

	/* history-s */
	@Embedded
	public History getHistory() {
		return this.history;
	}
	public void setHistory(final History aHistory) {
		this.history = aHistory;
	}
	/* history-e */

	/* planPerson一覧 */
	private List<PlanPerson> persons = new ArrayList<PlanPerson>(0);

	/** planPerson一覧取得 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "plan")
	public List<PlanPerson> getPersons() {
		return this.persons;
	}
	public void setPersons(final List<PlanPerson> aPlanPersons) {
		this.persons = aPlanPersons;
	}

	/* planExpense一覧 */
	private List<PlanExpense> expenses = new ArrayList<PlanExpense>(0);

	/** planExpense一覧取得 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "plan")
	public List<PlanExpense> getExpenses() {
		return this.expenses;
	}
	public void setExpenses(final List<PlanExpense> aPlanPersonCosts) {
		this.expenses = aPlanPersonCosts; 
	}

	/* planCashflow PlanCashflow */
	private PlanCashflow cashflow;

	@OneToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
	@JoinColumn(name = "plan_cashflow_id", referencedColumnName = "id",
			unique = false, nullable = true, insertable = true, updatable = true)
	public PlanCashflow getCashflow() {
		return this.cashflow;
	}
	public void setCashflow(final PlanCashflow aPlanCashflow) {
		this.cashflow = aPlanCashflow;
	}

	/** header MonthlyHeader */
	private MonthlyHeader header;

	/** Prepare用ヘッダ */
	 @Embedded
	 public MonthlyHeader getHeader() {
		 return this.header;
	 }
	 public void setHeader(final MonthlyHeader aMonthlyHeader) {
		 this.header = aMonthlyHeader;
	 }

	/** ヘッダ準備 */
	@Transient
	public MonthlyHeader prepareTimes() {
		final Calendar cal = new GregorianCalendar();
		final Plan plan = this;
		final Date ym = plan.getActivity().getStartYmd();
		cal.setTime(ym);
		final MonthlyHeader mh = new MonthlyHeader();
		mh.setYm01(cal.getTime()); cal.add(Calendar.MONTH, 1);
		mh.setYm02(cal.getTime()); cal.add(Calendar.MONTH, 1);
		mh.setYm03(cal.getTime()); cal.add(Calendar.MONTH, 1);
		mh.setYm04(cal.getTime()); cal.add(Calendar.MONTH, 1);
		mh.setYm05(cal.getTime()); cal.add(Calendar.MONTH, 1);
		mh.setYm06(cal.getTime());
		setHeader(mh);
		if (plan.getHeader() == null) {
			plan.setHeader(mh);
		}
		return mh;
	}

	/**
	 * toString() override
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	/**
	 * clone() override
	 */
	@Override
	public Object clone() {
	 	try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}
}
