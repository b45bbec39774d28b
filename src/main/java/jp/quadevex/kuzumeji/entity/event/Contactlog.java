/*
 * Maps one row of e.contactlog: a dated entry with a status and an optional note, tied to a
 * Company. JPA uses property access through the annotated getters, with an identity-generated id
 * and optimistic locking on verno. An embedded History is exposed through HistoryManager, and
 * EntityListenerCallback is registered as the listener. Hibernate Validator annotations limit the
 * length and the character set of note.
 */
package jp.quadevex.kuzumeji.entity.event;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.resource.Company;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

@Entity
@Table(name = "contactlog", schema = "e", uniqueConstraints = {
})
@EntityListeners(EntityListenerCallback.class)
public class Contactlog implements Serializable, Cloneable, HistoryManager {
    private static final long serialVersionUID = -3251990838355488435L;

    private Long id;
    private Company company;
    private Date ymd;
    private String sts;
    private String note;
    private Long verno;
    private History history;

    public Contactlog() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        return this.id;
    }

    public void setId(Long aId) {
        this.id = aId;
    }

    // The join matches company_no to Company.no, not to its id. nullable false means each log must
    // name a company, and the REFRESH cascade reloads that company whenever the log is refreshed.
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "company_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
    public Company getCompany() {
        return this.company;
    }

    public void setCompany(Company aCompany) {
        this.company = aCompany;
    }

    // TemporalType.DATE keeps only the calendar date, so any time of day carried by the Date is
    // dropped when it is stored.
    @Temporal(TemporalType.DATE)
    @Column(name = "ymd", unique = false, nullable = false, insertable = true, updatable = true)
    public Date getYmd() {
    	return this.ymd;
    }

    public void setYmd(Date aCompanyHistYmd) {
    	this.ymd = aCompanyHistYmd;
    }
    
    // sts carries no length or pattern constraint here; only the column's non-null rule limits it.
    @Column(name = "sts", unique = false, nullable = false, insertable = true, updatable = true)
    public String getSts() {
    	return this.sts;
    }

    public void setSts(String aSts) {
    	this.sts = aSts;
    }

    // The pattern rejects any character in the printable ASCII range from space to tilde or in the
    // half-width katakana range. For example, "ab" fails while full-width text passes. Length caps
    // the note at 100 characters.
    @Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 100, message = "最大100文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getNote() {
    	return this.note;
    }

    public void setNote(String note) {
    	this.note = note;
    }

    // Each update increments verno, and a flush against a row whose verno has since changed fails
    // instead of overwriting it.
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        return this.verno;
    }

    public void setVerno(Long aVerno) {
        this.verno = aVerno;
    }

    @Override
    @Embedded
    public History getHistory() {
        return this.history;
    }

    @Override
    public void setHistory(History aHistory) {
        this.history = aHistory;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

	// This is a shallow copy, so company and history stay shared with the original object.
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}
}
