/*
 * Maps one monthly row of plan_cashflow_monthly in schema e: a month, three amounts and a link to
 * its parent PlanCashflow. All mapping annotations sit on the getters, so JPA uses property access
 * and reads and writes state through these getters and setters. The database assigns the id on
 * insert, and verno carries optimistic locking. toString lists fields by reflection, and clone
 * makes a shallow copy.
 */
package jp.quadevex.kuzumeji.model.event;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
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
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * キャッシュフロー予定月別。
 *
 */
@Entity
@Table(name = "plan_cashflow_monthly", schema = "e")
@EntityListeners(EntityListenerCallback.class)
public class PlanCashflowMonthly implements Serializable, Cloneable {

	/**
	 * Fixed, so that instances serialized before a recompile still deserialize.
	 */
	private static final long serialVersionUID = 3209827311885630401L;

	/**
	 * ID。
	 */
    private Long				id;

    /**
     * キャッシュフロー予定。
     */
    private PlanCashflow			planCashflow;

    /**
     * 年月。
     */
    private Date				ym;

    /**
     * 入金予定額。
     */
    private Long				cashBill;

    /**
     * 支払予定額。
     */
    private Long				cashIn;

    /**
     * 支払実績額。
     */
    private Long				cashOut;

    /**
     * バージョンNo.。
     */
    private Long				verno;

    /**
     * ID。
     * @return ID
     */
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        // Null until the entity is inserted, because IDENTITY ids come from the database on
        // insert.
        return this.id;
    }

    /**
     * ID。
     * @param aId ID
     */
    public void setId(final Long aId) {
        this.id = aId;
    }

	/**
	 * キャッシュフロー予定。
	 * @return キャッシュフロー予定
	 */
    @ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "plan_cashflow_id", referencedColumnName = "id", unique = false, nullable = false, insertable = true, updatable = true)
	public PlanCashflow getPlanCashflow() {
		// Loaded together with this row, and a refresh of this row also refreshes the parent.
		// Persist and remove do not cascade, so the parent must already be saved before this row
		// is inserted, because the join column is NOT NULL.
		return planCashflow;
	}

	/**
	 * キャッシュフロー予定。
	 * @param aPlanCashflow キャッシュフロー予定
	 */
	public void setPlanCashflow(final PlanCashflow aPlanCashflow) {
		this.planCashflow = aPlanCashflow;
	}

    /**
     * 年月を取得する。
     * @return 年月
     */
	@Temporal(TemporalType.DATE)
    @Column(name = "ym", unique = false, nullable = false, insertable = true, updatable = true)
	public Date getYm() {
		// TemporalType.DATE stores only the date, so any time of day set here is lost after a
		// round trip to the database.
		return ym;
	}

	/**
	 * 年月を設定する。
	 * @param aYm 年月
	 */
	public void setYm(final Date aYm) {
		this.ym = aYm;
	}

	/**
	 * 入金予定額。
	 * @return 入金予定額
	 */
    @Column(name = "cash_bill", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getCashBill() {
		// The column is NOT NULL, so this must be set before insert; the same holds for cashIn and
		// cashOut.
		return cashBill;
	}

    /**
     * 入金予定額。
     * @param aCashBill 入金予定額
     */
	public void setCashBill(final Long aCashBill) {
		this.cashBill = aCashBill;
	}

	/**
	 * 支払予定額。
	 * @return 支払予定額
	 */
    @Column(name = "cash_in", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getCashIn() {
		return cashIn;
	}

    /**
     * 支払予定額。
     * @param aCashIn 支払予定額
     */
	public void setCashIn(final Long aCashIn) {
		this.cashIn = aCashIn;
	}

	/**
	 * 支払実績額。
	 * @return 支払実績額
	 */
    @Column(name = "cash_out", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getCashOut() {
		return cashOut;
	}

    /**
     * 支払実績額。
     * @param aCashOut 支払実績額
     */
	public void setCashOut(final Long aCashOut) {
		this.cashOut = aCashOut;
	}

    /**
	 * バージョンNo.を取得する。
     * @return バージョンNo.
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        // The JPA provider checks and increments this on each update, so an update fails with an
        // optimistic lock error if the row changed after it was loaded.
        return this.verno;
    }

    /**
     * バージョンNo.を設定する。
     * @param aVerno バージョンNo.
     */
    public void setVerno(final Long aVerno) {
        // The provider calls this when loading; setting it by hand changes which database version
        // the next update is checked against.
        this.verno = aVerno;
    }

    /**
     * @see java.lang.Object#toString() Object.toString()
     */
    @Override
    public String toString() {
        // Lists every field by reflection, including the linked PlanCashflow.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * @see java.lang.Object#clone() Object.clone()
     */
    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone shares the Date and PlanCashflow objects and keeps the same
            // id and verno, so it stands for the same database row.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; it is wrapped as an Error so
            // callers need not handle a checked exception.
            throw new InternalError(e.getMessage());
        }
    }

}
