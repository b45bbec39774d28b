/*
 * Maps one row of table r.unit_sales as a JPA entity holding a unit's sales figures for one year,
 * split into four quarterly amounts. The row points to its Unit through the unit's number, and the
 * table allows a given unit number and year value only once. Like Unit, it carries an
 * optimistic-lock version and embedded history columns and is mapped through its getters.
 * Unit.getSaleses lists these rows from the other side of the same link.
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
 * 年度・区画別売上
 */
@Entity
@Table(name = "unit_sales", 
        schema = "r"
        , uniqueConstraints = @UniqueConstraint(columnNames = { "unit_no", "year" })
)
@EntityListeners(EntityListenerCallback.class)
public class UnitSales implements Serializable, Cloneable, HistoryManager {

    private static final long serialVersionUID = 9219520170212836815L;

    private Long id;
    // Owning side of the link: unit_no is filled from this Unit's no column, must be non-null, is
    // loaded lazily, and only REFRESH cascades to the Unit. A sales row added only to Unit.saleses
    // without calling setUnit gets no unit_no.
    private Unit unit;
    // Stored as a SQL DATE, so only the calendar day is kept. The unique constraint compares whole
    // dates, so two different days within the same year count as distinct values and would both be
    // accepted for one unit.
    private Date year;
    // The four quarter amounts are nullable, so null (no figure) differs from zero; unboxing a
    // null Long in arithmetic throws NullPointerException.
    private Long q1;
    private Long q2;
    private Long q3;
    private Long q4;
    // Compared and incremented by the provider on update, as in Unit.
    private Long verno;
    private History history;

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
     * 区画を返します。
     * @return
     */
    @ManyToOne(cascade = {CascadeType.REFRESH}, fetch = FetchType.LAZY)
    @JoinColumn(name = "unit_no", unique = false, nullable = false, insertable = true, updatable = true, 
            referencedColumnName = "no"
    )
    public Unit getUnit() {
        return this.unit;
    }

    /**
     * 区画を設定します。
     * @param aUnit
     */
    public void setUnit(Unit aUnit) {
        this.unit = aUnit;
    }

    /**
     * 年度を返します。
     * @return
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "year", unique = false, nullable = false, insertable = true, updatable = true)
    public Date getYear() {
        return this.year;
    }

    /**
     * 年度を設定します。
     * @param aYear
     */
    public void setYear(Date aYear) {
        this.year = aYear;
    }

    /**
     * Q1款を返します。
     * @return
     */
    @Column(name = "q1", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getQ1() {
        return this.q1;
    }

    /**
     * Q1款を設定します。
     * @param aQ1
     */
    public void setQ1(Long aQ1) {
        this.q1 = aQ1;
    }

    /**
     * Q2款を返します。
     * @return
     */
    @Column(name = "q2", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getQ2() {
        return this.q2;
    }

    /**
     * Q2款を設定します。
     * @param aQ2
     */
    public void setQ2(Long aQ2) {
        this.q2 = aQ2;
    }

    /**
     * Q3款を返します。
     * @return
     */
    @Column(name = "q3", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getQ3() {
        return this.q3;
    }

    /**
     * Q3款を設定します。
     * @param aQ3
     */
    public void setQ3(Long aQ3) {
        this.q3 = aQ3;
    }

    /**
     * Q4款を返します。
     * @return
     */
    @Column(name = "q4", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getQ4() {
        return this.q4;
    }

    /**
     * Q4款を設定します。
     * @param aQ4
     */
    public void setQ4(Long aQ4) {
        this.q4 = aQ4;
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
            // Shallow copy: the clone shares the same Unit, Date and History objects as the
            // original, so changing the Date through one copy changes it in both.
            return super.clone();
        } catch(CloneNotSupportedException e) {
            // ここには来ない。
            throw new InternalError(e.getMessage());
        }
    }
}
