/*
 * Maps the r.person table as an employee record holding login fields, names, vacation balances,
 * cost figures, a sales goal, and links to a unit and a company. The annotations sit on the
 * getters, so the JPA provider reads and writes through them. The database assigns id, verno
 * drives optimistic locking, and Role, Contact and History are embedded in the same row. Unit and
 * Company are joined on their no columns and loaded eagerly with the person. originalNo and
 * originalName live only in memory, and toString leaves the password out.
 */
package jp.quadevex.kuzumeji.model.resource;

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

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * 社員マスタ
 */
@Entity
@Table(name = "person", schema = "r",
  uniqueConstraints = @UniqueConstraint(columnNames = { "no" }))
@EntityListeners(EntityListenerCallback.class)
public class Person implements Serializable, Cloneable,
HistoryManager, ContactManager, RoleManager {
  /** serialVersionUID */
  private static final long serialVersionUID = 2341471068763837096L;

  /** 社員ID */
  private Long id;
  /** 区分 */
  private String cat;
  /** 認証プロバイダID */
  private String pid;
  /** 社員コード */
  private String no;
  /** アクティブか否か */
  private boolean active = true;
  /** パスワード */
  private String password;
  /** 氏名 */
  private String name;
  /** フリガナ */
  private String kana;
  /** 社員等級 */
  private String jobRank;
  /** 有給休暇残時間 */
  private Double restPaidVacationHour = 0d;
  /** 代休残時間 */
  private Double restAltVacationHour = 0d;
  /** 所属部門 */
  private Unit unit;
  /** チーム */
  private String team;
  /** アプリ認可 */
  private Role role;
  /** 所属企業 */
  private Company company;
  /** 月給換算 */
  private Long monthlyCost = 0L;
  /** 時給換算 */
  private Long hourlyCost = 0L;
  /** 日当換算 */
  private Long dailyCost = 0L;
  /** 稼働率 (%) */
  private Double workRate = 100d;
  /** 売上目標 */
  private Long goalSales = 0L;
  /** 元・社員コード */
  private String originalNo;
  /** 元・氏名 */
  private String originalName;
  /** 連絡先 */
  private Contact contact;
  /** バージョン番号 */
  private Long verno;
  /** 履歴情報 */
  private History history;

  // Null on a new instance until the insert returns the generated identity.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", unique = true, nullable = false,
    insertable = true, updatable = true)
  public Long getId() {
    return this.id;
  }

  public void setId(final Long aId) {
    this.id = aId;
  }

  // Not nullable and has no default, so it has to be set before the person is saved.
  @Column(name = "cat", unique = false, nullable = false,
    insertable = true, updatable = true)
  public String getCat() {
    return this.cat;
  }

  public void setCat(final String aCat) {
    this.cat = aCat;
  }

  // Optional and capped at 100 characters, with no character pattern.
  @Column(name = "pid", unique = false, nullable = true,
    insertable = true, updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  public String getPid() {
    return this.pid;
  }

  public void setPid(final String aPid) {
    this.pid = aPid;
  }

  // Unique in both the column and the table constraint, so a second person with the same no is
  // rejected by the database.
  @Column(name = "no", unique = true, nullable = false,
    insertable = true, updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  public String getNo() {
    return this.no;
  }

  public void setNo(final String aNo) {
    this.no = aNo;
  }

  // A primitive, so it is never null; new persons start active.
  @Column(name = "active", unique = false, nullable = false,
    insertable = true, updatable = true)
  public boolean isActive() {
    return this.active;
  }

  public void setActive(final boolean aActive) {
    this.active = aActive;
  }

  // This class stores whatever string it is given, and toString excludes it by field name.
  @Column(name = "password", unique = false, nullable = true,
    insertable = true, updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  public String getPassword() {
    return this.password;
  }

  public void setPassword(final String aPassword) {
    this.password = aPassword;
  }

  // Required here, unlike the kana field and Group's name; the pattern refuses characters from
  // space to tilde and from ｡ to ﾟ, so "Yamada" fails while a full-width name passes.
  @Column(name = "name", unique = false, nullable = false,
    insertable = true, updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
  public String getName() {
    return this.name;
  }

  public void setName(final String aName) {
    this.name = aName;
  }

  @Column(name = "kana", unique = false, nullable = true,
    insertable = true, updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
  public String getKana() {
    return this.kana;
  }

  public void setKana(final String aKana) {
    this.kana = aKana;
  }

  @Column(name = "job_rank", unique = false, nullable = true,
    insertable = true, updatable = true)
  public String getJobRank() {
    return this.jobRank;
  }

  public void setJobRank(final String aJobRank) {
    this.jobRank = aJobRank;
  }

  // New persons start at 0 hours, and the column is declared not null, so the setter should not
  // receive null.
  @Column(name = "rest_paid_vacation_hour", unique = false,
    nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
  public Double getRestPaidVacationHour() {
    return this.restPaidVacationHour;
  }

  public void setRestPaidVacationHour(final Double aRestPaidVacationHour) {
    this.restPaidVacationHour = aRestPaidVacationHour;
  }

  @Column(name = "rest_alt_vacation_hour", unique = false,
    nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
  public Double getRestAltVacationHour() {
    return this.restAltVacationHour;
  }

  public void setRestAltVacationHour(final Double aRestAltVacationHour) {
    this.restAltVacationHour = aRestAltVacationHour;
  }

  // Joins unit_no to the unit's no column instead of its id, so the stored value must match an
  // existing unit's no. The unit is fetched eagerly with each person, and only REFRESH cascades,
  // so the unit must already be saved and is not written when the person is.
  @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
  @JoinColumn(name = "unit_no", referencedColumnName = "no", unique = false,
    nullable = true, insertable = true, updatable = true)
  public Unit getUnit() {
    return this.unit;
  }

  public void setUnit(final Unit aUnit) {
    this.unit = aUnit;
  }

  @Column(name = "team", unique = false, nullable = true,
    insertable = true, updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
  public String getTeam() {
    return this.team;
  }

  public void setTeam(final String aTeam) {
    this.team = aTeam;
  }

  /* @see RoleManager#getRole() */
  @Override
  @Embedded
  public Role getRole() {
    return this.role;
  }

  /* @see RoleManager#setRole(Role) */
  @Override
  public void setRole(final Role aRole) {
    this.role = aRole;
  }

  // Uses the same join pattern as the unit: company_no holds the company's no, the company loads
  // eagerly, and persisting or merging the person does not save it.
  @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
  @JoinColumn(name = "company_no", referencedColumnName = "no", unique = false,
    nullable = true, insertable = true, updatable = true)
  public Company getCompany() {
    return this.company;
  }

  public void setCompany(final Company aCompany) {
    this.company = aCompany;
  }

  // The monthly, hourly and daily figures each start at 0 and are stored independently; nothing
  // here derives one from another, so callers must update them together if they are to agree.
  @Column(name = "monthly_cost", unique = false,
    nullable = false, insertable = true, updatable = true)
  public Long getMonthlyCost() {
    return this.monthlyCost;
  }

  public void setMonthlyCost(final Long aMonthlyCost) {
    this.monthlyCost = aMonthlyCost;
  }

  @Column(name = "hourly_cost", unique = false,
    nullable = false, insertable = true, updatable = true)
  public Long getHourlyCost() {
    return hourlyCost;
  }

  public void setHourlyCost(final Long aHourlyCost) {
    this.hourlyCost = aHourlyCost;
  }

  @Column(name = "daily_cost", unique = false,
    nullable = false, insertable = true, updatable = true)
  public Long getDailyCost() {
    return dailyCost;
  }

  public void setDailyCost(final Long aDailyCost) {
    this.dailyCost = aDailyCost;
  }

  // A percentage according to the field comment, starting at 100 for new persons.
  @Column(name = "work_rate", unique = false,
    nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
  public Double getWorkRate() {
    return workRate;
  }

  public void setWorkRate(final Double aWorkRate) {
    this.workRate = aWorkRate;
  }

  @Column(name = "goal_sales", unique = false,
    nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
  public Long getGoalSales() {
    return goalSales;
  }

  public void setGoalSales(final Long aGoalSales) {
    this.goalSales = aGoalSales;
  }

  // Marked transient, so the provider neither stores nor loads it; after a reload it is null until
  // a caller sets it again.
  @Transient
  public String getOriginalNo() {
    return this.originalNo;
  }

  public void setOriginalNo(final String aOriginalNo) {
    this.originalNo = aOriginalNo;
  }

  // Like originalNo, this is kept in memory only and is never persisted.
  @Transient
  public String getOriginalName() {
    return this.originalName;
  }

  public void setOriginalName(final String aOriginalName) {
    this.originalName = aOriginalName;
  }

  /** @see ContactManager#getContact() */
  @Override
  @Embedded
  public Contact getContact() {
    return this.contact;
  }

  /** @see ContactManager#setContact(Contact) */
  @Override
  public void setContact(final Contact aContact) {
    this.contact = aContact;
  }

  // Bumped by the provider on every update, so merging a copy with an older verno fails with an
  // optimistic lock error.
  @Version
  @Column(name = "verno", unique = false, nullable = false,
    insertable = true, updatable = true)
  public Long getVerno() {
    return this.verno;
  }

  public void setVerno(final Long aVerno) {
    this.verno = aVerno;
  }

  /** @see HistoryManager#getHistory() */
  @Override
  @Embedded
  public History getHistory() {
    return this.history;
  }

  /** @see HistoryManager#setHistory(History) */
  @Override
  public void setHistory(final History aHistory) {
    this.history = aHistory;
  }

  /* @see java.lang.Object#toString() */
  @Override
  public String toString() {
    // Reflects over every field except the one named password; renaming that field would make it
    // appear, and other fields that should stay out of the output must be added to this array.
    return new ReflectionToStringBuilder(this).setExcludeFieldNames(new String[] {"password"}).toString();
  }

  /* @see java.lang.Object#clone() */
  @Override
  public Object clone() {
    try {
      // Shallow copy: the Unit, Company, Role, Contact and History objects are shared with the
      // original, and id and verno are kept, so the copy maps to the same row.
      return super.clone();
    } catch (final CloneNotSupportedException e) {
      // Not reached, because the class implements Cloneable.
      throw new InternalError(e.getMessage());
    }
  }
}
