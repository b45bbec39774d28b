/*
 * Maps one row of table activity in schema e to a JPA entity whose mapping sits on the getters, so
 * the provider reads and writes state through these accessors. Company, salesman, leader and unit
 * are joined through the other table's no column rather than its id. Biz, Contract and History are
 * embedded values exposed through the three manager interfaces. Check, plan and do rows hang off
 * three lazily loaded child lists. EntityListenerCallback receives the entity's lifecycle
 * callbacks, and verno gives optimistic locking.
 */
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.BizManager;
import jp.quadevex.kuzumeji.model.ContractManager;
import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.Biz;
import jp.quadevex.kuzumeji.model.common.Contract;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.event.Do;
import jp.quadevex.kuzumeji.model.resource.Company;
import jp.quadevex.kuzumeji.entity.resource.Person;
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * The no column is declared unique twice, here as a table constraint and again on its getter's
 * column, so a duplicate no fails at insert or update.
 */
@Entity
@Table(name = "activity", schema = "e",
	uniqueConstraints = { @UniqueConstraint(columnNames = { "no" }) })
@EntityListeners({ EntityListenerCallback.class })
public class Activity implements Serializable, Cloneable, HistoryManager, ContractManager, BizManager {
	/** serialVersionUID */
	private static final long serialVersionUID = 1036855331852876944L;

	/* 内部フィールド定義 */
	private Long id;
	// Its column is not nullable, so cat must be set before the entity is saved, unlike sts.
	private String cat;
	private String sts;
	private Company company;
	private String project;
	private String phase;
	private String no;
	private String alias;
	private String name;
	private String digest;
	// Salesman and leader both point at Person but through separate columns, so they may be the
	// same person or different ones.
	private Person salesman;
	private Person leader;
	private Unit unit;
	private Biz biz;
	private Date startYmd;
	private Date endYmd;
	private Contract contract;
	// Boxed, but the column is not nullable, so a null risk rate fails on insert.
	private Double riskRate;
	private String note;
	private Long verno;
	private History history;

	// JPA needs a public no-argument constructor to build instances when loading rows.
	public Activity() {
		super();
	}

	/* id Long */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public Long getId() {
		return this.id;
	}
	// With IDENTITY generation the database assigns the id, so it stays null on a new instance
	// until the insert is flushed.
	public void setId(final Long aId) {
		this.id = aId;
	}

	/* company_no String */
	@ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
	@JoinColumn(name = "company_no", referencedColumnName = "no",
			unique = false, nullable = true, insertable = true, updatable = true)
	public Company getCompany() {
		return this.company;
	}
	// The join uses Company.no, not its id, and only REFRESH cascades, so a new Company must be
	// saved separately before this link is stored; it loads eagerly with every Activity.
	public void setCompany(final Company aCompany) {
		this.company = aCompany;
	}

	/* salesman_no String */
	@ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
	@JoinColumn(name = "salesman_no", referencedColumnName = "no",
			unique = false, nullable = true, insertable = true, updatable = true)
	public Person getSalesman() {
		return this.salesman;
	}
	// Joined on salesman_no to Person.no, loaded eagerly, and refreshed but never saved or removed
	// through this entity.
	public void setSalesman(final Person aSalesman) {
		this.salesman = aSalesman;
	}

	/* leader_no String */
	@ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
	@JoinColumn(name = "leader_no", referencedColumnName = "no",
			unique = false, nullable = true, insertable = true, updatable = true)
	public Person getLeader() {
		return this.leader;
	}
	// Same pattern as salesman, on the separate column leader_no.
	public void setLeader(final Person aLeader) {
		this.leader = aLeader;
	}

	/* unit_no String */
	@ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
	@JoinColumn(name = "unit_no", referencedColumnName = "no",
			unique = false, nullable = true, insertable = true, updatable = true)
	public Unit getUnit() {
		return this.unit;
	}
	// Joined on unit_no to Unit.no, with the same eager loading and REFRESH-only cascade.
	public void setUnit(final Unit aUnit) {
		this.unit = aUnit;
	}

	/* biz-s */
	@Override
	@Embedded
	public Biz getBiz() {
		return this.biz;
	}
	@Override
	public void setBiz(final Biz aBiz) {
		// Embedded, so Biz columns live in the activity row itself, not in a table of their own.
		this.biz = aBiz;
	}
	/* biz-e */

	/* cat String */
	@Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
	public String getCat() {
		return this.cat; 
	}
	public void setCat(final String aCat) {
		this.cat = aCat;
	}

