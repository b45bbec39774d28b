/*
 * Maps one row of table activity in schema e to a JPA entity that uses property access, because
 * every mapping annotation sits on a getter. It holds scalar columns, three embedded parts (biz,
 * contract, history) and four many-to-one links to Company, Person and Unit, each joined on the
 * target's no column rather than its id. The child lists of activity checks, plans and dos are
 * owned by the child side through its activity property, and every operation cascades to them from
 * here. The unique constraint on no is what lets ActivityCheck join its activity_no to this table.
 * A version column drives optimistic locking, and an entity listener is registered for lifecycle
 * callbacks.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.BizManager;
import jp.quadevex.kuzumeji.model.ContractManager;
import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.Biz;
import jp.quadevex.kuzumeji.model.common.Contract;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.resource.Company;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * 活動
 */
@Entity
@Table(name = "activity", schema = "e", uniqueConstraints = { @UniqueConstraint(columnNames = { "no" }) })
@EntityListeners(EntityListenerCallback.class)
public class Activity implements Serializable, Cloneable, HistoryManager, ContractManager, BizManager {

	/**
	 * シリアル番号
	 */
	private static final long serialVersionUID = 1036855331852876944L;

	/**
	 * ID
	 */
	private Long id;

	/**
	 * カテゴリコード
	 */
	private String cat;

	/**
	 * ステータスコード
	 */
	private String sts;

	/**
	 * 取引先
	 */
	private Company company;

	/**
	 * プロジェクト
	 */
	private String project;

	/**
	 * フェーズ
	 */
	private String phase;

	/**
	 * 番号
	 */
	private String no;

	/**
	 * 略称
	 */
	private String alias;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 要旨
	 */
	private String digest;

	/**
	 * 営業担当
	 */
	private Person salesman;

	/**
	 * 担当者
	 */
	private Person leader;

	/**
	 * ユニット
	 */
	private Unit unit;

	/**
	 * 業務情報
	 */
	private Biz biz;

	/**
	 * 開始日
	 */
	private Date startYmd;

	/**
	 * 終了日
	 */
	private Date endYmd;

	/**
	 * 契約情報
	 */
	private Contract contract;

	/**
	 * リスク率
	 */
	private Double riskRate = 1.0d;

	/**
	 * 備考
	 */
	private String note;

	/**
	 * バージョン番号
	 */
	private Long verno;

	/**
	 * 履歴情報
	 */
	private History history;

	/**
	 * 活動チェック項目
	 */
	private List<ActivityCheck> activityChecks = new ArrayList<ActivityCheck>(0);

	/**
	 * 計画
	 */
	private List<Plan> plans = new ArrayList<Plan>(0);

	/**
	 * 実行
	 */
	private List<Do> dos = new ArrayList<Do>(0);

	/**
	 * コンストラクタ
	 */
	public Activity() {
		// Only the field initialisers run here: riskRate starts at 1.0 and the three child lists
		// start empty, so a new instance has non-null collections and already holds a value for
		// the not-null risk_rate column.
		super();
	}

	/**
	 * IDを取得します。
	 * 
	 * @return ID
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public Long getId() {
		// IDENTITY generation means the database assigns this value on insert, so it stays null on
		// a new instance until the insert is flushed.
		return this.id;
	}

	/**
	 * IDを設定します。
	 * 
	 * @param aId
	 *            ID
	 */
	public void setId(Long aId) {
		// With property access the provider writes the generated key and loaded values through
		// this setter.
		this.id = aId;
	}

	/**
	 * 取引先を取得します。
	 * 
	 * @return 取引先
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "company_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
	public Company getCompany() {
		// The company_no column holds the company's no value, not its id. The link loads eagerly
		// and only refresh cascades, so the Company must already be persisted before this activity
		// is saved.
		return this.company;
	}

	/**
	 * 取引先を設定します。
	 * 
	 * @param aCompany
	 *            取引先
	 */
	public void setCompany(Company aCompany) {
		this.company = aCompany;
	}

	/**
	 * 営業担当を取得します。
	 * 
	 * @return 営業担当
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "salesman_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
	public Person getSalesman() {
		// salesman and leader both point at Person through separate columns, salesman_no and
		// leader_no, so one person can fill both roles.
		return this.salesman;
	}

	/**
	 * 営業担当を設定します。
	 * 
	 * @param aSalesman
	 *            営業担当
	 */
	public void setSalesman(Person aSalesman) {
		this.salesman = aSalesman;
	}

	/**
	 * 担当者を取得します。
	 * 
	 * @return 担当者
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "leader_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
	public Person getLeader() {
		return this.leader;
	}

	/**
	 * 担当者を設定します。
	 * 
	 * @param aLeader
	 *            担当者
	 */
	public void setLeader(Person aLeader) {
		this.leader = aLeader;
	}

