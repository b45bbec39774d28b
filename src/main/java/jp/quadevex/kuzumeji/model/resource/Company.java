/*
 * Maps a customer record to table company in schema r: a unique number, names and reading,
 * category, notes, a credit flag, and links to people and a group. Four many-to-one references, to
 * a group and to three Person records, join on the target's no column rather than its id. All four
 * are fetched eagerly whenever a company is loaded. Contact, billing, credit and history values
 * are embedded as columns of the same row. The yearly results live in company_sales rows that
 * point back here and are cascaded from this side. verno is the optimistic-lock version, and
 * lifecycle events go to EntityListenerCallback.
 */
package jp.quadevex.kuzumeji.model.resource;

import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.BillManager;
import jp.quadevex.kuzumeji.model.ContactManager;
import jp.quadevex.kuzumeji.model.CreditManager;
import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.Bill;
import jp.quadevex.kuzumeji.model.common.Contact;
import jp.quadevex.kuzumeji.model.common.Credit;
import jp.quadevex.kuzumeji.model.common.History;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * 客先情報エンティティ
 *
 */
@Entity
@Table(name = "company", schema = "r",
    uniqueConstraints = {
        @UniqueConstraint(columnNames = { "no" })
    }
)
@EntityListeners(EntityListenerCallback.class)
public class Company implements Serializable, Cloneable,
        HistoryManager, ContactManager, BillManager, CreditManager {

    private static final long serialVersionUID = 8081766907152662337L;

    // Null on a new company and filled by the database on insert under IDENTITY generation.
    private Long id;                                          // ID
    private String cat;                                       // カテゴリ
    private String no;                                        // 番号
    // A primitive, so a new company starts as false and the getter can never return null. It is
    // exposed through isCreditDebt, the boolean getter form that JPA property access accepts.
    private boolean creditDebt = false;						  // 与信フラグ
    private String alias;                                     // 別名
    private String name;                                      // 名称
    private String kana;                                      // 名称かな
    // Loaded eagerly with the company. Only REFRESH cascades, so saving a company never inserts or
    // updates the group; it must already be stored with its number.
    private Group group;                                      // グループ
    private String product;                                   // 制作分野名
    private String note;                                      // 備考
    // Salesman, leader and manager each reference Person through their own column: salesman_no,
    // leader_no and manager_no. Each column holds the person's no, may be null, and is fetched
    // together with the company.
    private Person salesman;                                  // 営業担当者
    private Person leader;                                    // 操業チーム責任者
    // Contact, bill and credit are embedded, so their columns sit in the company row rather than
    // in joined tables.
    private Contact contact;                                  // 連絡先情報
    private Bill bill;                                        // 支払先情報
    private Person manager;                                   // 管理担当者
    private Credit credit;                                    // 与信情報
    // Checked and incremented by the provider on each update through @Version; saving a stale copy
    // fails rather than overwriting.
    private Long verno;                                       // バージョン番号
    private History history;                                  // 履歴情報
    // Starts as an empty list, so a new company can be iterated without a null check. setSaleses
    // can still replace it with any list, including null.
    private List<CompanySales> saleses = new ArrayList<>(0);  // 業績情報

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
     * カテゴリを取得します。
     *
     * @return カテゴリを戻します。
     */
    @Column(name = "cat", unique = false, nullable = true,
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
     * 番号を取得します。
     *
     * @return 番号を戻します。
     */
    @Column(name = "no", unique = true, nullable = false,
        insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    public String getNo() {
        // Required and unique, with only a length limit and no character pattern; a 101-character
        // number fails validation.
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
     * 取引与信フラグを取得します。
     *
     * @return 取引与信フラグを戻します。
     */
    @Column(name = "credit_debt", unique = false, nullable = true,
        insertable = true, updatable = true)
    public boolean isCreditDebt() {
        return creditDebt;
    }

    /**
     * 取引与信フラグを設定します。
     *
     * @param aCreditDebt 取引与信フラグをセットします。
     */
    public void setCreditDebt(boolean aCreditDebt) {
        this.creditDebt = aCreditDebt;
    }

    /**
     * 別名を取得します。
     *
     * @return 別名を戻します。
     */
    @Column(name = "alias", unique = false, nullable = true,
        insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getAlias() {
        // The pattern refuses any character between ASCII space and tilde or in the half-width
        // katakana range ｡ to ﾟ. For example, 東京商事 passes, while Tokyo fails; an empty string
        // passes.
        return alias;
    }

    /**
     * 別名を設定します。
     *
     * @param aAlias 別名をセットします。
     */
    public void setAlias(String aAlias) {
        this.alias = aAlias;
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
     * グループを取得します。
     *
     * @return グループを戻します。
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "group_no", referencedColumnName = "no",
        unique = false, nullable = true, insertable = true, updatable = true)
    public Group getGroup() {
        // The join column group_no stores the group's no, not its id, so the value written here
        // follows the group's number.
        return group;
    }

    /**
     * グループを設定します。
     *
     * @param aGroup グループをセットします。
     */
    public void setGroup(Group aGroup) {
        this.group = aGroup;
    }

    /**
     * 制作分野名を取得します。
     *
     * @return 制作分野名を戻します。
     */
    @Column(name = "product", unique = false, nullable = true,
        insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getProduct() {
        return product;
    }

    /**
     * 制作分野名を設定します。
     *
     * @param aProduct 制作分野名をセットします。
     */
    public void setProduct(String aProduct) {
        this.product = aProduct;
    }

    /**
     * 備考を取得します。
     *
     * @return 備考を戻します。
     */
    @Column(name = "note", unique = false, nullable = true,
        insertable = true, updatable = true)
    @Length(max = 1000, message = "最大1000文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getNote() {
        // Allows up to 1000 characters, ten times the other text fields, under the same pattern.
        // Control characters such as a line break lie below ASCII space, so a multi-line note
        // still passes.
        return note;
    }

    /**
     * 備考を設定します。
     *
     * @param aNote 備考をセットします。
     */
    public void setNote(String aNote) {
        this.note = aNote;
    }

    /**
     * 営業担当者を取得します。
     *
     * @return 営業担当者を戻します。
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "salesman_no", referencedColumnName = "no",
        unique = false, nullable = true, insertable = true, updatable = true)
    public Person getSalesman() {
        return salesman;
    }

    /**
     * 営業担当者を設定します。
     *
     * @param aSalesman 営業担当者をセットします。
     */
    public void setSalesman(Person aSalesman) {
        this.salesman = aSalesman;
    }

    /**
     * 操業チーム責任者を取得します。
     *
     * @return 操業チーム責任者を戻します。
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "leader_no", referencedColumnName = "no",
        unique = false, nullable = true, insertable = true, updatable = true)
    public Person getLeader() {
        return leader;
    }

    /**
     * 操業チーム責任者を設定します。
     *
     * @param aLeader 操業チーム責任者をセットします。
     */
    public void setLeader(Person aLeader) {
        this.leader = aLeader;
    }

    /**
     * {@inheritDoc}
     *
     * @see ContactManager#getContact()
     */
    @Embedded()
    @Override()
    public Contact getContact() {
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
     * {@inheritDoc}
     *
     * @see BillManager#getBill()
     */
    @Embedded()
    @Override()
    public Bill getBill() {
        return bill;
    }

    /**
     * {@inheritDoc}
     *
     * @see BillManager#setBill(Bill)
     */
    @Override()
    public void setBill(Bill aBill) {
        this.bill = aBill;
    }

    /**
     * 管理担当者を取得します。
     *
     * @return 管理担当者を戻します。
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "manager_no", referencedColumnName = "no",
        unique = false, nullable = true, insertable = true, updatable = true)
    public Person getManager() {
        // Joined by manager_no to the person's no; because only REFRESH cascades, the person must
        // already exist when the company is saved.
        return manager;
    }

    /**
     * 管理担当者を設定します。
     *
     * @param aManager 管理担当者をセットします。
     */
    public void setManager(Person aManager) {
        this.manager = aManager;
    }

    /**
     * {@inheritDoc}
     *
     * @see CreditManager#getCredit()
     */
    @Embedded()
    @Override()
    public Credit getCredit() {
        return credit;
    }

    /**
     * {@inheritDoc}
     *
     * @see CreditManager#setCredit(Credit)
     */
    @Override()
    public void setCredit(Credit aCredit) {
        this.credit = aCredit;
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
     * 業績情報を取得します。
     *
     * @return 業績情報を戻します。
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY,
        mappedBy = "company")
    public List<CompanySales> getSaleses() {
        // mappedBy means CompanySales.company owns the foreign key. Adding a sales object to this
        // list alone writes nothing to company_no, so set its company as well. Cascade ALL carries
        // persist, merge and remove from the company to every listed sales row. LAZY defers
        // loading the rows until the list is first read.
        return saleses;
    }

    /**
     * 業績情報を設定します。
     *
     * @param aSaleses 業績情報をセットします。
     */
    public void setSaleses(List<CompanySales> aSaleses) {
        this.saleses = aSaleses;
    }

    /**
     * 文字列化します。
     *
     * @return 文字列化したthisを戻します。
     */
    @Override()
    public String toString() {
    // Reflection covers every field, so the output also includes the group, the three people, the
    // embedded values and the sales list.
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
            // Shallow copy: the clone shares the same saleses list, Person and Group references
            // and embedded objects. Adding to the list through the clone therefore also changes
            // the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // 既にCloneableな自分が自分自身を
            // クローンできないことはないはず。
            // よってこの例外はJavaが保障しない例外のInternalErrorとする
            throw new InternalError(e.getMessage());
        }
    }

}
