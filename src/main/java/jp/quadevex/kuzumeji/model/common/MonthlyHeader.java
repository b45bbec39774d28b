/*
 * Embeddable holder for twelve dates, ym01 through ym12, each read and written through its own
 * plain accessor pair. Every getter is marked @Transient, so when the owner uses property access
 * JPA maps no column for any of them, and the values live only in memory and in Java
 * serialization. toString and clone work over the same twelve fields, by reflection and by
 * Object.clone.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 月別ヘッダ（12ヶ月分の年月）。
 */
@Embeddable
public class MonthlyHeader implements Serializable, Cloneable {
    private static final long serialVersionUID = 6983885102923041804L;
    /**
     * Each date is null until set, and the digits in the name are the only link between a field
     * and its month slot; nothing here checks ordering or month boundaries.
     */
    private Date ym01;
    private Date ym02;
    private Date ym03;
    private Date ym04;
    private Date ym05;
    private Date ym06;
    private Date ym07;
    private Date ym08;
    private Date ym09;
    private Date ym10;
    private Date ym11;
    private Date ym12;

    /**
     * MonthlyHeader コンストラクタを有効にします。
     */
    public MonthlyHeader () {
    }

    @Transient
    public Date getYm01 () {
        return this.ym01;
    }
    public void setYm01 (Date aYm01) {
        this.ym01 = aYm01;
    }
    @Transient
    public Date getYm02 () {
        return this.ym02;
    }
    public void setYm02 (Date aYm02) {
        this.ym02 = aYm02;
    }
    @Transient
    public Date getYm03 () {
        return this.ym03;
    }
    public void setYm03 (Date aYm03) {
        this.ym03 = aYm03;
    }
    @Transient
    public Date getYm04 () {
        return this.ym04;
    }
    public void setYm04 (Date aYm04) {
        this.ym04 = aYm04;
    }
    @Transient
    public Date getYm05 () {
        return this.ym05;
    }
    public void setYm05 (Date aYm05) {
        this.ym05 = aYm05;
    }
    @Transient
    public Date getYm06 () {
        return this.ym06;
    }
    public void setYm06 (Date aYm06) {
        this.ym06 = aYm06;
    }
    @Transient
    public Date getYm07 () {
        return this.ym07;
    }
    public void setYm07 (Date aYm07) {
        this.ym07 = aYm07;
    }
    @Transient
    public Date getYm08 () {
        return this.ym08;
    }
    public void setYm08 (Date aYm08) {
        this.ym08 = aYm08;
    }
    @Transient
    public Date getYm09 () {
        return this.ym09;
    }
    public void setYm09 (Date aYm09) {
        this.ym09 = aYm09;
    }
    @Transient
    public Date getYm10 () {
        return this.ym10;
    }
    public void setYm10 (Date aYm10) {
        this.ym10 = aYm10;
    }
    @Transient
    public Date getYm11 () {
        return this.ym11;
    }
    public void setYm11 (Date aYm11) {
        this.ym11 = aYm11;
    }
    @Transient
    public Date getYm12 () {
        return this.ym12;
    }
    public void setYm12 (Date aYm12) {
        this.ym12 = aYm12;
    }

    /**
     * ReflectionToStringBuilder lists the twelve instance fields and by default skips the static
     * serialVersionUID.
     */
    public String toString () {
        return new ReflectionToStringBuilder(this).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone () {
        // Shallow copy: the clone shares the same Date objects, so changing one through setTime
        // changes both; replace a date through its setter to keep copies apart.
        try {
            return super.clone();
        }catch(CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable; turning the checked
            // exception into an Error lets callers use clone without a try block.
            throw new InternalError(e.getMessage());
        }
    }
}
