/*
 * Holds twelve monthly amounts, m01 to m12, as an embeddable value and totals them in
 * getTotalMoney. Every amount starts at 0, but a setter may store null, so the total reads each
 * amount through nvl, which counts null as 0. Each getter is marked @Transient and carries a
 * Hibernate Validator @Range check from minus one billion to plus one billion inclusive.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Range;

@Embeddable
public class MonthlyCashflow implements Serializable, Cloneable {
    private static final long serialVersionUID = 4537436695107949970L;
    /**
     * Starting at 0L rather than null means a fresh object totals 0 and each getter returns 0
     * until it is set. Setters can still replace a value with null.
     */
    private Long m01 = 0L;
    private Long m02 = 0L;
    private Long m03 = 0L;
    private Long m04 = 0L;
    private Long m05 = 0L;
    private Long m06 = 0L;
    private Long m07 = 0L;
    private Long m08 = 0L;
    private Long m09 = 0L;
    private Long m10 = 0L;
    private Long m11 = 0L;
    private Long m12 = 0L;

    /**
     * MonthlyCashflow コンストラクタを有効にします。
     */
    public MonthlyCashflow () {
    }

    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM01 () {
        return this.m01;
    }
    public void setM01 (Long aM01) {
        this.m01 = aM01;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM02 () {
        return this.m02;
    }
    public void setM02 (Long aM02) {
        this.m02 = aM02;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM03 () {
        return this.m03;
    }
    public void setM03 (Long aM03) {
        this.m03 = aM03;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM04 () {
        return this.m04;
    }
    public void setM04 (Long aM04) {
        this.m04 = aM04;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM05 () {
        return this.m05;
    }
    public void setM05 (Long aM05) {
        this.m05 = aM05;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM06 () {
        return this.m06;
    }
    public void setM06 (Long aM06) {
        this.m06 = aM06;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM07 () {
        return this.m07;
    }
    public void setM07 (Long aM07) {
        this.m07 = aM07;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM08 () {
        return this.m08;
    }
    public void setM08 (Long aM08) {
        this.m08 = aM08;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM09 () {
        return this.m09;
    }
    public void setM09 (Long aM09) {
        this.m09 = aM09;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM10 () {
        return this.m10;
    }
    public void setM10 (Long aM10) {
        this.m10 = aM10;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM11 () {
        return this.m11;
    }
    public void setM11 (Long aM11) {
        this.m11 = aM11;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM12 () {
        return this.m12;
    }
    public void setM12 (Long aM12) {
        this.m12 = aM12;
    }

    @Transient
    public Long getTotalMoney () {
        // The sum is built in two six-month halves and held in a boxed Long. Example: m01 = 500,
        // m02 = null, m03 = -200 and the rest 0 give 500 + 0 - 200 = 300. With every amount inside
        // the validated range, the sum stays within ±12 billion, well inside the long range.
        Long m = 0L;
        m += this.nvl(this.m01) + this.nvl(this.m02) + this.nvl(this.m03) + this.nvl(this.m04) + this.nvl(this.m05) + this.nvl(this.m06);
        m += this.nvl(this.m07) + this.nvl(this.m08) + this.nvl(this.m09) + this.nvl(this.m10) + this.nvl(this.m11) + this.nvl(this.m12);
        return m;
    }

    /**
     * Returns a primitive, so the additions above run in long arithmetic and a null month never
     * causes an unboxing NullPointerException.
     */
    private long nvl (Long aNum) {
        return (aNum == null) ? 0L : aNum.longValue();
    }

    public String toString () {
        return new ReflectionToStringBuilder(this).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone () {
        // The copy shares the twelve Long references. Long is immutable, so a setter call on
        // either object changes only that object.
        try {
            return super.clone();
        }catch(CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
