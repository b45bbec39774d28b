/*
 * JPA entity for one row of table e.do, recording a person's entry for one activity in one month
 * together with its time and expense children and its approval state. Activity and Person load
 * eagerly, while the DoTime and DoExpense lists load lazily and cascade every operation from this
 * row. Confirmation flags and dates, approval status strings and rejection dates are persisted;
 * marked, canApproveTime and canApproveExpense are @Transient and exist only on the loaded
 * instance. The row is versioned through verno, carries an embedded History exposed via
 * HistoryManager, and has EntityListenerCallback registered as its listener.
 */
package jp.quadevex.kuzumeji.model.event;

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

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * The unique constraint allows at most one row per activity_no, ym and person_no, so the database
 * rejects a second insert for the same activity, month and person.
 */
@Entity
@Table(name = "do", schema = "e", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"activity_no", "ym", "person_no" }) })
@EntityListeners(EntityListenerCallback.class)
public class Do implements Serializable, Cloneable, HistoryManager {

	private static final long serialVersionUID = 2080877769423615703L;

	private Long id;
	private Activity activity;
	// Stored as a DATE, so the unique key compares the full date: two ym values in the same month
	// but on different days count as distinct rows.
	private Date ym;
	private Person person;
	private Long verno;
	private History history;
	// Both child lists start empty rather than null, so a new Do can be iterated or added to
	// before it is persisted.
	private List<DoTime> doTimes = new ArrayList<DoTime>(0);
	private List<DoExpense> doExpenses = new ArrayList<DoExpense>(0);
	private boolean confirmTime = false;
	private boolean confirmExpense = false;
	private boolean confirmProject = false;
	private boolean confirmPartner = false;
	// Nullable free-form status strings; nothing in this class restricts their values.
	private String checkTimeSts;
	private String checkExpenseSts;
	// Confirmation and rejection dates are nullable and set independently of the matching boolean
	// flags; no code here keeps a flag and its date in step.
	private Date confirmTimeDate;
	private Date confirmExpenseDate;
	private Date confirmProjectDate;
	private Date confirmPartnerDate;
	private Date rejectTimeDate;
	private Date rejectExpenseDate;

	/**
	 * @transient
	 */
	private boolean marked;

	/**
	 * @transient
	 */
	private boolean canApproveTime = false;

	/**
	 * @transient
	 */
	private boolean canApproveExpense = false;

	public Do() {
	}

