/*
 * Embeddable group of deal attributes stored in biz_ prefixed columns of the owning entity's row
 * and exchanged through BizManager's getBiz and setBiz. All eight fields are nullable Strings.
 * Only folder carries a validation rule, a 100-character maximum, so every other field is bounded
 * only by its column definition.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;

/**
 * Has no identity or table of its own. Each entity that embeds it stores its own copy of these
 * eight columns.
 */
@Embeddable
public class Biz implements Serializable, Cloneable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1742141931751859796L;

    /** 主題. */
    private String theme;

    /** 種類. */
    private String type;

    /** 商材. */
    private String product;

    /** 優先度. */
    private String priority;

    /** 状態. */
    private String sts;

    /** 受注確度. */
    private String order;

    /** フォルダ. */
    private String folder;

    /** ロスト理由. */
    private String lost;

    /**
     * 主題.
     *
     * @return String
     */
    @Column(name = "biz_theme", unique = false, nullable = true, insertable = true, updatable = true)
    public String getTheme() {
        return theme;
    }

    /**
     * 主題.
     *
     * @param aTheme
     *            String
     */
    public void setTheme(final String aTheme) {
        this.theme = aTheme;
    }

    /**
     * 種類.
     *
     * @return String
     */
    @Column(name = "biz_type", unique = false, nullable = true, insertable = true, updatable = true)
    public String getType() {
        // Stored as a free-form String. Nothing in this class limits type, sts or order to a fixed
        // set of values.
        return type;
    }

    /**
     * 種類.
     *
     * @param aType
     *            String
     */
    public void setType(final String aType) {
        this.type = aType;
    }

    /**
     * 商材.
     *
     * @return String
     */
    @Column(name = "biz_product", unique = false, nullable = true, insertable = true, updatable = true)
    public String getProduct() {
        return product;
    }

    /**
     * 商材.
     *
     * @param aProduct
     *            String
     */
    public void setProduct(final String aProduct) {
        this.product = aProduct;
    }

    /**
     * 優先度.
     *
     * @return String
     */
    @Column(name = "biz_priority", unique = false, nullable = true, insertable = true, updatable = true)
    public String getPriority() {
        return priority;
    }

    /**
     * 優先度.
     *
     * @param aPriority
     *            String
     */
    public void setPriority(final String aPriority) {
        this.priority = aPriority;
    }

    /**
     * 状態.
     *
     * @return String
     */
    @Column(name = "biz_sts", unique = false, nullable = true, insertable = true, updatable = true)
    public String getSts() {
        return sts;
    }

    /**
     * 状態.
     *
     * @param aSts
     *            String
     */
    public void setSts(final String aSts) {
        this.sts = aSts;
    }

    /**
     * 受注確度.
     *
     * @return String
     */
    @Column(name = "biz_order", unique = false, nullable = true, insertable = true, updatable = true)
    public String getOrder() {
        // With the biz_ prefix the column is biz_order, so the SQL keyword ORDER never appears as
        // a bare column name.
        return order;
    }

    /**
     * 受注確度.
     *
     * @param aOrder
     *            String
     */
    public void setOrder(final String aOrder) {
        this.order = aOrder;
    }

    /**
     * フォルダ.
     *
     * @return String
     */
    @Column(name = "biz_folder", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "\u6700\u5927100\u6587\u5b57\u9577\u3067\u3059\u3002")
    public String getFolder() {
        // This is the only validated field. A 101-character folder fails validation, while one of
        // exactly 100 characters passes.
        return folder;
    }

    /**
     * フォルダ.
     *
     * @param aFolder
     *            String
     */
    public void setFolder(final String aFolder) {
        this.folder = aFolder;
    }

    /**
     * ロスト理由.
     *
     * @return String
     */
    @Column(name = "biz_lost", unique = false, nullable = true, insertable = true, updatable = true)
    public String getLost() {
        // Free text with no length check in this class.
        return lost;
    }

    /**
     * ロスト理由.
     *
     * @param aLost
     *            String
     */
    public void setLost(final String aLost) {
        this.lost = aLost;
    }

    /**
     * {@inheritDoc}
     *
     * @return String
     */
    @Override
    public String toString() {
        // Renders all eight fields by reflection, nulls included.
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
            // The copy is shallow, but all fields are immutable Strings, so the copy can be
            // changed without touching the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while Cloneable is implemented. The checked exception is wrapped so
            // clone declares no throws clause.
            throw new InternalError(e.getMessage());
        }
    }
}
