/*
 * Maps the r.group table as a JPA entity, with the mapping annotations on the getters so the
 * provider reads and writes values through each getter/setter pair. The database assigns id, the
 * provider bumps verno for optimistic locking, and the embedded Contact and History are stored as
 * columns of the same row. Hibernate Validator annotations limit lengths and characters, and the
 * unique constraint on no rejects duplicate group codes.
 */
package jp.quadevex.kuzumeji.model.resource;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.ContactManager;
import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.Contact;
import jp.quadevex.kuzumeji.model.common.History;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * グループマスタ
 */
@Entity
@Table(name = "group", schema = "r",
  uniqueConstraints = @UniqueConstraint(columnNames = { "no" }))
@EntityListeners(EntityListenerCallback.class)
public class Group implements Serializable, Cloneable,
HistoryManager, ContactManager {
  /** serialVersionUID */
  private static final long serialVersionUID = -5750594778425572664L;

  /** グループID */
  private Long id;
  /** グループコード */
  private String no;
  /** グループ名 */
  private String name;
  /** フリガナ */
  private String kana;
  /** 連絡先 */
  private Contact contact;
  /** バージョン番号 */
  private Long verno;
  /** 履歴情報 */
  private History history;

  /**
   * Constructor
   */
  public Group() {
  }

  /**
   * @return id
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", unique = true, nullable = false, insertable = true,
    updatable = true)
  public Long getId() {
    // Stays null on a new instance until the database assigns the identity value at insert.
    return this.id;
  }

  /**
   * @param aId id
   */
  public void setId(final Long aId) {
    this.id = aId;
  }

  /**
   * @return no
   */
  @Column(name = "no", unique = true, nullable = false, insertable = true,
    updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  public String getNo() {
    // Unique in both the column mapping and the table constraint, so saving a second group with
    // the same no fails at the database.
    return this.no;
  }

  /**
   * @param aNo no
   */
  public void setNo(final String aNo) {
    this.no = aNo;
  }

  /**
   * @return name
   */
  @Column(name = "name", unique = false, nullable = true, insertable = true,
    updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
  public String getName() {
    // The pattern rejects any character in the ranges space to tilde and ｡ to ﾟ, so "ABC" or
    // half-width kana fail while full-width text passes; an empty string passes because of the
    // star.
    return this.name;
  }

  /**
   * @param aName name
   */
  public void setName(final String aName) {
    this.name = aName;
  }

  /**
   * @return kana
   */
  @Column(name = "kana", unique = false, nullable = true, insertable = true,
    updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
  public String getKana() {
    return this.kana;
  }

  /**
   * @param aKana kana
   */
  public void setKana(final String aKana) {
    this.kana = aKana;
  }

  /* @see ContactManager#getContact() */
  @Override
  @Embedded
  public Contact getContact() {
    return this.contact;
  }

  /* @see ContactManager#setContact(Contact) */
  @Override
  public void setContact(final Contact aContact) {
    this.contact = aContact;
  }

  /**
   * @return verno
   */
  @Version
  @Column(name = "verno", unique = false, nullable = false, insertable = true,
    updatable = true)
  public Long getVerno() {
    // The provider increments this on each update, and a write carrying an older value fails with
    // an optimistic lock error, so callers leave it alone.
    return this.verno;
  }

  /**
   * @param aVerno verno
   */
  public void setVerno(final Long aVerno) {
    this.verno = aVerno;
  }

  /* @see HistoryManager#getHistory() */
  @Override
  @Embedded
  public History getHistory() {
    return this.history;
  }

  /* @see HistoryManager#setHistory(History) */
  @Override
  public void setHistory(final History aHistory) {
    this.history = aHistory;
  }

  /* @see java.lang.Object#toString() */
  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

  /* @see java.lang.Object#clone() */
  @Override
  public Object clone() {
    try {
      // Copies fields by reference: the clone shares the same Contact and History objects and
      // keeps id and verno, so it still refers to the same row.
      return super.clone();
    } catch (final CloneNotSupportedException e) {
      // Not reached because the class implements Cloneable; the checked exception is turned into
      // an error so clone needs no throws clause.
      throw new InternalError(e.getMessage());
    }
  }
}
