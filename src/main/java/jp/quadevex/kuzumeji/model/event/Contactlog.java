/*
 * Maps one row of contactlog in schema e, a dated entry with a status and an optional note
 * recorded against a company. The table has no unique constraint, so several entries can share a
 * company and date. Company, date and status are all not-null columns. It joins company_no to the
 * company's no, keeps an optimistic-lock version, embeds history and registers the same entity
 * listener as Activity.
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

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * コンタクトログ
 */
@Entity
@Table(name = "contactlog", schema = "e", uniqueConstraints = {})
@EntityListeners(EntityListenerCallback.class)
public class Contactlog implements Serializable, Cloneable, HistoryManager {

	/**
	 * シリアル番号
	 */
	private static final long serialVersionUID = -3251990838355488435L;

	/**
	 * ID
	 */
	private Long id;

	/**
	 * 取引先
	 */
	private Company company;

	/**
	 * 日付
	 */
	private Date ymd;

	/**
	 * ステータスコード
	 */
	private String sts;

	/**
	 * 備考
	 */
	private String note;

	/**
	 * バージョン番号
	 */
	private Long verno;

	/**
	 * 履歴情報
	 */
	private History history;

	/**
	 * コンストラクタ
	 */
	public Contactlog() {
		super();
	}

	/**
	 * IDを取得します。
	 * 
	 * @return ID
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
	public Long getId() {
		// The database assigns this value on insert through IDENTITY generation, so it is null
		// until the insert is flushed.
		return this.id;
	}

	/**
	 * IDを設定します。
	 * 
	 * @param aId
	 *            ID
	 */
	public void setId(Long aId) {
		this.id = aId;
	}

	/**
	 * 取引先を取得します。
	 * 
	 * @return 取引先
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "company_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
	public Company getCompany() {
		// Not-null here, unlike the optional company on Activity, so a log cannot be saved without
		// one. Only refresh cascades, so the company must already be persisted.
		return this.company;
	}

	/**
	 * 取引先を設定します。
	 * 
	 * @param aCompany
	 *            取引先
	 */
	public void setCompany(Company aCompany) {
		this.company = aCompany;
	}

	/**
	 * 日付を取得します。
	 * 
	 * @return 日付
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "ymd", unique = false, nullable = false, insertable = true, updatable = true)
	public Date getYmd() {
		// Stored as a date only, so any time of day in this value is dropped on save.
		return this.ymd;
	}

	/**
	 * 日付を設定します。
	 * 
	 * @param aYmd
	 *            日付
	 */
	public void setYmd(Date aYmd) {
		this.ymd = aYmd;
	}

	/**
	 * ステータスコードを取得します。
	 * 
	 * @return ステータスコード
	 */
	@Column(name = "sts", unique = false, nullable = false, insertable = true, updatable = true)
	public String getSts() {
		// Required, unlike Activity's sts, so a null status makes the insert fail.
		return this.sts;
	}

	/**
	 * ステータスコードを設定します。
	 * 
	 * @param aSts
	 *            ステータスコード
	 */
	public void setSts(String aSts) {
		this.sts = aSts;
	}

	/**
	 * 備考を取得します。
	 * 
	 * @return 備考
	 */
	@Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
	@Length(max = 100, message = "最大100文字長です。")
	@Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
	public String getNote() {
		// Limited to 100 characters, not the 1000 allowed on Activity notes, and held to the same
		// full-width-only pattern; an empty note still matches the pattern.
		return this.note;
	}

	/**
	 * 備考を設定します。
	 * 
	 * @param aNote
	 *            備考
	 */
	public void setNote(String aNote) {
		this.note = aNote;
	}

	/**
	 * バージョン番号を取得します。
	 * 
	 * @return バージョン番号
	 */
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		// @Version makes the provider check and increment this value on each update, so an update
		// from a stale copy fails.
		return this.verno;
	}

	/**
	 * バージョン番号を設定します。
	 * 
	 * @param aVerno
	 *            バージョン番号
	 */
	public void setVerno(Long aVerno) {
		this.verno = aVerno;
	}

	/**
	 * 履歴情報を取得します。
	 * 
	 * @return 履歴情報
	 */
	@Override
	@Embedded
	public History getHistory() {
		return this.history;
	}

	/**
	 * 履歴情報を設定します。
	 * 
	 * @param aHistory
	 *            履歴情報
	 */
	@Override
	public void setHistory(History aHistory) {
		this.history = aHistory;
	}

	@Override
	public String toString() {
		// Reflection reads every field, so the output includes the company and the embedded
		// history.
		return ReflectionToStringBuilder.toString(this);
	}

	@Override
	public Object clone() {
		try {
			// A shallow copy that shares the same Company and History instances and keeps the id
			// and version.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Unreachable in practice because the class implements Cloneable; the catch only
			// satisfies Object.clone's checked exception.
			throw new InternalError(e.getMessage());
		}
	}

}
