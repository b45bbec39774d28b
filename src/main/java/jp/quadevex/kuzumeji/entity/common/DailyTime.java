/*
 * Holds one Double per slot, t01 through t31, as a value embedded in an owning JPA entity. Each
 * slot maps to a column of the same name, and getTotalTime derives the sum of all of them. Callers
 * fill slots through the setters, and getTotalTime reads the fields directly, passing each through
 * nvl, so it reflects whatever was last set, nulls included. The mapping annotations sit on the
 * getters rather than on the fields. Adding a slot needs a field, a getter and setter pair with
 * its column, and a term in the sum; toString and clone pick up new fields on their own.
 */
package jp.quadevex.kuzumeji.entity.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

@Embeddable
public class DailyTime implements Serializable, Cloneable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old id fail to deserialize.
     */
    private static final long serialVersionUID = 6943886792426521409L;
    /**
     * Every slot starts at 0.0 rather than null, so a freshly built instance already satisfies the
     * non-null column declarations and sums to 0.0.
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
    private Double t13 = 0.0;
    private Double t14 = 0.0;
    private Double t15 = 0.0;
    private Double t16 = 0.0;
    private Double t17 = 0.0;
    private Double t18 = 0.0;
    private Double t19 = 0.0;
    private Double t20 = 0.0;
    private Double t21 = 0.0;
    private Double t22 = 0.0;
    private Double t23 = 0.0;
    private Double t24 = 0.0;
    private Double t25 = 0.0;
    private Double t26 = 0.0;
    private Double t27 = 0.0;
    private Double t28 = 0.0;
    private Double t29 = 0.0;
    private Double t30 = 0.0;
    private Double t31 = 0.0;

    /**
     * Maps the getter to column t01 as a non-null, non-unique column written on both insert and
     * update; the same mapping repeats for each slot up to t31, with the slot name as the column
     * name.
     */
    @Column(name = "t01", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT01() { return t01; }
    /**
     * Setters store the given value as is; there is no null check here, and getTotalTime counts a
     * null slot as 0.0.
     */
    public void setT01(final Double aT01) { t01 = aT01; }

    @Column(name = "t02", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT02() { return t02; }
    public void setT02(final Double aT02) { t02 = aT02; }

    @Column(name = "t03", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT03() { return t03; }
    public void setT03(final Double aT03) { t03 = aT03; }

    @Column(name = "t04", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT04() { return t04; }
    public void setT04(final Double aT04) { t04 = aT04; }

    @Column(name = "t05", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT05() { return t05; }
    public void setT05(final Double aT05) { t05 = aT05; }

    @Column(name = "t06", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT06() { return t06; }
    public void setT06(final Double aT06) { t06 = aT06; }

    @Column(name = "t07", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT07() { return t07; }
    public void setT07(final Double aT07) { t07 = aT07; }

    @Column(name = "t08", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT08() { return t08; }
    public void setT08(final Double aT08) { t08 = aT08; }

    @Column(name = "t09", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT09() { return t09; }
    public void setT09(final Double aT09) { t09 = aT09; }

    @Column(name = "t10", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT10() { return t10; }
    public void setT10(final Double aT10) { t10 = aT10; }

    @Column(name = "t11", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT11() { return t11; }
    public void setT11(final Double aT11) { t11 = aT11; }

    @Column(name = "t12", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT12() { return t12; }
    public void setT12(final Double aT12) { t12 = aT12; }

    @Column(name = "t13", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT13() { return t13; }
    public void setT13(final Double aT13) { t13 = aT13; }

    @Column(name = "t14", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT14() { return t14; }
    public void setT14(final Double aT14) { t14 = aT14; }

    @Column(name = "t15", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT15() { return t15; }
    public void setT15(final Double aT15) { t15 = aT15; }

    @Column(name = "t16", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT16() { return t16; }
    public void setT16(final Double aT16) { t16 = aT16; }

    @Column(name = "t17", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT17() { return t17; }
    public void setT17(final Double aT17) { t17 = aT17; }

    @Column(name = "t18", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT18() { return t18; }
    public void setT18(final Double aT18) { t18 = aT18; }

    @Column(name = "t19", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT19() { return t19; }
    public void setT19(final Double aT19) { t19 = aT19; }

    @Column(name = "t20", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT20() { return t20; }
    public void setT20(final Double aT20) { t20 = aT20; }

    @Column(name = "t21", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT21() { return t21; }
    public void setT21(final Double aT21) { t21 = aT21; }

    @Column(name = "t22", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT22() { return t22; }
    public void setT22(final Double aT22) { t22 = aT22; }

    @Column(name = "t23", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT23() { return t23; }
    public void setT23(final Double aT23) { t23 = aT23; }

    @Column(name = "t24", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT24() { return t24; }
    public void setT24(final Double aT24) { t24 = aT24; }

    @Column(name = "t25", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT25() { return t25; }
    public void setT25(final Double aT25) { t25 = aT25; }

    @Column(name = "t26", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT26() { return t26; }
    public void setT26(final Double aT26) { t26 = aT26; }

    @Column(name = "t27", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT27() { return t27; }
    public void setT27(final Double aT27) { t27 = aT27; }

    @Column(name = "t28", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT28() { return t28; }
    public void setT28(final Double aT28) { t28 = aT28; }

    @Column(name = "t29", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT29() { return t29; }
    public void setT29(final Double aT29) { t29 = aT29; }

    @Column(name = "t30", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT30() { return t30; }
    public void setT30(final Double aT30) { t30 = aT30; }

    @Column(name = "t31", unique = false, nullable = false, insertable = true, updatable = true)
    public Double getT31() { return t31; }
    public void setT31(final Double aT31) { t31 = aT31; }

    /**
     * Marked transient so the derived sum is not mapped to a column; it is recomputed from the 31
     * slots on every call.
     */
    @Transient
    public Double getTotalTime() {
        Double t = 0.0;
        // Terms are added in three rows of ten, each row summed first and then added to the
        // running total, followed by t31. For example, t01 = 7.5 and t02 = 8.0 with all others 0.0
        // give 15.5. Because doubles round, regrouping the terms can change the last bits of the
        // result.
        t += nvl(t01)+nvl(t02)+nvl(t03)+nvl(t04)+nvl(t05)+nvl(t06)+nvl(t07)+nvl(t08)+nvl(t09)+nvl(t10);
        t += nvl(t11)+nvl(t12)+nvl(t13)+nvl(t14)+nvl(t15)+nvl(t16)+nvl(t17)+nvl(t18)+nvl(t19)+nvl(t20);
        t += nvl(t21)+nvl(t22)+nvl(t23)+nvl(t24)+nvl(t25)+nvl(t26)+nvl(t27)+nvl(t28)+nvl(t29)+nvl(t30);
        t += nvl(t31);
        // The total is returned boxed and is never null, even when every slot is null.
        return t;
    }
    /**
     * Turns a null slot into 0.0 so that unboxing during the sum cannot throw
     * NullPointerException.
     */
    private double nvl(final Double aNum) { return aNum == null ? 0.0 : aNum.doubleValue(); }

    public String toString() {
        // Builds the text by reflecting over the declared fields, so all 31 slot values appear in
        // the output.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Clone DailyTimeクラスの浅いコピー
     */
    public Object clone() {
        try {
            // Object.clone copies each field reference. Double values are immutable and the
            // setters replace the reference, so changing a slot on the copy leaves the original
            // untouched.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this checked exception cannot occur here; it is
            // rethrown unchecked so that clone needs no throws clause.
            throw new InternalError(e.getMessage());
        }
    }
}
