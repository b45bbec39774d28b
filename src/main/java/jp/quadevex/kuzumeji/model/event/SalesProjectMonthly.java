/*
 * Maps one month of a SalesProject (a sales_project_monthly row): the month, a sales amount and an
 * optional date of receipt. Annotations on the getters give JPA property access. The database
 * assigns the id on insert, and verno carries optimistic locking.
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
 * 計画収支月次。
 *
 */
@Entity
@Table(name = "sales_project_monthly", schema = "e")
@EntityListeners(EntityListenerCallback.class)
public class SalesProjectMonthly implements Serializable, Cloneable {

	/**
	 * Fixed, so that serialized instances stay readable across recompiles.
	 */
	private static final long serialVersionUID = -1516757736041092386L;

	/**
	 * ID。
	 */
    private Long				id;

    /**
     * 計画収支。
     */
    private SalesProject			salesProject;

    /**
     * 年月。
     */
    private Date				ym;

    /**
     * 売上。
     */
    private Long				cashSales;

    /**
     * 入金年月日。
     */
    private Date				ymdIn;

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
        // Null until the entity is inserted, since IDENTITY ids come from the database.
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
	 * 計画収支。
	 * @return 計画収支
	 */
    @ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "sales_project_id", referencedColumnName = "id", unique = false, nullable = false, insertable = true, updatable = true)
	public SalesProject getSalesProject() {
		// Eagerly loaded, and refresh cascades to it; persist does not, so the SalesProject must
		// already be saved, because the column is NOT NULL.
		return salesProject;
	}

	/**
	 * 計画収支。
	 * @param aSalesProject 計画収支
	 */
	public void setSalesProject(final SalesProject aSalesProject) {
		this.salesProject = aSalesProject;
	}

    /**
     * 年月を取得する。
     * @return 年月
     */
	@Temporal(TemporalType.DATE)
    @Column(name = "ym", unique = false, nullable = false, insertable = true, updatable = true)
	public Date getYm() {
		// Only the date part is stored; any time of day is dropped.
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
	 * 売上。
	 * @return 売上
	 */
    @Column(name = "cash_sales", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getCashSales() {
		// NOT NULL, so it must be set before insert.
		return cashSales;
	}

    /**
     * 売上。
     * @param aCashSales 売上
     */
	public void setCashSales(final Long aCashSales) {
		this.cashSales = aCashSales;
	}

	/**
	 * 入金年月日。
	 * @return 入金年月日
	 */
	@Temporal(TemporalType.DATE)
    @Column(name = "ymd_in", unique = false, nullable = true, insertable = true, updatable = true)
    public Date getYmdIn() {
		// The only nullable value column, so a month may have no receipt date; only the date part
		// is kept.
		return ymdIn;
	}

    /**
     * 入金年月日。
     * @param aYmdIn 入金年月日
     */
	public void setYmdIn(final Date aYmdIn) {
		this.ymdIn = aYmdIn;
	}

    /**
	 * バージョンNo.を取得する。
     * @return バージョンNo.
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        // The provider checks and increments this on each update, and a row changed by someone
        // else makes the update fail.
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
        // Lists every field by reflection, including the linked SalesProject.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * @see java.lang.Object#clone() Object.clone()
     */
    @Override
    public Object clone() {
        try {
            // Shallow copy that shares the Dates and the SalesProject and keeps id and verno;
            // Cloneable makes the catch below unreachable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

}