	/* no String */
	@Column(name = "no", unique = true, nullable = false, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	public String getNo() {
		return this.no;
	}
	// Must be unique and non-null, with at most 100 characters under the Length check.
	public void setNo(final String aNo) {
		this.no = aNo;
	}

	/* project String */
	@Column(name = "project", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~\uff61-\uff9f]*", message = "全角文字のみです。")
	public String getProject() {
		return this.project;
	}
	// The Pattern check requires every character to lie outside space through tilde and outside
	// U+FF61 to U+FF9F. So "abc" fails at its first letter, while an empty string passes because
	// of the star.
	public void setProject(final String aProject) {
		this.project = aProject;
	}

	/* phase String */
	@Column(name = "phase", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~\uff61-\uff9f]*", message = "全角文字のみです。")
	public String getPhase() {
		return this.phase;
	}
	public void setPhase(final String aPhase) {
		this.phase = aPhase;
	}

	/* alias String */
	@Column(name = "alias", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~\uff61-\uff9f]*", message = "全角文字のみです。")
	public String getAlias() {
		return this.alias;
	}
	public void setAlias(final String aAlias) {
		this.alias = aAlias;
	}

	/* name String */
	@Column(name = "name", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~\uff61-\uff9f]*", message = "全角文字のみです。")
	public String getName() {
		return this.name;
	}
	public void setName(final String aName) {
		this.name = aName;
	}

	/* digest String */
	@Column(name = "digest", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~\uff61-\uff9f]*", message = "全角文字のみです。")
	public String getDigest() {
		return this.digest;
	}
	public void setDigest(final String aDigest) {
		this.digest = aDigest;
	}

	/* sts String */
	@Column(name = "sts", unique = false, nullable = true, insertable = true, updatable = true)
	public String getSts() {
		return this.sts;
	}
	// Nullable and unchecked, unlike cat.
	public void setSts(final String aSts) {
		this.sts = aSts;
	}

	/* start_ymd Date */
	@Temporal(TemporalType.DATE)
	@Column(name = "start_ymd", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getStartYmd() {
		return this.startYmd;
	}
	// TemporalType.DATE stores only the date, so any time of day on the Date is dropped when
	// saved.
	public void setStartYmd(final Date aStartYmd) {
		this.startYmd = aStartYmd;
	}

	/* end_ymd Date */
	@Temporal(TemporalType.DATE)
	@Column(name = "end_ymd", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getEndYmd() {
		return this.endYmd;
	}
	// Also stored as a date only; the shown code does not compare it with startYmd.
	public void setEndYmd(final Date aEnd) {
		this.endYmd = aEnd;
	}

	/* contract-s */
	@Override
	@Embedded
	public Contract getContract() {
		return this.contract;
	}
	@Override
	public void setContract(final Contract aContract) {
		this.contract = aContract;
	}
	/* contract-e */

	/* risk_rate Double */
	@Column(name = "risk_rate", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
	public Double getRiskRate() {
		return this.riskRate;
	}
	// Precision 8 and scale 0 take effect where the schema is generated from this mapping.
	public void setRiskRate(final Double aRiskRate) {
		this.riskRate = aRiskRate;
	}

	/* note String */
	@Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 1000, message = "最大1000文字長です。")
	@Pattern(regex = "[^ -~\uff61-\uff9f]*", message = "全角文字のみです。")
	public String getNote() {
		return this.note;
	}
	// Allows up to 1000 characters, ten times the other text fields, under the same full-width
	// pattern.
	public void setNote(final String aNote) {
		this.note = aNote;
	}

	/* verno Long */
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		return this.verno;
	}
	// The provider raises verno on each update and checks it then, so a stale value makes the
	// update fail with an optimistic lock error; it is not meant to be set by hand.
	public void setVerno(final Long aVerno) {
		this.verno = aVerno;
	}

	/* history-s */
	@Override
	@Embedded
	public History getHistory() {
		return this.history;
	}
	@Override
	public void setHistory(final History aHistory) {
		// Embedded like biz and contract; its columns are part of the activity row.
		this.history = aHistory;
	}
	/* history-e */

	/* ActivityCheck一覧 */
	private List<ActivityCheck> activityChecks = new ArrayList<ActivityCheck>(0);

	/** ActivityCheck一覧取得 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "activity")
	public List<ActivityCheck> getActivityChecks() {
		return this.activityChecks;
	}
	// mappedBy means ActivityCheck.activity owns the foreign key, so each child's activity must be
	// set; adding to this list alone stores no link. CascadeType.ALL saves and removes children
	// together with this activity.
	public void setActivityChecks(final List<ActivityCheck> aActivityChecks) {
		this.activityChecks = aActivityChecks;
	}

	/* Plan一覧 */
	private List<Plan> plans = new ArrayList<Plan>(0);

	/** Plan一覧取得 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "activity")
	public List<Plan> getPlans() {
		return this.plans;
	}
	// Same ownership and cascade as activityChecks: each Plan must point back through its activity
	// field.
	public void setPlans(final List<Plan> aPlans) {
		this.plans = aPlans; 
	}

	/* Do一覧 */
	private List<Do> dos = new ArrayList<Do>(0);

	/** Do一覧取得 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "activity")
	public List<Do> getDos() {
		return this.dos;
	}
	// Same rule for Do rows; the list starts empty but a setter call can replace it with any list,
	// null included.
	public void setDos(final List<Do> aDos) {
		this.dos = aDos; 
	}

	/**
	 * toString() override
	 */
	@Override
	public String toString() {
		// Reflection prints every field, including the linked entities and the three child lists,
		// so the output can be long.
		return ReflectionToStringBuilder.toString(this);
	}

	/**
	 * clone() override
	 */
	@Override
	public Object clone() {
	 	try {
			// The copy is shallow, so linked entities, embedded values and child lists are shared,
			// and id and verno are copied as they are.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Since the class implements Cloneable, this exception is not expected, so it is
			// rethrown unchecked as InternalError.
			throw new InternalError(e.getMessage());
		}
	}
}
