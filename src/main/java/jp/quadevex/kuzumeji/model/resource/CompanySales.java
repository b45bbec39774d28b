/*
 * Maps one year's sales and profit figures for a customer to table company_sales in schema r. Each
 * row refers to its Company through company_no, which holds the company's no. The pair of
 * company_no and year is unique, so a company has at most one row per stored year value. Company
 * lists these rows and cascades every operation to them, but this side owns the foreign key that
 * JPA writes. History is embedded, verno is the optimistic-lock version, and lifecycle events go
 * to EntityListenerCallback.
 */
package jp.quadevex.kuzumeji.model.resource;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 客先業績エンティティ
 *
 */
@Entity
@Table(name = "company_sales", schema = "r",
    uniqueConstraints = {
        @UniqueConstraint(columnNames = { "company_no", "year" })
    }
)
@EntityListeners(EntityListenerCallback.class)
public class CompanySales implements Serializable, Cloneable,
        HistoryManager {

    private static final long serialVersionUID = -4442933683270463675L;

    // Null until the database assigns it on insert under IDENTITY generation.
    private Long id;                                          // ID
    // Owning side of the link: the company set here is what JPA writes to company_no. It must be
    // non-null, and since only REFRESH cascades from this side, an unsaved company is not saved
    // through it.
    private Company company;                                  // 客先情報
    // Stored as a full DATE. The unique key compares the whole date, so two rows for different
    // days of the same year do not collide.
    private Date year;                                        // 年
    // Sales and profit are nullable boxed longs, so a row may lack either figure. Unboxing a null
    // value in arithmetic throws NullPointerException.
    private Long sales;                                       // 売上高
    private Long profit;                                      // 利益
    // Checked and incremented by the provider on each update under @Version; a concurrent change
    // makes a stale save fail.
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
     * 客先情報を取得します。
     *
     * @return 客先情報を戻します。
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "company_no", referencedColumnName = "no",
        unique = false, nullable = false, insertable = true, updatable = true)
    public Company getCompany() {
        // Fetched eagerly, so loading a sales row also loads its company and that company's own
        // eager references.
        return company;
    }

    /**
     * 客先を設定します。
     *
     * @param aCompany 客先情報をセットします。
     */
    public void setCompany(Company aCompany) {
        this.company = aCompany;
    }

    /**
     * 年を取得します。
     *
     * @return 年を戻します。
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "year", unique = false, nullable = false,
        insertable = true, updatable = true)
    public Date getYear() {
        // TemporalType.DATE drops the time of day when the value is stored, so only the calendar
        // date takes part in the unique key.
        return year;
    }

    /**
     * 年を設定します。
     *
     * @param aYear 年をセットします。
     */
    public void setYear(Date aYear) {
        this.year = aYear;
    }

    /**
     * 売上高を取得します。
     *
     * @return 売上高を戻します。
     */
    @Column(name = "sales", unique = false, nullable = true,
        insertable = true, updatable = true)
    public Long getSales() {
        return sales;
    }

    /**
     * 売上高を設定します。
     *
     * @param aSales 売上高をセットします。
     */
    public void setSales(Long aSales) {
        this.sales = aSales;
    }

    /**
     * 利益を取得します。
     *
     * @return 利益を戻します。
     */
    @Column(name = "profit", unique = false, nullable = true,
        insertable = true, updatable = true)
    public Long getProfit() {
        return profit;
    }

    /**
     * 利益を設定します。
     *
     * @param aProfit 利益をセットします。
     */
    public void setProfit(Long aProfit) {
        this.profit = aProfit;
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
    // Reflection includes the referenced company, whose output is produced by its own toString.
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
            // Shallow copy: the clone points to the same Company, Date and History objects, so
            // mutating the shared date through one instance changes the other.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // 既にCloneableな自分が自分自身を
            // クローンできないことはないはず。
            // よってこの例外はJavaが保障しない例外のInternalErrorとする
            throw new InternalError(e.getMessage());
        }
    }

}
