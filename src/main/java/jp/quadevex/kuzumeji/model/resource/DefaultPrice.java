/*
 * Maps the default unit price for one combination of job rank and activity category to table
 * default_price in schema r. The unique constraint on job_rank and activity_cat allows at most one
 * row per combination, and both columns are required. The price is an embedded Price whose columns
 * sit in the same row, alongside embedded history and the optimistic-lock version verno. Lifecycle
 * events go to EntityListenerCallback.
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
import jp.quadevex.kuzumeji.model.PriceManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.common.Price;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * デフォルト単価エンティティ
 *
 */
@Entity
@Table(name = "default_price", schema = "r",
    uniqueConstraints = {
        @UniqueConstraint(columnNames = { "job_rank", "activity_cat" })
    }
)
@EntityListeners(EntityListenerCallback.class)
public class DefaultPrice implements Serializable, Cloneable,
        HistoryManager, PriceManager {

    private static final long serialVersionUID = 2839815201289971174L;

    // Null on a new instance until the database fills it on insert under IDENTITY generation.
    private Long id;                                          // ID
    // jobRank and activityCat together form the unique key. Neither has a validator annotation, so
    // a null is only refused by the non-null column when the row is written.
    private String jobRank;                                   // 職位
    private String activityCat;                               // 活動カテゴリ
    // Embedded, so the Price columns are stored in the default_price row itself. Code typed
    // against PriceManager reaches it through getPrice and setPrice.
    private Price price;                                      // 単価情報
    // Checked and incremented by the provider on each update through @Version; saving a stale copy
    // fails instead of overwriting.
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
     * 職位を取得します。
     *
     * @return 職位を戻します。
     */
    @Column(name = "job_rank", unique = false, nullable = false,
        insertable = true, updatable = true)
    public String getJobRank() {
        return jobRank;
    }

    /**
     * 職位を設定します。
     *
     * @param aJobRank 職位をセットします。
     */
    public void setJobRank(String aJobRank) {
        this.jobRank = aJobRank;
    }

    /**
     * 活動カテゴリを取得します。
     *
     * @return 活動カテゴリを戻します。
     */
    @Column(name = "activity_cat", unique = false, nullable = false,
        insertable = true, updatable = true)
    public String getActivityCat() {
        // Paired with the job rank in the unique constraint: inserting a second row with the same
        // two values fails in the database.
        return activityCat;
    }

    /**
     * 活動カテゴリを設定します。
     *
     * @param aActivityCat 活動カテゴリをセットします。
     */
    public void setActivityCat(String aActivityCat) {
        this.activityCat = aActivityCat;
    }

    /**
     * {@inheritDoc}
     *
     * @see PriceManager#getPrice()
     */
    @Embedded()
    @Override()
    public Price getPrice() {
        return price;
    }

    /**
     * {@inheritDoc}
     *
     * @see PriceManager#setPrice(Price)
     */
    @Override()
    public void setPrice(Price aPrice) {
        this.price = aPrice;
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
    // Reflection covers every field, including the embedded price and history objects.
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
            // Shallow copy: the clone shares the same Price and History instances, so changing the
            // price through the clone also changes the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            //  既にCloneableな自分が自分自身を
            //  クローンできないことはないはず。
            //  よってこの例外はJavaが保障しない例外のInternalErrorとする
            throw new InternalError(e.getMessage());
        }
    }

}
