/*
 * Maps one dated entry, a category and a name for a single day, to table calendar in schema r. JPA
 * accesses it through the annotated getters. The ymd column is unique, so at most one entry exists
 * per stored date. Audit history is embedded in the row, verno carries the optimistic-lock
 * version, and lifecycle events go to EntityListenerCallback.
 */
package jp.quadevex.kuzumeji.model.resource;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.NotNull;
import org.hibernate.validator.Pattern;

/**
 * カレンダーエンティティ
 *
 */
@Entity
@Table(name = "calendar", schema = "r",
    uniqueConstraints = {
        @UniqueConstraint(columnNames = { "ymd" })
    }
)
@EntityListeners(EntityListenerCallback.class)
public class Calendar implements Serializable, Cloneable, HistoryManager {

    private static final long serialVersionUID = -7267880811152093229L;

    // Null until the database assigns it on insert under IDENTITY generation.
    private Long id;                                          // ID
    // Stored with DATE precision, so the time of day is dropped. Values at 09:00 and 15:30 on the
    // same day therefore map to the same unique key and collide.
    private Date ymd;                                         // 年月日
    // Declared non-null in the column but has no validator annotation, so a null category is only
    // refused when the database executes the write.
    private String cat;                                       // カテゴリ
    // Must be non-null in the column, at most 100 characters, and free of printable ASCII and
    // half-width katakana; an empty string satisfies the pattern.
    private String name;                                      // 名称

    // Checked and incremented by the provider on each update under @Version; a concurrent change
    // makes the later stale update fail.
    private Long verno;                                       // バージョン番号
    private History history;                                  // 履歴情報

    /**
     * IDを取得します。
     *
     * @return IDを戻します。
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false,
        insertable = true, updatable = true)
    public Long getId() {
        return this.id;
    }

    /**
     * IDを設定します。
     *
     * @param aId IDをセットします。
     */
    public void setId(Long aId) {
        this.id = aId;
    }

    /**
     * 年月日を取得します。
     *
     * @return 年月日を戻します。
     */
    @NotNull
    @Basic()
    @Temporal(TemporalType.DATE)
    @Column(name = "ymd", unique = true, nullable = false,
        insertable = true, updatable = true)
    public Date getYmd() {
        // @NotNull and the non-null column together require a date to be set before the entity is
        // persisted or updated.
        return ymd;
    }

    /**
     * 年月日を設定します。
     *
     * @param aYmd 年月日をセットします。
     */
    public void setYmd(Date aYmd) {
        this.ymd = aYmd;
    }

    /**
     * カテゴリを取得します。
     *
     * @return カテゴリを戻します。
     */
    @Column(name = "cat", unique = false, nullable = false,
        insertable = true, updatable = true)
    public String getCat() {
        return cat;
    }

    /**
     * カテゴリを設定します。
     *
     * @param aCat カテゴリをセットします。
     */
    public void setCat(String aCat) {
        this.cat = aCat;
    }

    /**
     * 名称を取得します。
     *
     * @return 名称を戻します。
     */
    @Column(name = "name", unique = false, nullable = false,
        insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getName() {
        return name;
    }

    /**
     * 名称を設定します。
     *
     * @param aName 名称をセットします。
     */
    public void setName(String aName) {
        this.name = aName;
    }

    /**
     * バージョン番号を取得します。
     *
     * @return バージョン番号を戻します。
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false,
        insertable = true, updatable = true)
    public Long getVerno() {
        return verno;
    }

    /**
     * バージョン番号を設定します。
     *
     * @param aVerno バージョン番号をセットします。
     */
    public void setVerno(Long aVerno) {
        this.verno = aVerno;
    }

    /**
     * {@inheritDoc}
     *
     * @see HistoryManager#getHistory()
     */
    @Embedded()
    @Override()
    public History getHistory() {
        return history;
    }

    /**
     * {@inheritDoc}
     *
     * @see HistoryManager#setHistory(History)
     */
    @Override()
    public void setHistory(History aHistory) {
        this.history = aHistory;
    }

    /**
     * 文字列化します。
     *
     * @return 文字列化したthisを戻します。
     */
    @Override()
    public String toString() {
    // Builds the text by reflection over every field, including the embedded history.
    return ReflectionToStringBuilder.toString(this);
    }

    /**
     * クローンを生成します。
     *
     * @return thisのクローンインスタンスを戻します。
     */
    @Override()
    public Object clone() {
        try {
            // Shallow copy: the clone shares the same Date and History objects, so mutating the
            // date through one instance changes the other.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            //  既にCloneableな自分が自分自身を
            //  クローンできないことはないはず。
            //  よってこの例外はJavaが保障しない例外のInternalErrorとする
            throw new InternalError(e.getMessage());
        }
    }

}
