/*
 * Persistent row of table e.plan_person_monthly that holds one month's time figure for a parent
 * PlanPerson. It has the same layout and lifecycle as the monthly expense row, but its value is a
 * Double. The JPA provider uses the annotated getters for mapping, fills id on insert and
 * increments verno on every update for optimistic locking. planPerson, ym and time must be set
 * before persisting, because each column is declared non-null.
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
 * 計画工数。
 *
 */
@Entity
@Table(name = "plan_person_monthly", schema = "e")
@EntityListeners(EntityListenerCallback.class)
public class PlanPersonMonthly implements Serializable, Cloneable {

	private static final long serialVersionUID = 750589816921751066L;

	/**
	 * ID。
	 */
    private Long				id;

    /**
     * 対象者。
     */
    private PlanPerson			planPerson;

    /**
     * 年月。
     */
    private Date				ym;

    /**
     * 工数。
     */
	private Double		time;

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
        // Null until the database assigns it on insert (IDENTITY).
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
	 * 対象者。
	 * @return 対象者
	 */
    @ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "plan_person_id", referencedColumnName = "id", unique = false, nullable = false, insertable = true, updatable = true)
	public PlanPerson getPlanPerson() {
		// Fetched eagerly with this row. Only REFRESH cascades, so the referenced PlanPerson must
		// already be persisted.
		return planPerson;
	}

	/**
	 * 対象者。
	 * @param aPlanPerson 対象者
	 */
	public void setPlanPerson(final PlanPerson aPlanPerson) {
		this.planPerson = aPlanPerson;
	}

    /**
     * 年月を取得する。
     * @return 年月
     */
	@Temporal(TemporalType.DATE)
    @Column(name = "ym", unique = false, nullable = false, insertable = true, updatable = true)
	public Date getYm() {
		// Stored with DATE precision, so any time of day is lost on save.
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
	 * 工数
	 * @return 工数
	 */
    @Column(name = "time", unique = false, nullable = false, insertable = true, updatable = true, precision = 8, scale = 0)
    public Double getTime() {
		// Boxed Double: a null passes the setter, but the non-null column makes the insert or
		// update fail.
		return time;
	}

    /**
     * 工数。
     * @param aTime 工数
     */
	public void setTime(final Double aTime) {
		this.time = aTime;
	}

    /**
	 * バージョンNo.を取得する。
     * @return バージョンNo.
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        // Compared and incremented by the provider on update; a stale value causes the update to
        // be rejected.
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
        // Reflection-based output that lists every field, including the PlanPerson through its own
        // toString.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * @see java.lang.Object#clone() Object.clone()
     */
    @Override
    public Object clone() {
        try {
            // Copies fields shallowly, so the clone and the original share the PlanPerson and Date
            // objects.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

}
