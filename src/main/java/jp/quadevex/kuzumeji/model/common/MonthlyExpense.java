/*
 * Holds twelve monthly expense amounts, e01 to e12, as an embeddable value and sums them in
 * getTotalExpense. It follows the same shape as MonthlyCashflow: amounts start at 0, setters may
 * store null, and the total counts null as 0 through nvl. Each getter is marked @Transient and is
 * checked by @Range against the inclusive span from minus one billion to plus one billion.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Range;

@Embeddable
public class MonthlyExpense implements Serializable, Cloneable {
    private static final long serialVersionUID = 6514409748643883290L;
    /**
     * Two fields share each line, in month order: e01 and e02, then e03 and e04, up to e11 and
     * e12. The 0L initializers make a new object's total 0.
     */
    private Long e01 = 0L; private Long e02 = 0L;
    private Long e03 = 0L; private Long e04 = 0L;
    private Long e05 = 0L; private Long e06 = 0L;
    private Long e07 = 0L; private Long e08 = 0L;
    private Long e09 = 0L; private Long e10 = 0L;
    private Long e11 = 0L; private Long e12 = 0L;

    /**
     * MonthlyExpense コンストラクタを有効にします。
     */
    public MonthlyExpense () {
    }

    /**
     * Both bounds are inclusive and negatives are allowed, so -1000000000 and 1000000000 pass
     * while 1000000001 fails. Null passes this check and is counted as 0 by the total.
     */
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE01 () {
        return this.e01;
    }
    public void setE01 (Long aE01) {
        this.e01 = aE01;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE02 () {
        return this.e02;
    }
    public void setE02 (Long aE02) {
        this.e02 = aE02;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE03 () {
        return this.e03;
    }
    public void setE03 (Long aE03) {
        this.e03 = aE03;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE04 () {
        return this.e04;
    }
    public void setE04 (Long aE04) {
        this.e04 = aE04;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE05 () {
        return this.e05;
    }
    public void setE05 (Long aE05) {
        this.e05 = aE05;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE06 () {
        return this.e06;
    }
    public void setE06 (Long aE06) {
        this.e06 = aE06;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE07 () {
        return this.e07;
    }
    public void setE07 (Long aE07) {
        this.e07 = aE07;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE08 () {
        return this.e08;
    }
    public void setE08 (Long aE08) {
        this.e08 = aE08;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE09 () {
        return this.e09;
    }
    public void setE09 (Long aE09) {
        this.e09 = aE09;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE10 () {
        return this.e10;
    }
    public void setE10 (Long aE10) {
        this.e10 = aE10;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE11 () {
        return this.e11;
    }
    public void setE11 (Long aE11) {
        this.e11 = aE11;
    }
    @Transient
    @Range (min = -1000000000, max = 1000000000, message = "0〜(+/-)10億の範囲です。")
    public Long getE12 () {
        return this.e12;
    }
    public void setE12 (Long aE12) {
        this.e12 = aE12;
    }

    /**
     * 経費合計金額を取得します。
     *
     * @return 経費合計金額
     */
    @Transient
    public Long getTotalExpense () {
        // Adds the twelve nvl results in two halves of six months. Example: e01 = 1200, e05 =
        // null, e12 = 300 and the rest 0 give 1200 + 0 + 300 = 1500. Values within the validated
        // range sum to at most 12 billion in magnitude, which a long holds. The running result is
        // boxed back into a Long.
        Long e = 0L;
        e += this.nvl(this.e01) + this.nvl(this.e02) + this.nvl(this.e03) + this.nvl(this.e04) + this.nvl(this.e05) + this.nvl(this.e06);
        e += this.nvl(this.e07) + this.nvl(this.e08) + this.nvl(this.e09) + this.nvl(this.e10) + this.nvl(this.e11) + this.nvl(this.e12);
        return e;
    }

    /**
     * 引数が nullの場合に 0を返します。
     * null以外の場合は引数を返却します。
     *
     * @param aNum null判定数値
     * @return aNumが nullの場合：0、上記以外：aNum
     */
    private long nvl (Long aNum) {
        // The null test runs before unboxing, so a month cleared with a null setter never throws
        // NullPointerException during totalling.
        return (aNum == null) ? 0L : aNum.longValue();
    }

    public String toString () {
        // Lists e01 to e12 with their current values and shows null for cleared months.
        return new ReflectionToStringBuilder(this).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone () {
        try {
            // The copy shares the twelve Long references. Long is immutable, so later setter calls
            // on either object change only that object.
            return super.clone();
        }catch(CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