	/**
	 * ユニットを取得します。
	 * 
	 * @return ユニット
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "unit_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
	public Unit getUnit() {
		// Joined on the unit's no like the other links; because only refresh cascades, saving an
		// activity never inserts or updates the unit.
		return this.unit;
	}

	/**
	 * ユニットを設定します。
	 * 
	 * @param aUnit
	 *            ユニット
	 */
	public void setUnit(Unit aUnit) {
		this.unit = aUnit;
	}

	/**
	 * 業務情報を取得します。
	 * 
	 * @return 業務情報
	 */
	@Override
	@Embedded
	public Biz getBiz() {
		// The embedded Biz values are stored as columns of the activity row itself, and as the
		// override shows, BizManager declares this getter and setter pair.
		return this.biz;
	}

	/**
	 * 業務情報を設定します。
	 * 
	 * @param aBiz
	 *            業務情報
	 */
	@Override
	public void setBiz(Biz aBiz) {
		this.biz = aBiz;
	}

	/**
	 * カテゴリコードを取得します。
	 * 
	 * @return カテゴリコード
	 */
	@Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
	public String getCat() {
		// Mapped not-null, so cat must be set before insert or the database rejects the row.
		return this.cat;
	}

	/**
	 * カテゴリコードを設定します。
	 * 
	 * @param aCat
	 *            カテゴリコード
	 */
	public void setCat(String aCat) {
		this.cat = aCat;
	}

