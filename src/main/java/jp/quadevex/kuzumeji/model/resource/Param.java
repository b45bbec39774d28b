/*
 * Maps the r.param table as a JPA entity that holds a string value under a category and key, plus
 * a numeric order. The annotations sit on the getters, so the provider reads and writes through
 * them. The cat/key pair must be unique, the database assigns id, verno drives optimistic locking,
 * and History is embedded in the same row.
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

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;

/**
 * パラメータ
 */
@Entity
@EntityListeners(EntityListenerCallback.class)
@Table(name = "param", schema = "r",
uniqueConstraints = @UniqueConstraint(columnNames = { "cat", "key" }))
public class Param implements Serializable, Cloneable, HistoryManager {

  /** serialVersionUID */
  private static final long serialVersionUID = -8687203861984259830L;
  /** id */
  private Long id;
  /** カテゴリ */
  private String cat;
  /** キー */
  private String key;
  /** 値 */
  private String val;
  /** 順序 */
  private Long orderNo = 0L;
  /** バージョン番号 */
  private Long verno;
  /** 履歴情報 */
  private History history;

  // Null on a new instance until the database fills it in on insert.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", unique = true, nullable = false, insertable = true,
    updatable = true)
  public Long getId() {
    return this.id;
  }

  public void setId(final Long aId) {
    this.id = aId;
  }

  // Only the pair of cat and key is unique, so ("mail","host") twice fails on insert while
  // ("mail","host") and ("db","host") can coexist.
  @Column(name = "cat", unique = false, nullable = false, insertable = true,
    updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  public String getCat() {
    return this.cat;
  }

  public void setCat(final String aParamCat) {
    this.cat = aParamCat;
  }

  @Column(name = "key", unique = false, nullable = false, insertable = true,
    updatable = true)
  @Length(max = 100, message = "最大100文字長です。")
  public String getKey() {
    return this.key;
  }

  public void setKey(final String aKey) {
    this.key = aKey;
  }

  // Required and up to 1000 characters; no pattern applies, so half-width text is allowed here,
  // unlike the name-like fields of other entities.
  @Column(name = "val", unique = false, nullable = false, insertable = true,
    updatable = true)
  @Length(max = 1000, message = "最大1000文字長です。")
  public String getVal() {
    return this.val;
  }

  public void setVal(final String aVal) {
    this.val = aVal;
  }

  // Starts at 0 for new instances, so a parameter created without an explicit order still
  // satisfies the not-null column.
  @Column(name = "order_no", unique = false, nullable = false,
    insertable = true, updatable = true)
  public Long getOrderNo() {
    return this.orderNo;
  }

  public void setOrderNo(final Long aOrderNo) {
    this.orderNo = aOrderNo;
  }

  // Version counter managed by the provider; an update carrying a stale value fails with an
  // optimistic lock error.
  @Version
  @Column(name = "verno", unique = false, nullable = false, insertable = true,
    updatable = true)
  public Long getVerno() {
    return this.verno;
  }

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
      // Shallow copy that shares the History object and keeps id and verno, so it maps to the same
      // row.
      return super.clone();
    } catch (final CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }
}
