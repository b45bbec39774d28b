/*
 * Embeddable row of a monthly profit-and-loss table: a category string cat plus twelve Long
 * amounts, pl01 to pl12. Every getter is @Transient, so under property access none of the values
 * is mapped to a column. The amounts start at 0L, so a fresh row reads as all zeros rather than
 * nulls, while cat starts null.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 月別損益（PL）の1行。
 */
@Embeddable
public class MonthlyProfitLoss implements Serializable, Cloneable {
    private static final long serialVersionUID = -7973436077787560320L;
    /**
     * Free-form label for the row; nothing here restricts its value or requires it to be set.
     */
    private String cat;
    /**
     * Boxed Long initialised to 0L; a setter can still store null, and unlike MonthlyTime nothing
     * here substitutes zero, so callers doing arithmetic on a slot must handle null themselves.
     */
    private Long pl01 = 0L;
    private Long pl02 = 0L;
    private Long pl03 = 0L;
    private Long pl04 = 0L;
    private Long pl05 = 0L;
    private Long pl06 = 0L;
    private Long pl07 = 0L;
    private Long pl08 = 0L;
    private Long pl09 = 0L;
    private Long pl10 = 0L;
    private Long pl11 = 0L;
    private Long pl12 = 0L;

    /**
     * MonthlyProfitLoss コンストラクタを有効にします。
     */
    public MonthlyProfitLoss () {
    }

    @Transient
    public String getCat () {
        return this.cat;
    }
    public void setCat (String aCat) {
        this.cat = aCat;
    }
    @Transient
    public Long getPl01 () {
        return this.pl01;
    }
    public void setPl01 (Long aPl01) {
        this.pl01 = aPl01;
    }
    @Transient
    public Long getPl02 () {
        return this.pl02;
    }
    public void setPl02 (Long aPl02) {
        this.pl02 = aPl02;
    }
    @Transient
    public Long getPl03 () {
        return this.pl03;
    }
    public void setPl03 (Long aPl03) {
        this.pl03 = aPl03;
    }
    @Transient
    public Long getPl04 () {
        return this.pl04;
    }
    public void setPl04 (Long aPl04) {
        this.pl04 = aPl04;
    }
    @Transient
    public Long getPl05 () {
        return this.pl05;
    }
    public void setPl05 (Long aPl05) {
        this.pl05 = aPl05;
    }
    @Transient
    public Long getPl06 () {
        return this.pl06;
    }
    public void setPl06 (Long aPl06) {
        this.pl06 = aPl06;
    }
    @Transient
    public Long getPl07 () {
        return this.pl07;
    }
    public void setPl07 (Long aPl07) {
        this.pl07 = aPl07;
    }
    @Transient
    public Long getPl08 () {
        return this.pl08;
    }
    public void setPl08 (Long aPl08) {
        this.pl08 = aPl08;
    }
    @Transient
    public Long getPl09 () {
        return this.pl09;
    }
    public void setPl09 (Long aPl09) {
        this.pl09 = aPl09;
    }
    @Transient
    public Long getPl10 () {
        return this.pl10;
    }
    public void setPl10 (Long aPl10) {
        this.pl10 = aPl10;
    }
    @Transient
    public Long getPl11 () {
        return this.pl11;
    }
    public void setPl11 (Long aPl11) {
        this.pl11 = aPl11;
    }
    @Transient
    public Long getPl12 () {
        return this.pl12;
    }
    public void setPl12 (Long aPl12) {
        this.pl12 = aPl12;
    }

    /**
     * Prints cat and the twelve amounts by reflection, which is handy for logging a whole row at
     * once.
     */
    public String toString () {
        return new ReflectionToStringBuilder(this).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone () {
        // Every field is a String or a Long, both immutable, so the shallow copy from super.clone
        // is fully independent of the original.
        try {
            return super.clone();
        }catch(CloneNotSupportedException e) {
            // Unreachable while Cloneable is implemented; the checked exception is wrapped so
            // clone needs no throws clause.
            throw new InternalError(e.getMessage());
        }
    }
}
