/*
 * Maps one person row in table "person" of schema "r" as a JPA entity, with the employee number
 * "no" unique across the table. The mapping annotations sit on the getters, so the provider uses
 * property access and reads and writes state through the getter and setter pairs. Unit and Company
 * are loaded eagerly, joined on their "no" columns, while Role, Contact and History are embedded
 * as columns of this row. The "verno" property provides optimistic locking. The originalNo and
 * originalName values live only in memory, and clone returns a shallow copy.
 */
package jp.quadevex.kuzumeji.entity.resource;

import java.io.Serializable;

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
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.ContactManager;
import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.RoleManager;
import jp.quadevex.kuzumeji.model.common.Contact;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.common.Role;
import jp.quadevex.kuzumeji.model.resource.Company;
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * 人材Entityです。
 * 
 */
@Entity
@Table(name = "person", schema = "r", uniqueConstraints = { @UniqueConstraint(columnNames = { "no" }) })
@EntityListeners(EntityListenerCallback.class)
public class Person implements Serializable, Cloneable, HistoryManager, ContactManager, RoleManager {

    /** デフォルトSerial ID。 */
    private static final long serialVersionUID = 2341471068763837096L;

    /** Primary Key。 */
    private Long id;

    /** カテゴリ。 */
    private String cat;

    /** ＰＩＤ。 */
    private String pid;

    /** 社員番号。 */
    private String no;

    /** 在籍しているか。 */
    private boolean active = true;

    /** パスワード。 */
    private String password;

    /** 名前。 */
    private String name;

    /** フリガナ。 */
    private String kana;

    /** 等級。 */
    private String jobRank;

    /** 有給休暇の残（Hour）。 */
    private Double restPaidVacationHour = 0.0;

    /** 代替休暇の残（Hour）。 */
    private Double restAltVacationHour = 0.0;

    /** 組織。 */
    private Unit unit;

    /** チーム。 */
    private String team;

    /** ロール。 */
    private Role role;

    /** 所属する協力会社。nullなら自社員。 */
    private Company company;

    /** 月額標準。 */
    private Long monthlyCost = 0L;

    /** 時間単価。 */
    private Long hourlyCost = 0L;

    /** 日額単価。 */
    private Long dailyCost = 0L;

    /** 稼働率。 */
    private Double workRate = 100.0;

    /** BPチーム要員用、売上目標。 */
    private Long goalSales = 0L;

    /** 退避：社員番号。 */
    private String originalNo;

    /** 退避：名前。 */
    private String originalName;

    /** 連絡先。 */
    private Contact contact;

    /** Version番号。 */
    private Long verno;

    /** 履歴情報。 */
    private History history;

    /**
     * Primary Key取得。
     * 
     * @return Primary Key
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        // The identity strategy leaves this null on a new instance; the provider fills it in from
        // the database once the insert runs.
        return id;
    }

    /**
     * Primary Key設定。
     * 
     * @param aId Primary Key
     */
    public void setId(Long aId) {
        // Under property access the provider calls this setter when it loads a row, so it should
        // stay a plain assignment with no side effects.
        this.id = aId;
    }

    /**
     * カテゴリ取得。
     * 
     * @return カテゴリ
     */
    @Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
    public String getCat() {
        // The column is declared not null and the field has no default, so a category must be set
        // before the entity is persisted.
        return cat;
    }

    /**
     * カテゴリ設定。
     * 
     * @param aCat カテゴリ
     */
    public void setCat(String aCat) {
        this.cat = aCat;
    }