	/**
	 * 番号を取得します。
	 * 
	 * @return 番号
	 */
	@Column(name = "no", unique = true, nullable = false, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	public String getNo() {
		// Unique across the table, and activity_check.activity_no refers to it by value, so check
		// rows reference an activity through this string rather than through its id; the validator
		// caps it at 100 characters.
		return this.no;
	}

	/**
	 * 番号を設定します。
	 * 
	 * @param aNo
	 *            番号
	 */
	public void setNo(String aNo) {
		this.no = aNo;
	}

	/**
	 * プロジェクトを取得します。
	 * 
	 * @return プロジェクト
	 */
	@Column(name = "project", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getProject() {
		// The pattern repeats a character class that excludes every printable ASCII character from
		// space to tilde and the half-width katakana range from ｡ to ﾟ, so only full-width text
		// passes: a value containing "A1" fails, and an empty string matches because of the star.
		// The same length and pattern pair is repeated on phase, alias, name and digest.
		return this.project;
	}

	/**
	 * プロジェクトを設定します。
	 * 
	 * @param aProject
	 *            プロジェクト
	 */
	public void setProject(String aProject) {
		this.project = aProject;
	}

	/**
	 * フェーズを取得します。
	 * 
	 * @return フェーズ
	 */
	@Column(name = "phase", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getPhase() {
		return this.phase;
	}

	/**
	 * フェーズを設定します。
	 * 
	 * @param aPhase
	 *            フェーズ
	 */
	public void setPhase(String aPhase) {
		this.phase = aPhase;
	}

	/**
	 * 略称を取得します。
	 * 
	 * @return 略称
	 */
	@Column(name = "alias", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getAlias() {
		return this.alias;
	}

	/**
	 * 略称を設定します。
	 * 
	 * @param aAlias
	 *            略称
	 */
	public void setAlias(String aAlias) {
		this.alias = aAlias;
	}

	/**
	 * 名称を取得します。
	 * 
	 * @return 名称
	 */
	@Column(name = "name", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getName() {
		return this.name;
	}

	/**
	 * 名称を設定します。
	 * 
	 * @param aName
	 *            名称
	 */
	public void setName(String aName) {
		this.name = aName;
	}

	/**
	 * 要旨を取得します。
	 * 
	 * @return 要旨
	 */
	@Column(name = "digest", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getDigest() {
		return this.digest;
	}

	/**
	 * 要旨を設定します。
	 * 
	 * @param aDigest
	 *            要旨
	 */
	public void setDigest(String aDigest) {
		this.digest = aDigest;
	}

	/**
	 * ステータスコードを取得します。
	 * 
	 * @return ステータスコード
	 */
	@Column(name = "sts", unique = false, nullable = true, insertable = true, updatable = true)
	public String getSts() {
		// Unlike cat, sts is nullable in this table.
		return this.sts;
	}

	/**
	 * ステータスコードを設定します。
	 * 
	 * @param aSts
	 *            ステータスコード
	 */
	public void setSts(String aSts) {
		this.sts = aSts;
	}

	/**
	 * 開始日を取得します。
	 * 
	 * @return 開始日
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "start_ymd", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getStartYmd() {
		// TemporalType.DATE stores only the calendar date, so any time of day held in this Date is
		// dropped when the row is saved.
		return this.startYmd;
	}

	/**
	 * 開始日を設定します。
	 * 
	 * @param aStartYmd
	 *            開始日
	 */
	public void setStartYmd(Date aStartYmd) {
		this.startYmd = aStartYmd;
	}

	/**
	 * 終了日を取得します。
	 * 
	 * @return 終了日
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "end_ymd", unique = false, nullable = true, insertable = true, updatable = true)
	public Date getEndYmd() {
		return this.endYmd;
	}

	/**
	 * 終了日を設定します。
	 * 
	 * @param aEnd
	 *            終了日
	 */
	public void setEndYmd(Date aEnd) {
		this.endYmd = aEnd;
	}

	/**
	 * 契約情報を取得します。
	 * 
	 * @return 契約情報
	 */
	@Override
	@Embedded
	public Contract getContract() {
		// The embedded Contract values sit in the activity row, and as the override shows,
		// ContractManager declares this getter and setter pair.
		return this.contract;
	}

	/**
	 * 契約情報を設定します。
	 * 
	 * @param aContract
	 *            契約情報
	 */
	@Override
	public void setContract(Contract aContract) {
		this.contract = aContract;
	}

	/**
	 * リスク率を取得します。
	 * 
	 * @return リスク率
	 */
	@Column(name = "risk_rate", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
	public Double getRiskRate() {
		// The column is not-null and the field starts at 1.0, so a new activity is saved with a
		// rate of 1.0 unless the setter changes it; setting null would make the insert fail.
		return this.riskRate;
	}

	/**
	 * リスク率を設定します。
	 * 
	 * @param aRiskRate
	 *            リスク率
	 */
	public void setRiskRate(Double aRiskRate) {
		this.riskRate = aRiskRate;
	}

	/**
	 * 備考を取得します。
	 * 
	 * @return 備考
	 */
	@Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 1000, message = "最大1000文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getNote() {
		// Notes allow up to 1000 characters instead of the 100 used on the other text fields, and
		// they keep the same full-width-only pattern.
		return this.note;
	}

	/**
	 * 備考を設定します。
	 * 
	 * @param aNote
	 *            備考
	 */
	public void setNote(String aNote) {
		this.note = aNote;
	}

	/**
	 * バージョン番号を取得します。
	 * 
	 * @return バージョン番号
	 */
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		// @Version makes the provider check and increment this value on each update, and an update
		// from a copy that holds a stale number fails with an optimistic lock error, so callers
		// should leave it to the provider.
		return this.verno;
	}

	/**
	 * バージョン番号を設定します。
	 * 
	 * @param aVerno
	 *            バージョン番号
	 */
	public void setVerno(Long aVerno) {
		this.verno = aVerno;
	}

	/**
	 * 履歴情報を取得します。
	 * 
	 * @return 履歴情報
	 */
	@Override
	@Embedded
	public History getHistory() {
		// HistoryManager declares this embedded History getter and setter pair, as the override
		// shows.
		return this.history;
	}

	/**
	 * 履歴情報を設定します。
	 * 
	 * @param aHistory
	 *            履歴情報
	 */
	@Override
	public void setHistory(History aHistory) {
		this.history = aHistory;
	}

	/**
	 * 活動チェック項目を取得します。
	 * 
	 * @return 活動チェック項目
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "activity")
	public List<ActivityCheck> getActivityChecks() {
		// mappedBy makes ActivityCheck.activity the owning side, so adding a check to this list
		// does not by itself write its activity_no; the check's setActivity must also be called.
		// Cascade ALL persists, merges and removes checks along with the activity, and the list
		// loads lazily on first access.
		return this.activityChecks;
	}

	/**
	 * 活動チェック項目を設定します。
	 * 
	 * @param aActivityChecks
	 *            活動チェック項目
	 */
	public void setActivityChecks(List<ActivityCheck> aActivityChecks) {
		this.activityChecks = aActivityChecks;
	}

	/**
	 * 計画を取得します。
	 * 
	 * @return 計画
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "activity")
	public List<Plan> getPlans() {
		// Plans follow the same rule: Plan's activity property owns the link, and plans cascade
		// and load lazily just like the checks.
		return this.plans;
	}

	/**
	 * 計画を設定します。
	 * 
	 * @param aPlans
	 *            計画
	 */
	public void setPlans(List<Plan> aPlans) {
		this.plans = aPlans;
	}

	/**
	 * 実行を取得します。
	 * 
	 * @return 実行
	 */
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, mappedBy = "activity")
	public List<Do> getDos() {
		// Dos are owned through Do's activity property as well, with the same full cascade and
		// lazy loading.
		return this.dos;
	}

	/**
	 * 実行を設定します。
	 * 
	 * @param aDos
	 *            実行
	 */
	public void setDos(List<Do> aDos) {
		this.dos = aDos;
	}

	@Override
	public String toString() {
		// ReflectionToStringBuilder reads every field of this object, so the output includes the
		// related company, people and unit, the embedded objects and the three child lists.
		return ReflectionToStringBuilder.toString(this);
	}

	@Override
	public Object clone() {
		try {
			// super.clone makes a shallow copy: the clone shares the same Company, Person, Unit,
			// embedded objects and child list instances, and it keeps the same id and verno.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch does not run in practice; the catch
			// exists only because Object.clone declares the checked exception.
			throw new InternalError(e.getMessage());
		}
	}

}
