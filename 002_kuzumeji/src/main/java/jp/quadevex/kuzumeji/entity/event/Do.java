package jp.quadevex.kuzumeji.entity.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.entity.EntityListenerCallback;
import jp.quadevex.kuzumeji.entity.HistoryManager;
import jp.quadevex.kuzumeji.entity.common.History;
import jp.quadevex.kuzumeji.entity.resource.Person;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

@Entity
@Table(name = "do", schema = "e",
	uniqueConstraints = { @UniqueConstraint(columnNames = { "activity_no",
			"ym", "person_no" }) })
@EntityListeners({ EntityListenerCallback.class })
public class Do implements Serializable, Cloneable, HistoryManager {
	/** serialVersionUID */
	private static final long serialVersionUID = 2080877769423615703L;

	/* 内部フィールド定義 */
	private Long id;
	private Activity activity;
	private Date ym;
	private Person person;
	private Long verno;
	private History history;

	public Do() {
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

	/* ym Date */
	@Temporal(TemporalType.DATE)
	@Column(name = "ym", unique = false, nullable = false, insertable = true, updatable = true)
	public Date getYm() {
		return this.ym;
	}
	public void setYm(final Date aWorkPeriod) {
		this.ym = aWorkPeriod;
	}

	/* person_no String */
	@ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
	@JoinColumn(name = "person_no", referencedColumnName = "no",
			unique = false, nullable = false, insertable = true, updatable = true)
	public Person getPerson() {
		return this.person;
	}
	public void setPerson(final Person aPerson) {
		this.person = aPerson;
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

	/* DoTime一覧 */
	private List<DoTime> doTimes = new ArrayList<DoTime>(0);

	/** DoTime一覧取得 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "doit")
	public List<DoTime> getDoTimes() {
		return this.doTimes; 
	}
	public void setDoTimes(final List<DoTime> aDoTimes) {
		this.doTimes = aDoTimes; 
	}

	/* DoExpense一覧 */
	private List<DoExpense> doExpenses = new ArrayList<DoExpense>(0);

	/** DoExpense一覧取得 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "doit")
	public List<DoExpense> getDoExpenses() {
		return this.doExpenses;
	}
	public void setDoExpenses(final List<DoExpense> aDoExpenses) {
		this.doExpenses = aDoExpenses; 
	}

	/** 確定フラグ(時間) */
	private boolean confirmTime = false;

	/** 確定フラグ(時間) */
	@Column(name = "commit_time", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isConfirmTime() {
		return this.confirmTime;
	}
	public void setConfirmTime(final boolean aCommitTime) {
		this.confirmTime = aCommitTime;
	}

	/** 確定フラグ(経費) */
	private boolean confirmExpense = false;

	/** 確定フラグ(経費) */
	@Column(name = "commit_expense", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isConfirmExpense() {
		return this.confirmExpense;
	}
	public void setConfirmExpense(final boolean aCommitExpense) {
		this.confirmExpense = aCommitExpense;
	}

	/** 確定フラグ(プロジェクト) */
	private boolean confirmProject = false;

	/** 確定フラグ(プロジェクト) */
	@Column(name = "commit_project", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isConfirmProject() {
		return this.confirmProject;
	}
	public void setConfirmProject(final boolean aCommitProject) {
		this.confirmProject = aCommitProject;
	}

	/** 確定フラグ(取引先) */
	private boolean confirmPartner = false;

	/** 確定フラグ(取引先) */
	@Column(name = "commit_partner", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isConfirmPartner() {
		return this.confirmPartner;
	}
	public void setConfirmPartner(final boolean aCommitPartner) {
		this.confirmPartner = aCommitPartner;
	}

	/** 時間のチェック状態 */
	private String checkTimeSts;

	/** 時間のチェック状態 */
	@Column(name = "check_time_sts", unique = false, nullable = true, insertable = true, updatable = true)
	public String getCheckTimeSts() {
		return this.checkTimeSts;
	}
	public void setCheckTimeSts(final String aCheckTimeSts) {
		this.checkTimeSts = aCheckTimeSts;
	}

	/** 経費のチェック状態 */
	private String checkExpenseSts;

	/** 経費のチェック状態 */
	@Column(name = "check_expense_sts", unique = false, nullable = true, insertable = true, updatable = true)
	public String getCheckExpenseSts() {
		return this.checkExpenseSts;
	}
	public void setCheckExpenseSts(final String aCheckExpenseSts) {
		this.checkExpenseSts = aCheckExpenseSts;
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

	/** マーク(非永続) */
	private boolean marked;

	@Transient 
	public boolean isMarked() {
		return this.marked;
	}
	public void setMarked(final boolean aMarked) {
		this.marked = aMarked;
	}
}
