/*
 * Embeddable pair of Long prices: cost maps to cost_price and unit maps to unit_price, and both
 * columns are declared non-nullable. Both fields start at 0L, so a new Price can be written as is;
 * the setters accept null but the columns do not, so callers must always pass a value.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 単価情報。
 */
@Embeddable
public class Price implements Serializable, Cloneable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -7459671235719589202L;

    /** 原単価（コスト）. */
    private Long cost = 0L;

    /** 単価（売上）. */
    private Long unit = 0L;

    /**
     * 原単価（コスト）.
     *
     * @return Long
     */
    @Column(name = "cost_price", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getCost() {
        return cost;
    }

    /**
     * 原単価（コスト）.
     *
     * @param aCost
     *            Long
     */
    public void setCost(final Long aCost) {
        this.cost = aCost;
    }

    /**
     * 単価（売上）.
     *
     * @return Long
     */
    @Column(name = "unit_price", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getUnit() {
        return unit;
    }

    /**
     * 単価（売上）.
     *
     * @param aUnit
     *            Long
     */
    public void setUnit(final Long aUnit) {
        this.unit = aUnit;
    }

    /**
     * {@inheritDoc}
     *
     * @return String
     */
    @Override
    public String toString() {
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
            // Both fields are immutable Longs, so the shallow copy shares nothing mutable with the
            // original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
