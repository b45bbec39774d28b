/*
 * Embeddable set of nine boolean permission flags, each mapped through its is-getter to a
 * non-nullable role_* column, for example resource to role_resource and su to role_su. The fields
 * are primitives, so a newly built Role grants nothing until a setter turns a flag on, and no flag
 * can ever be null. The flags are independent: no code here makes one flag imply or exclude
 * another.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * アプリ認可（権限）。
 */
@Embeddable
public class Role implements Serializable, Cloneable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 7553507098585928485L;

    /** リソース管理権限. */
    private boolean resource;

    /** 活動管理権限. */
    private boolean activity;

    /** 計画管理権限. */
    private boolean plan;

    /** 実行管理権限. */
    private boolean doit;

    /** 承認管理権限. */
    private boolean check;

    /** 特権ユーザー権限. */
    private boolean su;

    /** 営業管理権限. */
    private boolean sales;

    /** 顧客管理権限. */
    private boolean customer;

    /** 経理管理権限. */
    private boolean accounting;

    /**
     * リソース管理権限.
     *
     * @return boolean
     */
    @Column(name = "role_resource", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isResource() {
        // The @Column sits on the getter, so the isResource name is what JPA maps to
        // role_resource; renaming the getter changes the mapped property.
        return resource;
    }

    /**
     * リソース管理権限.
     *
     * @param aResource
     *            boolean
     */
    public void setResource(final boolean aResource) {
        this.resource = aResource;
    }

    /**
     * 活動管理権限.
     *
     * @return boolean
     */
    @Column(name = "role_activity", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isActivity() {
        // Each getter maps exactly one column, so adding a flag needs a field, an isX getter with
        // its own role_ column and a matching setter.
        return activity;
    }

    /**
     * 活動管理権限.
     *
     * @param aActivity
     *            boolean
     */
    public void setActivity(final boolean aActivity) {
        this.activity = aActivity;
    }

    /**
     * 計画管理権限.
     *
     * @return boolean
     */
    @Column(name = "role_plan", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isPlan() {
        return plan;
    }

    /**
     * 計画管理権限.
     *
     * @param aPlan
     *            boolean
     */
    public void setPlan(final boolean aPlan) {
        this.plan = aPlan;
    }

    /**
     * 実行管理権限.
     *
     * @return boolean
     */
    @Column(name = "role_doit", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isDoit() {
        // The property is doit and maps to role_doit; keep the getter name and the column name in
        // step when changing either.
        return doit;
    }

    /**
     * 実行管理権限.
     *
     * @param aDoit
     *            boolean
     */
    public void setDoit(final boolean aDoit) {
        this.doit = aDoit;
    }

    /**
     * 承認管理権限.
     *
     * @return boolean
     */
    @Column(name = "role_check", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isCheck() {
        return check;
    }

    /**
     * 承認管理権限.
     *
     * @param aCheck
     *            boolean
     */
    public void setCheck(final boolean aCheck) {
        this.check = aCheck;
    }

    /**
     * 特権ユーザー権限.
     *
     * @return boolean
     */
    @Column(name = "role_su", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isSu() {
        // Maps role_su; like every other flag it defaults to false, and nothing here sets it from
        // the other flags.
        return su;
    }

    /**
     * 特権ユーザー権限.
     *
     * @param aSu
     *            boolean
     */
    public void setSu(final boolean aSu) {
        this.su = aSu;
    }

    /**
     * 営業管理権限.
     *
     * @return boolean
     */
    @Column(name = "role_sales", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isSales() {
        return sales;
    }

    /**
     * 営業管理権限.
     *
     * @param aSales
     *            boolean
     */
    public void setSales(final boolean aSales) {
        this.sales = aSales;
    }

    /**
     * 顧客管理権限.
     *
     * @return boolean
     */
    @Column(name = "role_customer", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isCustomer() {
        // The primitive return type means an unset flag reads false and is written as false, never
        // as NULL.
        return customer;
    }

    /**
     * 顧客管理権限.
     *
     * @param aCustomer
     *            boolean
     */
    public void setCustomer(final boolean aCustomer) {
        this.customer = aCustomer;
    }

    /**
     * 経理管理権限.
     *
     * @return boolean
     */
    @Column(name = "role_accounting", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isAccounting() {
        return accounting;
    }

    /**
     * 経理管理権限.
     *
     * @param aAccounting
     *            boolean
     */
    public void setAccounting(final boolean aAccounting) {
        this.accounting = aAccounting;
    }

    /**
     * {@inheritDoc}
     *
     * @return String
     */
    @Override
    public String toString() {
        // Reflection prints all nine flags, so one log line shows the full permission set.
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
            // All fields are primitives, so the clone is a fully independent permission set;
            // changing it leaves the original untouched.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
