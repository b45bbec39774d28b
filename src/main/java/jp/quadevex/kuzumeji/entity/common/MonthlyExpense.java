/*
 * Holds twelve Long amounts, e01 through e12, as a value embeddable in an owning JPA entity, and
 * getTotalExpense sums them. Each getter carries a validation range of plus or minus one billion,
 * and a null slot adds nothing to the total.
 */
package jp.quadevex.kuzumeji.entity.common;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Range;

@Embeddable
public class MonthlyExpense implements Serializable, Cloneable {
    private static final long serialVersionUID = 6514409748643883290L;
    /**
     * Slots default to 0 instead of null, so an untouched instance totals 0.
     */
    private Long e01 = 0L;
    private Long e02 = 0L;
    private Long e03 = 0L;
    private Long e04 = 0L;
    private Long e05 = 0L;
    private Long e06 = 0L;
    private Long e07 = 0L;
    private Long e08 = 0L;
    private Long e09 = 0L;
    private Long e10 = 0L;
    private Long e11 = 0L;
    private Long e12 = 0L;

    /**
     * The bound is enforced only when validation runs on the bean; the setters store any value,
     * null included. Each slot through e12 repeats this transient, ranged getter.
     */
    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE01() { return e01; }
    public void setE01(final Long aE01) { e01 = aE01; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE02() { return e02; }
    public void setE02(final Long aE02) { e02 = aE02; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE03() { return e03; }
    public void setE03(final Long aE03) { e03 = aE03; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE04() { return e04; }
    public void setE04(final Long aE04) { e04 = aE04; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE05() { return e05; }
    public void setE05(final Long aE05) { e05 = aE05; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE06() { return e06; }
    public void setE06(final Long aE06) { e06 = aE06; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE07() { return e07; }
    public void setE07(final Long aE07) { e07 = aE07; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE08() { return e08; }
    public void setE08(final Long aE08) { e08 = aE08; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE09() { return e09; }
    public void setE09(final Long aE09) { e09 = aE09; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE10() { return e10; }
    public void setE10(final Long aE10) { e10 = aE10; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE11() { return e11; }
    public void setE11(final Long aE11) { e11 = aE11; }

    @Transient
    @Range(min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE12() { return e12; }
    public void setE12(final Long aE12) { e12 = aE12; }

    @Transient
    public Long getTotalExpense() {
        Long e = 0L;
        // If every slot passes validation, the sum lies within plus or minus 12,000,000,000 and
        // cannot overflow long. For example, e01 = 500 and e02 = null, with the rest 0, give 500.
        e += nvl(e01)+nvl(e02)+nvl(e03)+nvl(e04)+nvl(e05)+nvl(e06)+nvl(e07)+nvl(e08)+nvl(e09)+nvl(e10)+nvl(e11)+nvl(e12);
        return e;
    }
    /**
     * Treats a null slot as 0 so that unboxing in the sum cannot throw NullPointerException.
     */
    private long nvl(final Long aNum) { return aNum == null ? 0L : aNum.longValue(); }

    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Clone MonthlyExpenseクラスの浅いコピー
     */
    public Object clone() {
        try {
            // Copies each field reference. Because Long is immutable and the setters swap
            // references, edits to the copy do not reach the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice because the class implements Cloneable; the checked
            // exception is rethrown as an unchecked error.
            throw new InternalError(e.getMessage());
        }
    }
}
