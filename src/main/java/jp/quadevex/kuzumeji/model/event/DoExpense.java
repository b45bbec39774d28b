/*
 * Persists one expense entry under a Do record as a JPA entity in table do_expense of schema e. It
 * holds a category, a date, an item and an amount, some optional free-text fields, and links to a
 * Person and a Company. Mapping annotations sit on the getters, so the provider reads and writes
 * state through these accessor pairs rather than through the fields. The verno version column
 * guards concurrent edits, and History is embedded through the HistoryManager accessors.
 */
package jp.quadevex.kuzumeji.model.event;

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
import jp.quadevex.kuzumeji.model.resource.Person;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * EntityListenerCallback receives this entity's lifecycle callbacks; uniqueConstraints is empty,
 * so only the id column is declared unique.
 */
@Entity
@Table(name = "do_expense", schema = "e", uniqueConstraints = {})
@EntityListeners(EntityListenerCallback.class)
public class DoExpense implements Serializable, Cloneable, HistoryManager {

	private static final long serialVersionUID = -8145138917930164715L;
	private Long id;
	private Do doit;
	private String cat;
	private Date ymd;
	private String item;
	private String name;
	private String place;
	private Long cost;
	private String no;
	private String note;
	private Person partner;
	private Company purchase;
	private Long verno;
	private History history;

	public DoExpense() {
	}

	// The database assigns the id on insert (IDENTITY), so a new instance keeps a null id until it
	// is flushed.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public Long getId() {
		return this.id;
	}

	public void setId(Long aId) {
		this.id = aId;
	}

	// Every expense must point at a Do row through do_id. That Do is loaded eagerly with the
	// expense, and only refresh cascades to it, so persisting or removing the expense leaves the
	// Do untouched.
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "do_id", referencedColumnName = "id", unique = false, nullable = false, insertable = true, updatable = true)
	public Do getDoit() {
		return doit;
	}

	public void setDoit(Do aDoit) {
		this.doit = aDoit;
	}

	@Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
	public String getCat() {
		return cat;
	}

	public void setCat(String aCat) {
		this.cat = aCat;
	}

	// Only the calendar date is stored; any time-of-day part of the Date set here is dropped on
	// save.
	@Temporal(TemporalType.DATE)
	@Column(name = "ymd", unique = false, nullable = false, insertable = true, updatable = true)
	public Date getYmd() {
		return ymd;
	}

	public void setYmd(Date aCostYmd) {
		this.ymd = aCostYmd;
	}

	@Column(name = "item", unique = false, nullable = false, insertable = true, updatable = true)
	public String getItem() {
		return item;
	}

	public void setItem(String aItem) {
		item = aItem;
	}

	// The pattern rejects every character from space to tilde and the half-width katakana range,
	// so only full-width text passes. An empty string matches, and the same rule with a
	// 100-character limit repeats on place and no.
	@Column(name = "name", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getName() {
		return name;
	}

	public void setName(String aCostName) {
		name = aCostName;
	}

	@Column(name = "place", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getPlace() {
		return place;
	}

	public void setPlace(String aCostPlace) {
		place = aCostPlace;
	}

	@Column(name = "cost", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getCost() {
		return cost;
	}

	public void setCost(Long aCost) {
		cost = aCost;
	}

	@Column(name = "no", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getNo() {
		return no;
	}

	public void setNo(String aReceiptNo) {
		no = aReceiptNo;
	}

	// Same full-width rule as name, but the note may run to 1000 characters.
	@Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 1000, message = "最大1000文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getNote() {
		return note;
	}

	public void setNote(String aCostNote) {
		note = aCostNote;
	}

	// Joins on Person's no column, not its id, so partner_no holds that number; a null partner
	// leaves the column null.
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "partner_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
	public Person getPartner() {
		return partner;
	}

	public void setPartner(Person aPerson) {
		this.partner = aPerson;
	}

	// Company is joined the same way, through its no column into company_no.
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "company_no", referencedColumnName = "no", unique = false, nullable = true, insertable = true, updatable = true)
	public Company getPurchase() {
		return purchase;
	}

	public void setPurchase(Company aPurchase) {
		this.purchase = aPurchase;
	}

	// Provider-managed optimistic lock counter: an update whose verno no longer matches the row
	// fails instead of overwriting another writer's change.
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		return verno;
	}

	public void setVerno(Long aVerno) {
		verno = aVerno;
	}

	@Override
	@Embedded
	public History getHistory() {
		return history;
	}

	@Override
	public void setHistory(History aHistory) {
		this.history = aHistory;
	}

	@Override
	public String toString() {
		// Reflection prints every field, so the eagerly loaded Do, Person and Company appear
		// through their own toString.
		return ReflectionToStringBuilder.toString(this);
	}

	@Override
	public Object clone() {
		// Shallow copy: the clone shares the same Do, Person, Company, History and Date objects
		// with the original, and keeps its id and verno.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot occur because the class implements Cloneable; it is wrapped as an unchecked
			// error so callers need no catch.
			throw new InternalError(e.getMessage());
		}
	}

}
