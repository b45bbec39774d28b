/*
 * Persists one time entry for a Do record as a JPA entity in table do_time of schema e, pairing a
 * category with an embedded DailyTime value. Mapping sits on the getters, verno provides
 * optimistic locking, and History is embedded through the HistoryManager accessors.
 */
package jp.quadevex.kuzumeji.model.event;

import java.io.Serializable;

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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.DailyTime;
import jp.quadevex.kuzumeji.model.common.History;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * The unique pair (do_id, cat) allows at most one time row per Do and category; saving a second
 * row with the same pair fails at the database.
 */
@Entity
@Table(name = "do_time", schema = "e", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"do_id", "cat" }) })
@EntityListeners(EntityListenerCallback.class)
public class DoTime implements Serializable, Cloneable, HistoryManager {

	private static final long serialVersionUID = 5118900677609507027L;
	private Long id;
	private Do doit;
	private String cat;
	private DailyTime dailyTime;
	private Long verno;
	private History history;

	public DoTime() {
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

	// Required Do link, loaded eagerly with the entry; only refresh cascades to it, so persist and
	// remove do not reach the Do.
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

	// Because access is by property, this maps as property time backed by the dailyTime field, and
	// its columns come from DailyTime's own mapping.
	@Embedded
	public DailyTime getTime() {
		return dailyTime;
	}

	public void setTime(DailyTime aDailyTime) {
		this.dailyTime = aDailyTime;
	}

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
		return ReflectionToStringBuilder.toString(this);
	}

	@Override
	public Object clone() {
		// Shallow copy sharing the Do, DailyTime and History objects with the original; it keeps
		// id and verno, so it still refers to the same row.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}


}
