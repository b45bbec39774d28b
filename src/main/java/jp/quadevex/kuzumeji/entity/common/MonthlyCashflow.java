/*
 * Holds twelve Long amounts, m01 through m12, as a value embeddable in an owning JPA entity, and
 * derives their sum in getTotalMoney. Each getter carries a validation range of plus or minus one
 * billion, and null slots count as zero in the total.
 */
package jp.quadevex.kuzumeji.entity.common;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Range;

@Embeddable
public class MonthlyCashflow implements Serializable, Cloneable {
    private static final long serialVersionUID = 4537436695107949970L;
    /**
     * Every slot starts at 0 rather than null, so a new instance totals 0.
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
     * The range applies only when the bean is validated; the setters accept any value or null. The
     * same transient, ranged getter repeats for each slot through m12.
     */
    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM01() { return m01; }
    public void setM01(final Long aM01) { m01 = aM01; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM02() { return m02; }
    public void setM02(final Long aM02) { m02 = aM02; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM03() { return m03; }
    public void setM03(final Long aM03) { m03 = aM03; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM04() { return m04; }
    public void setM04(final Long aM04) { m04 = aM04; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM05() { return m05; }
    public void setM05(final Long aM05) { m05 = aM05; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM06() { return m06; }
    public void setM06(final Long aM06) { m06 = aM06; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM07() { return m07; }
    public void setM07(final Long aM07) { m07 = aM07; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM08() { return m08; }
    public void setM08(final Long aM08) { m08 = aM08; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM09() { return m09; }
    public void setM09(final Long aM09) { m09 = aM09; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM10() { return m10; }
    public void setM10(final Long aM10) { m10 = aM10; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM11() { return m11; }
    public void setM11(final Long aM11) { m11 = aM11; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getM12() { return m12; }
    public void setM12(final Long aM12) { m12 = aM12; }

    @Transient
    public Long getTotalMoney() {
        Long m = 0L;
        // With every slot inside the validated range, the total stays within plus or minus
        // 12,000,000,000, well inside the range of long. For example, m01 = 100, m02 = -30 and m03
        // = null, with the rest 0, give 70.
        m += nvl(m01)+nvl(m02)+nvl(m03)+nvl(m04)+nvl(m05)+nvl(m06)+nvl(m07)+nvl(m08)+nvl(m09)+nvl(m10)+nvl(m11)+nvl(m12);
        return m;
    }
    /**
     * Maps a null slot to 0 so that unboxing during the sum cannot throw NullPointerException.
     */
    private long nvl(final Long aNum) { return aNum == null ? 0L : aNum.longValue(); }

    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Clone MonthlyCashflowクラスの浅いコピー
     */
    public Object clone() {
        try {
            // Performs a field-by-field copy. Long values are immutable and the setters replace
            // the reference, so changing a slot on the copy leaves the original unchanged.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this path is not reached in practice; the checked
            // exception becomes an unchecked error.
            throw new InternalError(e.getMessage());
        }
    }
}
