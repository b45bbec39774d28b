/*
 * Persistent row of table e.plan_expense_monthly that holds one expense amount for one month and
 * is tied to a parent PlanExpense. The JPA provider maps it through the annotated getters, so
 * mapping follows these accessors rather than the fields. It assigns id on insert and increments
 * verno on each update to detect concurrent edits, and it invokes EntityListenerCallback on
 * lifecycle events. Callers must set planExpense, ym and cost before persisting, because each of
 * those columns is declared non-null.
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
 * 支出フォーム情報。
 *
 */
@Entity
@Table(name = "plan_expense_monthly", schema = "e")
@EntityListeners(EntityListenerCallback.class)
public class PlanExpenseMonthly implements Serializable, Cloneable {

	private static final long		serialVersionUID = 4269028971084727055L;

	/**
	 * Expense Monthly ID
	 */
    private Long				id;

    /**
     * 明細番号
     */
    private PlanExpense			planExpense;
    
    /**
     * 年月
     */
    private Date				ym;
    
    /**
     * 支出金額
     */
    private Long 				cost;
    
    /**
     * version No. for optimistic lock.
     */
    private Long				verno;

    /**
     * 一意のIDを取得する。
     * @return Expense Monthly ID
     */
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        // Stays null on a new instance until the insert runs, because IDENTITY lets the database
        // generate the key.
        return this.id;
    }

    /**
     * 一意のIDを設定する。
     * @param aId Expense Monthly ID
     */
    public void setId(final Long aId) {
        this.id = aId;
    }

	/**
	 * 収支計画の取得
	 * @return 収支の区分
	 */
    @ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "plan_expense_id", referencedColumnName = "id", unique = false, nullable = false, insertable = true, updatable = true)
	public PlanExpense getPlanExpense() {
		// Loaded together with this row (EAGER). Only refresh cascades to the parent, so
		// persisting or removing this row leaves the PlanExpense untouched, and the parent must
		// already exist.
		return planExpense;
	}

	/**
	 * 収支区分の設定
	 * @param aPlanExpense 収支の区分
	 */
	public void setPlanExpense(final PlanExpense aPlanExpense) {
		this.planExpense = aPlanExpense;
	}

    /**
     * 年月を取得する。
     * @return 年月
     */
	@Temporal(TemporalType.DATE)
    @Column(name = "ym", unique = false, nullable = false, insertable = true, updatable = true)
	public Date getYm() {
		// Mapped as DATE, so any time-of-day part of the value is dropped when stored.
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
	 * 支出金額の取得
	 * @return 支出金額
	 */
    @Column(name = "cost", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
    public Long getCost() {
		return cost;
	}

    /**
     * 支出金額の設定
     * @param aCost 支出金額
     */
	public void setCost(final Long aCost) {
		this.cost = aCost;
	}

    /**
	 * バージョンNo.を取得する。
     * @return バージョンNo.
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        // Managed by the provider, which increments it on each update and rejects a flush whose
        // stored value no longer matches. Callers should not change it by hand.
        return this.verno;
    }

    /**
     * バージョンNo.を設定する。
     * @param aVerno バージョンNo.
     */
    public void setVerno(final Long aVerno) {
        this.verno = aVerno;
    }

    /**
     * @see java.lang.Object#toString() Object.toString()
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * @see java.lang.Object#clone() Object.clone()
     */
    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone shares the same PlanExpense and Date instances as this
            // object and carries the same id and verno.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

}
