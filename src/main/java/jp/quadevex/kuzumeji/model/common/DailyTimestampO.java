/*
 * Holds one timestamp per day of a month as an embeddable value: thirty-one Date slots, t01 to
 * t31, each read and written through its own getter and setter pair. The getters carry the
 * persistence mapping, so an entity that embeds this class gets thirty-one TIMESTAMP columns named
 * o01 to o31. No method relates one day to another or checks a month's length. Callers read and
 * write each day through its own accessor, and toString and clone act on all the slots at once.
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
public class DailyTimestampO implements Serializable, Cloneable {
    /**
     * Changing the set of fields changes the serialized form, and this fixed serialVersionUID
     * makes Java serialization treat the old and new forms as compatible instead of rejecting
     * them.
     */
    private static final long serialVersionUID = 6943886792426521409L;

    // 月の日数分のプロパティを定義
    private Date t01;
    /**
     * Each slot's number is the day of the month it holds, so t20 is day 20. No slot has an
     * initializer, so every day starts as null until its setter is called.
     */
    private Date t02;
    private Date t03;
    private Date t04;
    private Date t05;
    private Date t06;
    private Date t07;
    private Date t08;
    private Date t09;
    private Date t10;
    private Date t11;
    private Date t12;
    private Date t13;
    private Date t14;
    private Date t15;
    private Date t16;
    private Date t17;
    private Date t18;
    private Date t19;
    private Date t20;
    private Date t21;
    private Date t22;
    private Date t23;
    private Date t24;
    private Date t25;
    private Date t26;
    private Date t27;
    private Date t28;
    private Date t29;
    private Date t30;
    private Date t31;

    /**
     * DailyTimestampO コンストラクタを有効にします。
     */
    public DailyTimestampO () {
    }

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of day. The column name swaps the
     * field's t prefix for o, so getT01 binds to column o01, and the same pattern runs through
     * getT31 and o31.
     */
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o01")
    public Date getT01 () {
        return this.t01;
    }
    /**
     * Setters store the given Date reference unchanged and accept null, with no copy or range
     * check. The same holds for every setter below.
     */
    public void setT01 (Date aT01) {
        this.t01 = aT01;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o02")
    public Date getT02 () {
        return this.t02;
    }
    public void setT02 (Date aT02) {
        this.t02 = aT02;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o03")
    public Date getT03 () {
        return this.t03;
    }
    public void setT03 (Date aT03) {
        this.t03 = aT03;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o04")
    public Date getT04 () {
        return this.t04;
    }
    public void setT04 (Date aT04) {
        this.t04 = aT04;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o05")
    public Date getT05 () {
        return this.t05;
    }
    public void setT05 (Date aT05) {
        this.t05 = aT05;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o06")
    public Date getT06 () {
        return this.t06;
    }
    public void setT06 (Date aT06) {
        this.t06 = aT06;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o07")
    public Date getT07 () {
        return this.t07;
    }
    public void setT07 (Date aT07) {
        this.t07 = aT07;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o08")
    public Date getT08 () {
        return this.t08;
    }
    public void setT08 (Date aT08) {
        this.t08 = aT08;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o09")
    public Date getT09 () {
        return this.t09;
    }
    public void setT09 (Date aT09) {
        this.t09 = aT09;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o10")
    public Date getT10 () {
        return this.t10;
    }
    public void setT10 (Date aT10) {
        this.t10 = aT10;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o11")
    public Date getT11 () {
        return this.t11;
    }
    public void setT11 (Date aT11) {
        this.t11 = aT11;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o12")
    public Date getT12 () {
        return this.t12;
    }
    public void setT12 (Date aT12) {
        this.t12 = aT12;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o13")
    public Date getT13 () {
        return this.t13;
    }
    public void setT13 (Date aT13) {
        this.t13 = aT13;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o14")
    public Date getT14 () {
        return this.t14;
    }
    public void setT14 (Date aT14) {
        this.t14 = aT14;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o15")
    public Date getT15 () {
        return this.t15;
    }
    public void setT15 (Date aT15) {
        this.t15 = aT15;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o16")
    public Date getT16 () {
        return this.t16;
    }
    public void setT16 (Date aT16) {
        this.t16 = aT16;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o17")
    public Date getT17 () {
        return this.t17;
    }
    public void setT17 (Date aT17) {
        this.t17 = aT17;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o18")
    public Date getT18 () {
        return this.t18;
    }
    public void setT18 (Date aT18) {
        this.t18 = aT18;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o19")
    public Date getT19 () {
        return this.t19;
    }
    public void setT19 (Date aT19) {
        this.t19 = aT19;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o20")
    public Date getT20 () {
        return this.t20;
    }
    public void setT20 (Date aT20) {
        this.t20 = aT20;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o21")
    public Date getT21 () {
        return this.t21;
    }
    public void setT21 (Date aT21) {
        this.t21 = aT21;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o22")
    public Date getT22 () {
        return this.t22;
    }
    public void setT22 (Date aT22) {
        this.t22 = aT22;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o23")
    public Date getT23 () {
        return this.t23;
    }
    public void setT23 (Date aT23) {
        this.t23 = aT23;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o24")
    public Date getT24 () {
        return this.t24;
    }
    public void setT24 (Date aT24) {
        this.t24 = aT24;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o25")
    public Date getT25 () {
        return this.t25;
    }
    public void setT25 (Date aT25) {
        this.t25 = aT25;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o26")
    public Date getT26 () {
        return this.t26;
    }
    public void setT26 (Date aT26) {
        this.t26 = aT26;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o27")
    public Date getT27 () {
        return this.t27;
    }
    public void setT27 (Date aT27) {
        this.t27 = aT27;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o28")
    public Date getT28 () {
        return this.t28;
    }
    public void setT28 (Date aT28) {
        this.t28 = aT28;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o29")
    public Date getT29 () {
        return this.t29;
    }
    public void setT29 (Date aT29) {
        this.t29 = aT29;
    }
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o30")
    public Date getT30 () {
        return this.t30;
    }
    public void setT30 (Date aT30) {
        this.t30 = aT30;
    }
    /**
     * Day 31 has a slot and a column even for months with fewer days. For such months it stays
     * null unless a caller sets it.
     */
    @Temporal (TemporalType.TIMESTAMP)
    @Column (name = "o31")
    public Date getT31 () {
        return this.t31;
    }
    public void setT31 (Date aT31) {
        this.t31 = aT31;
    }

    /**
     * ReflectionToStringBuilder reads the instance fields reflectively. The output therefore lists
     * them as t01 to t31, not by their column names o01 to o31, and shows null for unset days.
     */
    public String toString () {
        return new ReflectionToStringBuilder(this).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone () {
        try {
            // Object.clone gives a shallow copy, so the copy holds the same thirty-one Date
            // references. Mutating a Date through one object, for example with setTime, shows
            // through the other. Calling a setter on one object replaces the reference only in
            // that object.
            return super.clone();
        }catch(CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here. The checked
            // exception is rethrown as InternalError only to satisfy the compiler.
            throw new InternalError(e.getMessage());
        }
    }
}
