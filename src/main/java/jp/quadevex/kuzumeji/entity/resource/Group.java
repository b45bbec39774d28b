/*
 * Maps one group record to table group in schema r: a unique number, a name, its reading, and
 * embedded contact and history values. Every mapping annotation sits on a getter, so JPA reads and
 * writes the state through the getters and setters, not the fields directly. The no column is
 * unique both in its column definition and in the table constraint, and verno carries the
 * optimistic-lock version. Lifecycle events of each instance are passed to EntityListenerCallback.
 */
package jp.quadevex.kuzumeji.entity.resource;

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
 * グループエンティティ
 *
 */
@Entity
@Table(name = "group", schema = "r",
    uniqueConstraints = {
        @UniqueConstraint(columnNames = { "no" })
    }
)
@EntityListeners(EntityListenerCallback.class)
public class Group implements Serializable, Cloneable,
        HistoryManager, ContactManager {

    private static final long serialVersionUID = -5750594778425572664L;

    // Null on a new instance; the database fills it on insert because the getter uses IDENTITY
    // generation.
    private Long id;                                          // ID
    private String no;                                        // 番号
    private String name;                                      // 名称
    private String kana;                                      // 名称かな
    private Contact contact;                                  // 連絡先情報
    // Managed by the JPA provider through @Version: each update checks the stored value and
    // increments it, so saving a stale copy fails with an optimistic-lock error instead of
    // overwriting newer data.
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
     * 番号を取得します。
     *
     * @return 番号を戻します。
     */
    @Column(name = "no", unique = true, nullable = false,
        insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    public String getNo() {
        // Checked only for length, with no character pattern, so unlike the name fields it may
        // hold ASCII letters and digits; a 101-character value fails validation.
        return no;
    }

    /**
     * 番号を設定します。
     *
     * @param aNo 番号をセットします。
     */
    public void setNo(String aNo) {
        this.no = aNo;
    }

    /**
     * 名称を取得します。
     *
     * @return 名称を戻します。
     */
    @Column(name = "name", unique = false, nullable = true,
        insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getName() {
        // The pattern rejects any character from ASCII space through tilde and from ｡ through ﾟ,
        // the half-width katakana block. For example, 山田 passes, while 山田 A fails on the space and
        // the letter. An empty string passes because of the star.
        return this.name;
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
     * 名称かなを取得します。
     *
     * @return 名称かなを戻します。
     */
    @Column(name = "kana", unique = false, nullable = true,
        insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getKana() {
        // Same checks as the name, so the reading must also use only characters outside printable
        // ASCII and half-width katakana, such as hiragana.
        return kana;
    }

    /**
     * 名称かなを設定します。
     *
     * @param aKana 名称かなをセットします。
     */
    public void setKana(String aKana) {
        this.kana = aKana;
    }

    /**
     * {@inheritDoc}
     *
     * @see ContactManager#getContact()
     */
    @Embedded()
    @Override()
    public Contact getContact() {
        // Embedded, so the Contact columns live in the group row itself rather than in a joined
        // table.
        return contact;
    }

    /**
     * {@inheritDoc}
     *
     * @see ContactManager#setContact(Contact)
     */
    @Override()
    public void setContact(Contact aContact) {
        this.contact = aContact;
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
    // Reads every instance field by reflection, so the embedded contact and history appear through
    // their own toString output.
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
            // Object.clone copies fields shallowly, so the clone shares the same Contact and
            // History instances and keeps the same id and verno, which still point at the same
            // database row.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            //  既にCloneableな自分が自分自身を
            //  クローンできないことはないはず。
            //  よってこの例外はJavaが保障しない例外のInternalErrorとする
            throw new InternalError(e.getMessage());
        }
    }

}