    /**
     * ＰＩＤ取得。
     * 
     * @return ＰＩＤ
     */
    @Column(name = "pid", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    public String getPid() {
        // The validator limits the value to 100 characters; the column itself allows null.
        return pid;
    }

    /**
     * ＰＩＤ設定。
     * 
     * @param aPid ＰＩＤ
     */
    public void setPid(String aPid) {
        this.pid = aPid;
    }

    /**
     * 社員番号取得。
     * 
     * @return 社員番号
     */
    @Column(name = "no", unique = true, nullable = false, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    public String getNo() {
        // Uniqueness is declared both on the column and in the table constraint, so two persons
        // can never share a number in the generated schema.
        return no;
    }

    /**
     * 社員番号設定。
     * 
     * @param aNo 社員番号
     */
    public void setNo(String aNo) {
        this.no = aNo;
    }

    /**
     * 在籍しているか取得。
     * 
     * @return 在籍している場合、true
     */
    @Column(name = "active", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isActive() {
        // The field is a primitive with a default of true, so a new instance counts as enrolled
        // until it is changed, and it can never be null.
        return active;
    }

    /**
     * 在籍しているか設定。
     * 
     * @param aActive 在籍している場合、true
     */
    public void setActive(boolean aActive) {
        this.active = aActive;
    }

    /**
     * 
     * パスワード取得。
     * 
     * @return パスワード
     */
    @Column(name = "password", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    public String getPassword() {
        // Neither this getter nor its setter transforms the value; the column receives whatever
        // string was set, within the 100-character limit.
        return password;
    }

    /**
     * パスワード設定。
     * 
     * @param aPassword パスワード
     */
    public void setPassword(String aPassword) {
        this.password = aPassword;
    }

    /**
     * 名前取得。
     * 
     * @return 名前
     */
    @Column(name = "name", unique = false, nullable = false, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getName() {
        // The pattern rejects any printable ASCII character from space to tilde and any halfwidth
        // katakana from ｡ to ﾟ, and the star allows an empty string. For example, "山田" passes,
        // while "Yamada" and "ﾔﾏﾀﾞ" both fail. Unlike kana, the column is declared not null.
        return name;
    }

    /**
     * 名前設定。
     * 
     * @param aName 名前
     */
    public void setName(String aName) {
        this.name = aName;
    }

    /**
     * フリガナ取得。
     * 
     * @return フリガナ
     */
    @Column(name = "kana", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getKana() {
        // The same fullwidth-only rule applies as for name, but here null is allowed by the
        // column.
        return kana;
    }

    /**
     * フリガナ設定。
     * 
     * @param aKana フリガナ
     */
    public void setKana(String aKana) {
        this.kana = aKana;
    }

    /**
     * 等級取得。
     * 
     * @return 等級
     */
    @Column(name = "job_rank", unique = false, nullable = true, insertable = true, updatable = true)
    public String getJobRank() {
        // No length or pattern validation is declared, so any string the column type accepts is
        // stored.
        return jobRank;
    }

    /**
     * 等級設定。
     * 
     * @param aJobRank 等級。
     */
    public void setJobRank(String aJobRank) {
        this.jobRank = aJobRank;
    }

    /**
     * 有給休暇の残（Hour）取得。
     * 
     * @return 有給休暇の残（Hour）。
     */
    @Column(name = "rest_paid_vacation_hour", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
    public Double getRestPaidVacationHour() {
        // Precision and scale only shape generated DDL, and scale 0 declares no fractional digits
        // for the column. The field starts at 0.0 rather than null because the column is not null.
        return restPaidVacationHour;
    }

    /**
     * 有給休暇の残（Hour）設定。
     * 
     * @param aRestPaidVacationHour 有給休暇の残（Hour）。
     */
    public void setRestPaidVacationHour(Double aRestPaidVacationHour) {
        // The setter has no null check, so a null set here meets the not-null column when the
        // entity is flushed.
        this.restPaidVacationHour = aRestPaidVacationHour;
    }

    /**
     * 代替休暇の残（Hour）取得。
     * 
     * @return 代替休暇の残（Hour）。
     */
    @Column(name = "rest_alt_vacation_hour", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
    public Double getRestAltVacationHour() {
        // Same mapping and 0.0 default as the paid vacation balance; the two balances are kept
        // independently.
        return restAltVacationHour;
    }

    /**
     * 代替休暇の残（Hour）設定。
     * 
     * @param aRestAltVacationHour 代替休暇の残（Hour）。
     */
    public void setRestAltVacationHour(Double aRestAltVacationHour) {
        this.restAltVacationHour = aRestAltVacationHour;
    }

    /**
     * 組織。
     * 
     * @return 組織
     */
    @ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "unit_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
    public Unit getUnit() {
        // The join uses the Unit's "no" column, not its id, and the Unit is fetched with every
        // Person. Only REFRESH cascades, so persisting or merging a Person never saves the Unit,
        // which must already exist.
        return unit;
    }

    /**
     * 組織設定。
     * 
     * @param aUnit 組織
     */
    public void setUnit(Unit aUnit) {
        this.unit = aUnit;
    }

    /**
     * チーム取得。
     * 
     * @return チーム
     */
    @Column(name = "team", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getTeam() {
        // Team is a free text column held apart from unit, with the same fullwidth-only pattern as
        // name.
        return team;
    }

    /**
     * チーム設定。
     * 
     * @param aTeam チーム
     */
    public void setTeam(String aTeam) {
        this.team = aTeam;
    }

    /**
     * ロール取得。
     * 
     * @return ロール
     */
    @Embedded
    public Role getRole() {
        // The Role's fields are stored as columns of the person row rather than in a separate
        // table.
        return role;
    }

    /**
     * ロール設定。
     * 
     * @param aRole ロール
     */
    public void setRole(Role aRole) {
        this.role = aRole;
    }

    /**
     * 所属する協力会社。nullなら自社員。
     * 
     * @return 所属する協力会社。nullなら自社員。
     */
    @ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "company_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
    public Company getCompany() {
        // Like unit, this joins on the company's "no" column, loads eagerly and cascades only
        // REFRESH.
        return company;
    }

    /**
     * 所属する協力会社。nullなら自社員。
     * 
     * @param aCompany 所属する協力会社。nullなら自社員。
     */
    public void setCompany(Company aCompany) {
        this.company = aCompany;
    }

    /**
     * 月額標準取得。
     * 
     * @return 月額標準
     */
    @Column(name = "monthly_cost", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getMonthlyCost() {
        // The three cost fields each default to 0 and are stored independently; nothing here
        // derives one from another.
        return monthlyCost;
    }

    /**
     * 月額標準設定。
     * 
     * @param aMonthlyCost 月額標準
     */
    public void setMonthlyCost(Long aMonthlyCost) {
        this.monthlyCost = aMonthlyCost;
    }

    /**
     * 時間単価取得。
     * 
     * @return 時間単価
     */
    @Column(name = "hourly_cost", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getHourlyCost() {
        // Kept separate from the monthly and daily figures; setting one does not update the
        // others.
        return hourlyCost;
    }

    /**
     * 時間単価設定。
     * 
     * @param aHourlyCost 時間単価
     */
    public void setHourlyCost(Long aHourlyCost) {
        this.hourlyCost = aHourlyCost;
    }

    /**
     * 日額単価取得。
     * 
     * @return 日額単価
     */
    @Column(name = "daily_cost", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getDailyCost() {
        // Defaults to 0 to satisfy the not-null column.
        return dailyCost;
    }

    /**
     * 日額単価設定。
     * 
     * @param aDailyCost 日額単価
     */
    public void setDailyCost(Long aDailyCost) {
        this.dailyCost = aDailyCost;
    }

    /**
     * 稼働率。
     * 
     * @return 稼働率
     */
    @Column(name = "work_rate", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
    public Double getWorkRate() {
        // The rate defaults to 100.0, and its column uses the same precision 8 and scale 0
        // declaration as the vacation balances.
        return workRate;
    }

    /**
     * 稼働率。
     * 
     * @param aWorkRate 稼働率
     */
    public void setWorkRate(Double aWorkRate) {
        this.workRate = aWorkRate;
    }

    /**
     * BPチーム要員用、売上目標取得。
     * 
     * @return BPチーム要員用、売上目標
     */
    @Column(name = "goal_sales", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
    public Long getGoalSales() {
        // The precision and scale attributes are declared on a Long column; the value defaults to
        // 0.
        return goalSales;
    }

    /**
     * BPチーム要員用、売上目標設定。
     * 
     * @param aGoalSales BPチーム要員用、売上目標
     */
    public void setGoalSales(Long aGoalSales) {
        this.goalSales = aGoalSales;
    }

    /**
     * 退避：社員番号取得。
     * 
     * @return 退避：社員番号
     */
    @Transient
    public String getOriginalNo() {
        // Because the property is transient, the provider neither stores nor loads it, so on a
        // freshly loaded entity it is null until a caller sets it.
        return originalNo;
    }

    /**
     * 退避：社員番号設定。
     * 
     * @param aOriginalNo 退避：社員番号
     */
    public void setOriginalNo(String aOriginalNo) {
        this.originalNo = aOriginalNo;
    }

    /**
     * 退避：名前取得。
     * 
     * @return 退避：名前
     */
    @Transient
    public String getOriginalName() {
        // Also transient, so it is kept only in memory, though the field is still carried by Java
        // serialization and by clone.
        return originalName;
    }

    /**
     * 退避：名前設定。
     * 
     * @param aOriginalName 退避：名前
     */
    public void setOriginalName(String aOriginalName) {
        this.originalName = aOriginalName;
    }

    /**
     * {@inheritDoc}
     * 
     * @see jp.quadevex.kuzumeji.model.ContactManager#getContact()
     */
    @Override
    @Embedded
    public Contact getContact() {
        // The Contact's fields become columns of the person row, exposed through the
        // ContactManager contract.
        return contact;
    }

    /**
     * {@inheritDoc}
     * 
     * @see jp.quadevex.kuzumeji.model.ContactManager#setContact(jp.quadevex.kuzumeji.model.common.Contact)
     */
    @Override
    public void setContact(Contact aContact) {
        this.contact = aContact;
    }

    /**
     * バージョン番号取得。
     * 
     * @return バージョン番号
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        // The provider compares this value with the row on update and increments it, so saving a
        // stale copy fails with an optimistic lock error.
        return verno;
    }

    /**
     * バージョン番号設定。
     * 
     * @param aVerno バージョン番号
     */
    public void setVerno(Long aVerno) {
        // Overwriting the version on a detached copy changes the value checked at merge time.
        this.verno = aVerno;
    }

    /**
     * {@inheritDoc}
     * 
     * @see jp.quadevex.kuzumeji.model.HistoryManager#getHistory()
     */
    @Override
    @Embedded
    public History getHistory() {
        // The history is embedded in the person row and exposed through HistoryManager, which the
        // registered entity listener may use.
        return history;
    }

    /**
     * {@inheritDoc}
     * 
     * @see jp.quadevex.kuzumeji.model.HistoryManager#setHistory(jp.quadevex.kuzumeji.model.common.History)
     */
    @Override
    public void setHistory(History aHistory) {
        this.history = aHistory;
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reflection lists every instance field, the transient ones included, and calls toString
        // on the eagerly loaded Unit and Company.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the clone shares the same Unit, Company, Role,
        // Contact and History instances, and it copies id and verno unchanged.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not expected to run; it rethrows
            // the exception as an unchecked error so the signature needs no throws clause.
            throw new InternalError(e.getMessage());

        }
    }

}
