/*
 * Maps one row of table r.unit_sales: a yearly record tied to a Unit through unit_no, with four
 * nullable amounts q1 to q4, a version counter and an embedded History. The unique constraint
 * allows at most one row for each pair of unit_no and year value. @Id sits on a getter, so JPA
 * uses property access: every mapping annotation lives on a getter, and the provider reads and
 * writes state through these accessors. HistoryManager lets code that handles any entity with
 * creation and update records reach the embedded History.
 */
package jp.quadevex.kuzumeji.entity.resource;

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
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 採番単位売上エンティティ。
 * 
 */
@Entity
@Table(name = "unit_sales", schema = "r", uniqueConstraints = @UniqueConstraint(columnNames = {
        "unit_no", "year" }))
@EntityListeners(EntityListenerCallback.class)
public class UnitSales implements Serializable, Cloneable, HistoryManager {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 9219520170212836815L;

    /** id. */
    private Long id;

    /** 採番単位. */
    private Unit unit;

    /** 年. */
    private Date year;

    /** q1. */
    private Long q1;

    /** q2. */
    private Long q2;

    /** q3. */
    private Long q3;

    /** q4. */
    private Long q4;

    /** バージョン. */
    private Long verno;

    /** 履歴. */
    private History history;

    /**
     * id.
     * 
     * @return Long
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        // Null until the entity is inserted. With IDENTITY the database generates the key, and the
        // provider copies it back after the insert.
        return id;
    }

    /**
     * id.
     * 
     * @param aId
     *            Long
     */
    public void setId(final Long aId) {
        this.id = aId;
    }

    /**
     * 採番単位.
     * 
     * @return Unit
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.LAZY)
    @JoinColumn(name = "unit_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
    public Unit getUnit() {
        // Lazy fetching can return an uninitialised proxy that loads on first access while the
        // persistence context is open. Only REFRESH cascades, so the Unit must already be
        // persisted. The join uses Unit's no column, not its id, and because the column is NOT
        // NULL a row cannot be saved without a unit.
        return unit;
    }

    /**
     * 採番単位.
     * 
     * @param aUnit
     *            Unit
     */
    public void setUnit(final Unit aUnit) {
        this.unit = aUnit;
    }

    /**
     * 年.
     * 
     * @return Date
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "year", unique = false, nullable = false, insertable = true, updatable = true)
    public Date getYear() {
        // TemporalType.DATE keeps only the calendar date, so any time of day is dropped on save.
        // The unique constraint compares this stored date together with unit_no.
        return year;
    }

    /**
     * 年.
     * 
     * @param aYear
     *            Date
     */
    public void setYear(final Date aYear) {
        this.year = aYear;
    }

    /**
     * q1.
     * 
     * @return Long
     */
    @Column(name = "q1", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getQ1() {
        // All of q1 to q4 are nullable. A null is stored as NULL, not as 0, so code that reads
        // them must handle null.
        return q1;
    }

    /**
     * q1.
     * 
     * @param aQ1
     *            Long
     */
    public void setQ1(final Long aQ1) {
        this.q1 = aQ1;
    }

    /**
     * q2.
     * 
     * @return Long
     */
    @Column(name = "q2", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getQ2() {
        return q2;
    }

    /**
     * q2.
     * 
     * @param aQ2
     *            Long
     */
    public void setQ2(final Long aQ2) {
        this.q2 = aQ2;
    }

    /**
     * q3.
     * 
     * @return Long
     */
    @Column(name = "q3", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getQ3() {
        return q3;
    }

    /**
     * q3.
     * 
     * @param aQ3
     *            Long
     */
    public void setQ3(final Long aQ3) {
        this.q3 = aQ3;
    }

    /**
     * q4.
     * 
     * @return Long
     */
    @Column(name = "q4", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getQ4() {
        return q4;
    }

    /**
     * q4.
     * 
     * @param aQ4
     *            Long
     */
    public void setQ4(final Long aQ4) {
        this.q4 = aQ4;
    }

    /**
     * バージョン.
     * 
     * @return Long
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        // The provider manages this value for optimistic locking. It checks and increments it on
        // each update, and an update that carries an older value fails at flush.
        return verno;
    }

    /**
     * バージョン.
     * 
     * @param aVerno
     *            Long
     */
    public void setVerno(final Long aVerno) {
        this.verno = aVerno;
    }

    /**
     * 履歴.
     * 
     * @return History
     */
    @Override
    @Embedded
    public History getHistory() {
        // Its columns are stored in the unit_sales row itself, not in a separate table.
        return history;
    }

    /**
     * 履歴.
     * 
     * @param aHistory
     *            History
     */
    @Override
    public void setHistory(final History aHistory) {
        this.history = aHistory;
    }

    /**
     * {@inheritDoc}
     * 
     * @return String
     */
    @Override
    public String toString() {
        // Renders every non-static, non-transient field by reflection. Unit, year and history are
        // rendered through their own toString.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * {@inheritDoc}
     * 
     * @return Object
     */
    @Override
    public Object clone() {
        try {
            // The copy is shallow. It shares the same Unit, Date and History objects and keeps id
            // and verno, so changing the year Date in place affects both objects.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable. The checked exception becomes an
            // error, so clone needs no throws clause.
            throw new InternalError(e.getMessage());
        }
    }
}