	// With IDENTITY generation the id stays null until the row is inserted, and the database
	// assigns it.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public Long getId() {
		return this.id;
	}

	public void setId(Long aId) {
		this.id = aId;
	}

	// Eager fetch loads the Activity with every Do; only REFRESH cascades, so persisting or
	// removing a Do never persists or removes the Activity.
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "activity_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity aActivity) {
		this.activity = aActivity;
	}

	@Temporal(TemporalType.DATE)
	@Column(name = "ym", unique = false, nullable = false, insertable = true, updatable = true)
	public Date getYm() {
		return ym;
	}

	public void setYm(Date aWorkPeriod) {
		this.ym = aWorkPeriod;
	}

	// Joins on Person.no through person_no, the same column that forms part of the unique key.
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "person_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
	public Person getPerson() {
		return person;
	}

	public void setPerson(Person aPerson) {
		this.person = aPerson;
	}

	// Optimistic lock counter: the provider increments verno on each update and rejects a write
	// made from a stale copy.
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		return verno;
	}

	public void setVerno(Long aVerno) {
		verno = aVerno;
	}

	@Override
	@Embedded
	public History getHistory() {
		return history;
	}

	@Override
	public void setHistory(History aHistory) {
		this.history = aHistory;
	}

	// The DoTime side owns the join through its doit property, so a child added here must also
	// point back to this Do or its foreign key is not written; cascade ALL persists and removes
	// the children along with this row.
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "doit")
	public List<DoTime> getDoTimes() {
		return doTimes;
	}

	public void setDoTimes(List<DoTime> aDoTimes) {
		this.doTimes = aDoTimes;
	}

	// The same ownership rule as doTimes applies: each DoExpense must reference this Do through
	// doit.
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "doit")
	public List<DoExpense> getDoExpenses() {
		return doExpenses;
	}

	public void setDoExpenses(List<DoExpense> aDoExpenses) {
		this.doExpenses = aDoExpenses;
	}

	// The property is confirmTime but the column is commit_time; the other three flags follow the
	// same confirm-to-commit naming.
	@Column(name = "commit_time", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(boolean aCommitTime) {
		confirmTime = aCommitTime;
	}

	@Column(name = "commit_expense", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isConfirmExpense() {
		return confirmExpense;
	}

	public void setConfirmExpense(boolean aCommitExpense) {
		confirmExpense = aCommitExpense;
	}

	@Column(name = "commit_project", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isConfirmProject() {
		return confirmProject;
	}

	public void setConfirmProject(boolean aCommitProject) {
		confirmProject = aCommitProject;
	}

	@Column(name = "commit_partner", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isConfirmPartner() {
		return confirmPartner;
	}

	public void setConfirmPartner(boolean aCommitPartner) {
		confirmPartner = aCommitPartner;
	}

	@Column(name = "check_time_sts", unique = false, nullable = true, insertable = true, updatable = true)
	public String getCheckTimeSts() {
		return checkTimeSts;
	}

	public void setCheckTimeSts(String aCheckTimeSts) {
		this.checkTimeSts = aCheckTimeSts;
	}

	@Column(name = "check_expense_sts", unique = false, nullable = true, insertable = true, updatable = true)
	public String getCheckExpenseSts() {
		return checkExpenseSts;
	}

	public void setCheckExpenseSts(String aCheckExpenseSts) {
		this.checkExpenseSts = aCheckExpenseSts;
	}

	@Column(name = "confirm_time_date", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getConfirmTimeDate() {
		return confirmTimeDate;
	}

	public void setConfirmTimeDate(Date aConfirmTimeDate) {
		confirmTimeDate = aConfirmTimeDate;
	}

	@Column(name = "confirm_expense_date", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getConfirmExpenseDate() {
		return confirmExpenseDate;
	}

	public void setConfirmExpenseDate(Date aConfirmExpenseDate) {
		confirmExpenseDate = aConfirmExpenseDate;
	}

	@Column(name = "confirm_project_date", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getConfirmProjectDate() {
		return confirmProjectDate;
	}

	public void setConfirmProjectDate(Date aConfirmProjectDate) {
		confirmProjectDate = aConfirmProjectDate;
	}

	@Column(name = "confirm_partner_date", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getConfirmPartnerDate() {
		return confirmPartnerDate;
	}

	public void setConfirmPartnerDate(Date aConfirmPartnerDate) {
		confirmPartnerDate = aConfirmPartnerDate;
	}

	@Column(name = "reject_time_date", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getRejectTimeDate() {
		return rejectTimeDate;
	}

	public void setRejectTimeDate(Date aRejectTimeDate) {
		this.rejectTimeDate = aRejectTimeDate;
	}

	@Column(name = "reject_expense_date", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getRejectExpenseDate() {
		return rejectExpenseDate;
	}

	public void setRejectExpenseDate(Date aRejectExpenseDate) {
		this.rejectExpenseDate = aRejectExpenseDate;
	}

	// @Transient on the getter keeps this out of the table, but the field is not Java-transient,
	// so it still travels with serialization and appears in toString.
	@Transient
	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean aMarked) {
		this.marked = aMarked;
	}

	// Starts false on every newly loaded instance, because only the field initialiser sets it
	// before a caller does.
	@Transient
	public boolean isCanApproveTime() {
		return canApproveTime;
	}

	public void setCanApproveTime(boolean aCanApproveTime) {
		this.canApproveTime = aCanApproveTime;
	}

	@Transient
	public boolean isCanApproveExpense() {
		return canApproveExpense;
	}

	public void setCanApproveExpense(boolean aCanApproveExpense) {
		this.canApproveExpense = aCanApproveExpense;
	}

	@Override
	public String toString() {
		// Reflection reads every field directly, including activity, person and both child lists,
		// and includes their own toString output.
		return ReflectionToStringBuilder.toString(this);
	}

	@Override
	public Object clone() {
		// Shallow copy: the clone shares the Activity, Person, History and both child lists with
		// the original and keeps the same id and verno, so changes to any of those objects or
		// lists show in both.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

}
