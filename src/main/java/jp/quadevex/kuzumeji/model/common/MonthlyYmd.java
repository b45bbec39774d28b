/*
 * Embeddable holding twelve dates, d01 to d12, one per month slot, each with its own accessor
 * pair. Every getter is @Transient, so under property access no column is mapped and the values
 * are carried only in memory and by Java serialization. The class has no logic beyond a
 * reflection-based toString and Object.clone.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 月別年月日：貼り付け用ワーク。
 */
@Embeddable
public class MonthlyYmd implements Serializable, Cloneable {
    private static final long serialVersionUID = 2806351219169253942L;
    /**
     * Each date starts null; nothing in this class ties a slot to a particular calendar month or
     * checks the order of the dates.
     */
    private Date d01;
    private Date d02;
    private Date d03;
    private Date d04;
    private Date d05;
    private Date d06;
    private Date d07;
    private Date d08;
    private Date d09;
    private Date d10;
    private Date d11;
    private Date d12;

    /**
     * MonthlyYmd コンストラクタを有効にします。
     */
    public MonthlyYmd () {
    }

    @Transient
    public Date getD01 () {
        return this.d01;
    }
    public void setD01 (Date aD01) {
        this.d01 = aD01;
    }
    @Transient
    public Date getD02 () {
        return this.d02;
    }
    public void setD02 (Date aD02) {
        this.d02 = aD02;
    }
    @Transient
    public Date getD03 () {
        return this.d03;
    }
    public void setD03 (Date aD03) {
        this.d03 = aD03;
    }
    @Transient
    public Date getD04 () {
        return this.d04;
    }
    public void setD04 (Date aD04) {
        this.d04 = aD04;
    }
    @Transient
    public Date getD05 () {
        return this.d05;
    }
    public void setD05 (Date aD05) {
        this.d05 = aD05;
    }
    @Transient
    public Date getD06 () {
        return this.d06;
    }
    public void setD06 (Date aD06) {
        this.d06 = aD06;
    }
    @Transient
    public Date getD07 () {
        return this.d07;
    }
    public void setD07 (Date aD07) {
        this.d07 = aD07;
    }
    @Transient
    public Date getD08 () {
        return this.d08;
    }
    public void setD08 (Date aD08) {
        this.d08 = aD08;
    }
    @Transient
    public Date getD09 () {
        return this.d09;
    }
    public void setD09 (Date aD09) {
        this.d09 = aD09;
    }
    @Transient
    public Date getD10 () {
        return this.d10;
    }
    public void setD10 (Date aD10) {
        this.d10 = aD10;
    }
    @Transient
    public Date getD11 () {
        return this.d11;
    }
    public void setD11 (Date aD11) {
        this.d11 = aD11;
    }
    @Transient
    public Date getD12 () {
        return this.d12;
    }
    public void setD12 (Date aD12) {
        this.d12 = aD12;
    }

    /**
     * Reflection lists the twelve instance fields; the static serialVersionUID is left out by
     * default.
     */
    public String toString () {
        return new ReflectionToStringBuilder(this).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone () {
        // Shallow copy: the twelve Date objects are shared with the original, so changing one with
        // setTime shows in both.
        try {
            return super.clone();
        }catch(CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
