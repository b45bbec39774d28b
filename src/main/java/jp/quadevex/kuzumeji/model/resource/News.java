/*
 * Maps the r.news table, a notice with an issue date, a required title and an optional body,
 * through JPA annotations placed on its getters. The database assigns id, verno drives optimistic
 * locking, and the embedded History is stored in the same row. Unlike the other resource entities,
 * it declares no unique business key.
 */
package jp.quadevex.kuzumeji.model.resource;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * お知らせ
 */
@Entity
@EntityListeners(EntityListenerCallback.class)
@Table(name = "news", schema = "r", uniqueConstraints = {})
public class News implements Serializable, Cloneable, HistoryManager {

  /** serialVersionUID */
  private static final long serialVersionUID = 8292641350403793590L;
  /** ID */
  private Long id;
  /** 発行日 */
  private Date ymd = new Date();
  /** タイトル */
  private String title;
  /** 内容 */
  private String content;
  /** バージョン番号 */
  private Long verno;
  /** History */
  private History history;

  // Null until the database generates the identity value on insert.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id", nullable = false, updatable = true, insertable = true, unique = true)
  public Long getId() {
    return this.id;
  }

  public void setId(final Long aId) {
    this.id = aId;
  }

  // Defaults to the moment the object was constructed, and a loaded row overwrites it. The getter
  // hands out the same mutable Date, so changing that object changes the entity.
  @Column(name = "ymd", nullable = false, updatable = true, insertable = true, unique = false)
  public Date getYmd() {
    return this.ymd;
  }

  public void setYmd(final Date aYmd) {
    this.ymd = aYmd;
  }

  // Required and at most 100 characters, and the pattern refuses half-width ASCII and half-width
  // kana, so a title like "News 1" fails validation.
  @Column(name = "title", nullable = false, updatable = true, insertable = true, unique = false)
  @Length(max = 100, message = "最大100文字長です。")
  @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
  public String getTitle() {
    return this.title;
  }

  public void setTitle(final String aTitle) {
    this.title = aTitle;
  }

  // Optional, so null is allowed; when present it may hold up to 500 characters, with no
  // half-width ASCII or kana.
  @Column(name = "content", nullable = true, updatable = true, insertable = true, unique = false)
  @Length(max = 500, message = "最大500文字長です。")
  @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
  public String getContent() {
    return this.content;
  }

  public void setContent(final String aContent) {
    this.content = aContent;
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

  // Incremented by the provider on each update; an update based on an older value fails with an
  // optimistic lock error.
  @Version
  @Column(name = "verno", nullable = false, updatable = true, insertable = true, unique = false)
  public Long getVerno() {
    return this.verno;
  }

  public void setVerno(final Long aVerno) {
    this.verno = aVerno;
  }

  /* Object */
  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

  @Override
  public Object clone() {
    try {
      // Shallow copy via Object.clone: History and the ymd Date are shared with the original, and
      // id and verno are kept.
      return super.clone();
    } catch (final CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }
}
