/*
 * Embeddable own-company contact details with the same eight fields and rules as Bill, stored in
 * contact_ prefixed columns and exchanged through ContactManager's getContact and setContact.
 * Name, address and affiliation are capped at 100 characters and must contain no ASCII printable
 * or half-width katakana characters. Zip is capped at 8 characters, phone and fax at 20, and mail
 * and URL at 100, with no character pattern.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * Has no identity of its own; its columns sit in the embedding entity's row. The contact_ prefix
 * keeps them distinct from Bill's bill_ columns when both share one row.
 */
@Embeddable
public class Contact implements Serializable, Cloneable {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -4852304813876570230L;

    /** 連絡先名. */
    private String name;

    /** 郵便番号. */
    private String zip;

    /** 住所. */
    private String addr;

    /** 所属. */
    private String unit;

    /** 電話. */
    private String tel;

    /** FAX. */
    private String fax;

    /** メール. */
    private String mail;

    /** URL. */
    private String url;

    /**
     * 連絡先名.
     *
     * @return String
     */
    @Column(name = "contact_name", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "\u6700\u5927100\u6587\u5b57\u9577\u3067\u3059\u3002")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "\u5168\u89d2\u6587\u5b57\u306e\u307f\u3067\u3059\u3002")
    public String getName() {
        // Characters from space to tilde and from ｡ to ﾟ are rejected. A name in full-width
        // characters passes, while one that mixes in an ASCII letter, digit or space fails. An
        // empty string matches.
        return name;
    }

    /**
     * 連絡先名.
     *
     * @param aName
     *            String
     */
    public void setName(final String aName) {
        this.name = aName;
    }

    /**
     * 郵便番号.
     *
     * @return String
     */
    @Column(name = "contact_zip", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 8, message = "\u6700\u59278\u6587\u5b57\u9577\u3067\u3059\u3002")
    public String getZip() {
        // Only length is checked, so ASCII digits and hyphens are allowed. For example, 123-4567
        // is 8 characters and fits exactly.
        return zip;
    }

    /**
     * 郵便番号.
     *
     * @param aZip
     *            String
     */
    public void setZip(final String aZip) {
        this.zip = aZip;
    }

    /**
     * 住所.
     *
     * @return String
     */
    @Column(name = "contact_addr", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "\u6700\u5927100\u6587\u5b57\u9577\u3067\u3059\u3002")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "\u5168\u89d2\u6587\u5b57\u306e\u307f\u3067\u3059\u3002")
    public String getAddr() {
        // The full-width-only pattern covers the whole address, so ASCII digits in a house number
        // are rejected while full-width digits pass.
        return addr;
    }

    /**
     * 住所.
     *
     * @param aAddr
     *            String
     */
    public void setAddr(final String aAddr) {
        this.addr = aAddr;
    }

    /**
     * 所属.
     *
     * @return String
     */
    @Column(name = "contact_unit", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "\u6700\u5927100\u6587\u5b57\u9577\u3067\u3059\u3002")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "\u5168\u89d2\u6587\u5b57\u306e\u307f\u3067\u3059\u3002")
    public String getUnit() {
        // Affiliation follows the same 100-character, full-width-only rule as the name.
        return unit;
    }

    /**
     * 所属.
     *
     * @param aUnit
     *            String
     */
    public void setUnit(final String aUnit) {
        this.unit = aUnit;
    }

    /**
     * 電話.
     *
     * @return String
     */
    @Column(name = "contact_tel", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 20, message = "\u6700\u592720\u6587\u5b57\u9577\u3067\u3059\u3002")
    public String getTel() {
        // Capped at 20 characters with no pattern, so ASCII digits, hyphens and parentheses pass.
        return tel;
    }

    /**
     * 電話.
     *
     * @param aTel
     *            String
     */
    public void setTel(final String aTel) {
        this.tel = aTel;
    }

    /**
     * FAX.
     *
     * @return String
     */
    @Column(name = "contact_fax", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 20, message = "\u6700\u592720\u6587\u5b57\u9577\u3067\u3059\u3002")
    public String getFax() {
        return fax;
    }

    /**
     * FAX.
     *
     * @param aFax
     *            String
     */
    public void setFax(final String aFax) {
        this.fax = aFax;
    }

    /**
     * メール.
     *
     * @return String
     */
    @Column(name = "contact_mail", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "\u6700\u5927100\u6587\u5b57\u9577\u3067\u3059\u3002")
    public String getMail() {
        // Only the 100-character limit applies; the mail format is not checked here.
        return mail;
    }

    /**
     * メール.
     *
     * @param aMail
     *            String
     */
    public void setMail(final String aMail) {
        this.mail = aMail;
    }

    /**
     * URL.
     *
     * @return String
     */
    @Column(name = "contact_url", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "\u6700\u5927100\u6587\u5b57\u9577\u3067\u3059\u3002")
    public String getUrl() {
        // Only the length is validated, not the URL's form.
        return url;
    }

    /**
     * URL.
     *
     * @param aUrl
     *            String
     */
    public void setUrl(final String aUrl) {
        this.url = aUrl;
    }

    /**
     * {@inheritDoc}
     *
     * @return String
     */
    @Override
    public String toString() {
        // Renders every field by reflection, including nulls.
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
            // The copy is shallow, but all eight fields are immutable Strings, so the copy and the
            // original stay independent.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable. The wrap lets clone omit a throws
            // clause.
            throw new InternalError(e.getMessage());
        }
    }
}
