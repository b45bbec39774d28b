/*
 * Embeddable contract terms stored in the owning entity's row and exchanged through
 * ContractManager. It holds two category strings, a start and an end date, two amounts and a sales
 * category. Both amounts start at 0 and map to NOT NULL columns; every other field may be null.
 * The dates keep only their calendar part when saved.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

@Embeddable
public class Contract implements Serializable, Cloneable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1623525845449108580L;

    /** 顧客契約. */
    private String catCustomer;

    /** 継続契約. */
    private String catPartner;

    /** 契約開始日. */
    private Date startYmd;

    /** 契約終了日. */
    private Date endYmd;

    /** 契約総額. */
    private Long allPrice = 0L;

    /** 純売上金. */
    private Long purePrice = 0L;

    /** 顧客売上. */
    private String catSales;

    /**
     * 顧客契約.
     *
     * @return String
     */
    @Column(name = "customer_contract", unique = false, nullable = true, insertable = true, updatable = true)
    public String getCatCustomer() {
        // The property is catCustomer but the column is customer_contract. JPQL queries use the
        // property name, and native SQL uses the column name.
        return catCustomer;
    }

    /**
     * 顧客契約.
     *
     * @param aCustomerContract
     *            String
     */
    public void setCatCustomer(final String aCustomerContract) {
        this.catCustomer = aCustomerContract;
    }

    /**
     * 継続契約.
     *
     * @return String
     */
    @Column(name = "partner_contract", unique = false, nullable = true, insertable = true, updatable = true)
    public String getCatPartner() {
        // The property catPartner maps to the column partner_contract.
        return catPartner;
    }

    /**
     * 継続契約.
     *
     * @param aPartnerContract
     *            String
     */
    public void setCatPartner(final String aPartnerContract) {
        this.catPartner = aPartnerContract;
    }

    /**
     * 契約開始日.
     *
     * @return Date
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "contract_start_ymd", unique = false, nullable = true, insertable = true, updatable = true)
    public Date getStartYmd() {
        // TemporalType.DATE stores only the date part, so a time of day on the Date is dropped on
        // save.
        return startYmd;
    }

    /**
     * 契約開始日.
     *
     * @param aContractStartYmd
     *            Date
     */
    public void setStartYmd(final Date aContractStartYmd) {
        this.startYmd = aContractStartYmd;
    }

    /**
     * 契約終了日.
     *
     * @return Date
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "contract_end_ymd", unique = false, nullable = true, insertable = true, updatable = true)
    public Date getEndYmd() {
        // The end date is likewise saved without its time of day.
        return endYmd;
    }

    /**
     * 契約終了日.
     *
     * @param aContractEndYmd
     *            Date
     */
    public void setEndYmd(final Date aContractEndYmd) {
        this.endYmd = aContractEndYmd;
    }

    /**
     * 契約総額.
     *
     * @return Long
     */
    @Column(name = "all_price", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getAllPrice() {
        // Defaults to 0 so that a newly created Contract satisfies the NOT NULL column. Setting
        // null here makes the insert or update fail.
        return allPrice;
    }

    /**
     * 契約総額.
     *
     * @param aAllPrice
     *            Long
     */
    public void setAllPrice(final Long aAllPrice) {
        this.allPrice = aAllPrice;
    }

    /**
     * 純売上金.
     *
     * @return Long
     */
    @Column(name = "pure_price", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getPurePrice() {
        // Follows the same NOT NULL rule and 0 default as allPrice.
        return purePrice;
    }

    /**
     * 純売上金.
     *
     * @param aPurePrice
     *            Long
     */
    public void setPurePrice(final Long aPurePrice) {
        this.purePrice = aPurePrice;
    }

    /**
     * 顧客売上.
     *
     * @return String
     */
    @Column(name = "sales_cat", unique = false, nullable = true, insertable = true, updatable = true)
    public String getCatSales() {
        // The property catSales maps to the column sales_cat.
        return catSales;
    }

    /**
     * 顧客売上.
     *
     * @param aCatSales
     *            String
     */
    public void setCatSales(final String aCatSales) {
        this.catSales = aCatSales;
    }

    /**
     * {@inheritDoc}
     *
     * @return String
     */
    @Override
    public String toString() {
        // Renders all fields by reflection, including both dates and both amounts.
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
            // The copy is shallow: startYmd and endYmd are the same Date objects in both, so
            // changing one in place changes the other. The Long and String fields are immutable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable. The checked exception is wrapped
            // so callers need not catch it.
            throw new InternalError(e.getMessage());
        }
    }
}
