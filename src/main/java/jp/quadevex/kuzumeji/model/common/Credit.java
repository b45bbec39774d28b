/*
 * Embeddable credit and company profile data stored in the owning entity's row and exchanged
 * through CreditManager. It holds a company number, a credit flag with date, limit, rank, score
 * and type, capital, employee count, closing month, trading terms and three detail texts. Every
 * column is declared nullable. Only no and condition carry validation, a 100-character maximum
 * each.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;

@Embeddable
public class Credit implements Serializable, Cloneable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -4852304813876570230L;

    /** 商号番号. */
    private String no;

    /** 与信.  */
    private boolean provide = false;

    /** 年月日. */
    private Date ymd;

    /** 取引限度額. */
    private Long limit;

    /** 格付. */
    private String rank;

    /** 得点. */
    private String score;

    /** 区分. */
    private String type;

    /** 資本金. */
    private Long capital;

    /** 従業員数. */
    private Long number;

    /** 決算月. */
    private String closing;

    /** 取引条件. */
    private String condition;

    /** 手形明細. */
    private String ddBill;

    /** 入金明細. */
    private String ddIn;

    /** 出金明細. */
    private String ddOut;

    /**
     * 商号番号.
     *
     * @return String
     */
    @Column(name = "stock_no", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "\u6700\u5927100\u6587\u5b57\u9577\u3067\u3059\u3002")
    public String getNo() {
        // Mapped to stock_no rather than a credit_ column. A value longer than 100 characters
        // fails validation.
        return no;
    }

    /**
     * 商号番号.
     *
     * @param aNo
     *            String
     */
    public void setNo(final String aNo) {
        this.no = aNo;
    }

    /**
     * 与信.
     *
     * @return boolean
     */
    @Column(name = "credit_provide", unique = false, nullable = true, insertable = true, updatable = true)
    public boolean isProvide() {
        // The getter uses the is prefix, which property access accepts for a primitive boolean.
        // The value is false on a new object.
        return provide;
    }

    /**
     * 与信.
     *
     * @param aProvide boolean
     */
    public void setProvide(final boolean aProvide) {
        this.provide = aProvide;
    }

    /**
     * 取引限度額.
     *
     * @return Long
     */
    @Column(name = "credit_limit", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getLimit() {
        // A nullable Long, so a missing limit (null) and a limit of 0 are stored as different
        // values.
        return limit;
    }

    /**
     * 取引限度額.
     *
     * @param aLimit
     *            Long
     */
    public void setLimit(final Long aLimit) {
        this.limit = aLimit;
    }

    /**
     * 年月日.
     *
     * @return Date
     */
    @Column(name = "credit_ymd", unique = false, nullable = true, insertable = true, updatable = true)
    public Date getYmd() {
        // Maps to credit_ymd. The type is java.util.Date, so the stored value depends on the
        // column type the provider chooses.
        return ymd;
    }

    /**
     * 年月日.
     *
     * @param aYmd
     *            Date
     */
    public void setYmd(final Date aYmd) {
        this.ymd = aYmd;
    }

    /**
     * 格付.
     *
     * @return String
     */
    @Column(name = "credit_rank", unique = false, nullable = true, insertable = true, updatable = true)
    public String getRank() {
        // Free text with no validation in this class.
        return rank;
    }

    /**
     * 格付.
     *
     * @param aRank
     *            String
     */
    public void setRank(final String aRank) {
        this.rank = aRank;
    }

    /**
     * 得点.
     *
     * @return String
     */
    @Column(name = "credit_score", unique = false, nullable = true, insertable = true, updatable = true)
    public String getScore() {
        // Held as a String, so comparisons and sorting are textual. For example, "9" sorts after
        // "10".
        return score;
    }

    /**
     * 得点.
     *
     * @param aScore
     *            String
     */
    public void setScore(final String aScore) {
        this.score = aScore;
    }

    /**
     * 区分.
     *
     * @return String
     */
    @Column(name = "credit_type", unique = false, nullable = true, insertable = true, updatable = true)
    public String getType() {
        // Mapped to credit_type. Any String is accepted.
        return type;
    }

    /**
     * 区分.
     *
     * @param aType
     *            String
     */
    public void setType(final String aType) {
        this.type = aType;
    }

    /**
     * 資本金.
     *
     * @return Long
     */
    @Column(name = "capital", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getCapital() {
        // Mapped to the unprefixed column capital. A null here is distinct from 0.
        return capital;
    }

    /**
     * 資本金.
     *
     * @param aCapital
     *            Long
     */
    public void setCapital(final Long aCapital) {
        this.capital = aCapital;
    }

    /**
     * 従業員数.
     *
     * @return Long
     */
    @Column(name = "number_employee", unique = false, nullable = true, insertable = true, updatable = true)
    public Long getNumber() {
        // Mapped to number_employee. The name number is used only on the Java side.
        return number;
    }

    /**
     * 従業員数.
     *
     * @param aNumber
     *            Long
     */
    public void setNumber(final Long aNumber) {
        this.number = aNumber;
    }

    /**
     * 決算月.
     *
     * @return String
     */
    @Column(name = "closing_month", unique = false, nullable = true, insertable = true, updatable = true)
    public String getClosing() {
        // Stored as a String in closing_month, so no range of months is enforced here.
        return closing;
    }

    /**
     * 決算月.
     *
     * @param aClosing
     *            String
     */
    public void setClosing(final String aClosing) {
        this.closing = aClosing;
    }

    /**
     * 取引条件.
     *
     * @return String
     */
    @Column(name = "closing_condition", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "\u6700\u5927100\u6587\u5b57\u9577\u3067\u3059\u3002")
    public String getCondition() {
        // Mapped to closing_condition. Apart from no, this is the only field with a 100-character
        // limit.
        return condition;
    }

    /**
     * 取引条件.
     *
     * @param aCondition
     *            String
     */
    public void setCondition(final String aCondition) {
        this.condition = aCondition;
    }

    /**
     * 手形明細.
     *
     * @return String
     */
    @Column(name = "dd_bill", unique = false, nullable = true, insertable = true, updatable = true)
    public String getDdBill() {
        // One of three free-text detail fields, alongside ddIn and ddOut, with no length check in
        // this class.
        return ddBill;
    }

    /**
     * 手形明細.
     *
     * @param aDdBill
     *            String
     */
    public void setDdBill(final String aDdBill) {
        this.ddBill = aDdBill;
    }

    /**
     * 入金明細.
     *
     * @return String
     */
    @Column(name = "dd_in", unique = false, nullable = true, insertable = true, updatable = true)
    public String getDdIn() {
        // Mapped to dd_in without validation.
        return ddIn;
    }

    /**
     * 入金明細.
     *
     * @param aDdIn
     *            String
     */
    public void setDdIn(final String aDdIn) {
        this.ddIn = aDdIn;
    }

    /**
     * 出金明細.
     *
     * @return String
     */
    @Column(name = "dd_out", unique = false, nullable = true, insertable = true, updatable = true)
    public String getDdOut() {
        // Mapped to dd_out without validation.
        return ddOut;
    }

    /**
     * 出金明細.
     *
     * @param aDdOut
     *            String
     */
    public void setDdOut(final String aDdOut) {
        this.ddOut = aDdOut;
    }

    /**
     * {@inheritDoc}
     *
     * @return String
     */
    @Override
    public String toString() {
        // Renders all fields by reflection, including the primitive provide flag and any nulls.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * {@inheritDoc}
     *
     * @return Object
     */
    @Override
    public Object clone() {
        try {
            // The copy is shallow: ymd is the same Date object in both, so changing it in place
            // changes both. The other fields are immutable or primitive.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable. The checked exception is wrapped
            // so clone needs no throws clause.
            throw new InternalError(e.getMessage());
        }
    }
}
