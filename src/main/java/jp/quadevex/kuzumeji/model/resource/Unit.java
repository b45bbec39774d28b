/*
 * Maps one row of table r.unit as a JPA entity whose mapping annotations sit on the getters, so
 * the provider reads and writes its state through these accessors. Each unit has a unique number,
 * a full-width name, an optional manager Person, an optimistic-lock version and embedded history
 * columns. It also has two lazily loaded child lists, yearly sales and activities, whose foreign
 * key is held on the child side. A single sales record and a yearly activity list are transient
 * holders that callers fill and that are never stored.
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.event.Activity;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * 区画
 */
@Entity
@Table(name = "unit", 
        schema = "r"
        , uniqueConstraints = @UniqueConstraint(columnNames = "no")
)
@EntityListeners(EntityListenerCallback.class)
public class Unit implements Serializable, Cloneable, HistoryManager {

    private static final long serialVersionUID = 6121492944710646484L;

    /**
     * Filled from a database identity column when the row is inserted, so a new Unit built in code
     * has a null id until it is persisted.
     */
    private Long id;
    /**
     * Natural key: unique in the table, not null and at most 100 characters, and UnitSales links
     * to units through this column rather than through id.
     */
    private String no;
    /**
     * The name pattern accepts only strings with no printable ASCII character (space through
     * tilde) and no half-width katakana, so "ＡＢ" passes but "AB" or "ｱ" fails, while the empty
     * string matches.
     */
    private String name;
    /**
     * Joined through manager_no to Person's no column, nullable, and loaded together with each
     * Unit; only REFRESH cascades, so saving a Unit does not save edits made to its Person.
     */
    private Person manager;
    private Long verno;
    private History history;
    /**
     * Inverse side of UnitSales.unit, so the unit_no column is written from the UnitSales side;
     * cascade ALL persists and removes the sales rows together with their Unit.
     */
    private List<UnitSales> saleses = new ArrayList<UnitSales>(0);
    /**
     * Transient and reached through getSales/setSales, so the property name is "sales" and its
     * value is lost when the entity is reloaded.
     */
    private UnitSales unitSales;
    private List<Activity> activitys = new ArrayList<Activity>(0);
    private List<Activity> yearActivitys = new ArrayList<Activity>(0);

    /**
     * 代理キーを返します。
     * @return
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        return this.id;
    }

    /**
     * 代理キーを設定します。
     * @param aId
     */
    public void setId(Long aId) {
        this.id = aId;
    }

    /**
     * 区画番号を返します。
     * @return
     */
    @Column(name = "no", unique = true, nullable = false, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    public String getNo() {
        return this.no;
    }

    /**
     * 区画番号を設定します。（一意）
     * @param aUnitNo
     */
    public void setNo(String aUnitNo) {
        this.no = aUnitNo;
    }

    /**
     * 名称を返します。
     * @return
     */
    @Column(name = "name", unique = false, nullable = false, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getName() {
        return this.name;
    }

    /**
     * 名称を設定します。
     * @param aName
     */
    public void setName(String aName) {
        this.name = aName;
    }

    /**
     * 担当者を返します。
     * @return
     */
    @ManyToOne(cascade = {CascadeType.REFRESH}, fetch = FetchType.EAGER)
    @JoinColumn(name = "manager_no", unique = false, nullable = true, insertable = true, updatable = true, 
            referencedColumnName = "no"
    )
    public Person getManager() {
        return this.manager;
    }

    /**
     * 担当者を設定します。
     * @param aManager
     */
    public void setManager(Person aManager) {
        this.manager = aManager;
    }

    /**
     * 楽観的ロック用のバージョン番号（＝更新回数）を返します。
     * @return
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        return this.verno;
    }

    /**
     * 楽観的ロック用のバージョン番号（＝更新回数）を設定します。
     * @param aVerno
     */
    public void setVerno(Long aVerno) {
        this.verno = aVerno;
    }

    /**
     * 履歴情報を返します。
     * @return
     */
    @Override
    @Embedded
    public History getHistory() {
        return history;
    }

    /**
     * 履歴情報を設定します。
     * @param aHistory
     */
    @Override
    public void setHistory(History aHistory) {
        this.history = aHistory;
    }

    /**
     * 年度・区画別売上のリスト
     * @return
     */
    @OneToMany(cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, mappedBy = "unit")
    public List<UnitSales> getSaleses() {
        return saleses;
    }
    public void setSaleses(List<UnitSales> aSaleses) {
        this.saleses = aSaleses;
    }

    /**
     * 年度・区画別売上
     * @return
     */
    @Transient
    public UnitSales getSales() {
        return unitSales;
    }
    public void setSales(UnitSales aUnitSales) {
        this.unitSales = aUnitSales;
    }

    /**
     * アクティビティのリスト
     * @return
     */
    @OneToMany(cascade = {CascadeType.ALL}, fetch = FetchType.LAZY, mappedBy = "unit")
    public List<Activity> getActivitys() {
        return activitys;
    }
    public void setActivitys(List<Activity> aActivitys) {
        this.activitys = aActivitys;
    }

    /**
     * アクティビティのリスト（年度）
     * @return
     */
    @Transient
    public List<Activity> getYearActivitys() {
        return yearActivitys;
    }
    public void setYearActivitys(List<Activity> aYearActivitys) {
        this.yearActivitys = aYearActivitys;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * シャローコピーを返します。<br>
     * @return
     */
    @Override
    public Object clone() {
        try {
            // The copy shares field references with this instance, so both copies point to the
            // same lists, manager and history; Unit implements Cloneable, so the catch cannot be
            // reached.
            return super.clone();
        } catch(CloneNotSupportedException e) {
            // ここには来ない。
            throw new InternalError(e.getMessage());
        }
    }
}
