/*
 * Embeddable holding twelve monthly work-hour values, t01 to t12, as Doubles, with getTotalTime
 * summing them. All getters, getTotalTime included, are @Transient, so under property access
 * nothing is mapped to a column. getTotalTime reads the fields through nvl, which turns a null
 * slot into 0.0, so the total stays defined even after a setter has stored null.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 月別工数：貼り付け用ワーク。
 */
@Embeddable
public class MonthlyTime implements Serializable, Cloneable {
    private static final long serialVersionUID = -158092847045414605L;
    /**
     * Each slot starts at 0.0 so an untouched month adds nothing to the total.
     */
    private Double t01 = 0.0;
    private Double t02 = 0.0;
    private Double t03 = 0.0;
    private Double t04 = 0.0;
    private Double t05 = 0.0;
    private Double t06 = 0.0;
    private Double t07 = 0.0;
    private Double t08 = 0.0;
    private Double t09 = 0.0;
    private Double t10 = 0.0;
    private Double t11 = 0.0;
    private Double t12 = 0.0;

    /**
     * MonthlyTime コンストラクタを有効にします。
     */
    public MonthlyTime () {
    }

    @Transient
    public Double getT01 () {
        return this.t01;
    }
    public void setT01 (Double aT01) {
        this.t01 = aT01;
    }
    @Transient
    public Double getT02 () {
        return this.t02;
    }
    public void setT02 (Double aT02) {
        this.t02 = aT02;
    }
    @Transient
    public Double getT03 () {
        return this.t03;
    }
    public void setT03 (Double aT03) {
        this.t03 = aT03;
    }
    @Transient
    public Double getT04 () {
        return this.t04;
    }
    public void setT04 (Double aT04) {
        this.t04 = aT04;
    }
    @Transient
    public Double getT05 () {
        return this.t05;
    }
    public void setT05 (Double aT05) {
        this.t05 = aT05;
    }
    @Transient
    public Double getT06 () {
        return this.t06;
    }
    public void setT06 (Double aT06) {
        this.t06 = aT06;
    }
    @Transient
    public Double getT07 () {
        return this.t07;
    }
    public void setT07 (Double aT07) {
        this.t07 = aT07;
    }
    @Transient
    public Double getT08 () {
        return this.t08;
    }
    public void setT08 (Double aT08) {
        this.t08 = aT08;
    }
    @Transient
    public Double getT09 () {
        return this.t09;
    }
    public void setT09 (Double aT09) {
        this.t09 = aT09;
    }
    @Transient
    public Double getT10 () {
        return this.t10;
    }
    public void setT10 (Double aT10) {
        this.t10 = aT10;
    }
    @Transient
    public Double getT11 () {
        return this.t11;
    }
    public void setT11 (Double aT11) {
        this.t11 = aT11;
    }
    @Transient
    public Double getT12 () {
        return this.t12;
    }
    public void setT12 (Double aT12) {
        this.t12 = aT12;
    }

    /**
     * 工数合計を取得します。
     *
     * @return 工数合計
     */
    @Transient
    public Double getTotalTime () {
        // Example: t01 = 1.5, t02 = null, t03 = 2.0 and the rest 0.0 gives 1.5 + 0 + 2.0 = 3.5.
        Double t = 0.0;
        // Each half is summed as primitive doubles first and only then added to the boxed t, so a
        // null field is never unboxed directly.
        t += this.nvl(this.t01) + this.nvl(this.t02) + this.nvl(this.t03) + this.nvl(this.t04) + this.nvl(this.t05) + this.nvl(this.t06);
        t += this.nvl(this.t07) + this.nvl(this.t08) + this.nvl(this.t09) + this.nvl(this.t10) + this.nvl(this.t11) + this.nvl(this.t12);
        return t;
    }

    /**
     * 引数が nullの場合に 0を返します。
     * null以外の場合は引数を返却します。
     *
     * @param aNum null判定数値
     * @return aNumが nullの場合：0、上記以外：aNum
     */
    private double nvl (Double aNum) {
        // Unboxes only after the null check; calling doubleValue on a null Double would throw
        // NullPointerException.
        return (aNum == null) ? 0.0 : aNum.doubleValue();
    }

    public String toString () {
        return new ReflectionToStringBuilder(this).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone () {
        // Double values are immutable, so the shallow copy shares nothing that can change under
        // the original.
        try {
            return super.clone();
        }catch(CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
