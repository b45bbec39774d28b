/*
 * Maps one row of activity_check in schema e, a checked flag identified by its no within one
 * Activity. It is the owning side of Activity's activityChecks list and joins activity_no to the
 * activity's no column. The unique constraint on the pair (activity_no, no) lets the same no
 * repeat across activities but not within a single one. Like Activity, it has an optimistic-lock
 * version and an embedded history.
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
import jp.quadevex.kuzumeji.model.common.History;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 活動チェック項目
 */
@Entity
@Table(name = "activity_check", schema = "e", uniqueConstraints = { @UniqueConstraint(columnNames = { "activity_no", "no" }) })
@EntityListeners(EntityListenerCallback.class)
public class ActivityCheck implements Serializable, Cloneable, HistoryManager {

	/**
	 * シリアル番号
	 */
	private static final long serialVersionUID = 2965921237937091418L;

	/**
	 * ID
	 */
	private Long id;

	/**
	 * 活動
	 */
	private Activity activity;

	/**
	 * 番号
	 */
	private String no;

	/**
	 * チェック済み
	 */
	private boolean checked;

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
	public ActivityCheck() {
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
		// before the insert is flushed.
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
	 * 活動を取得します。
	 * 
	 * @return 活動
	 */
	@ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
	@JoinColumn(name = "activity_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
	public Activity getActivity() {
		// The join column is not-null, so an activity must be set before insert, and this
		// reference, not membership in Activity's list, is what writes activity_no. Only refresh
		// cascades, so saving a check never saves its activity.
		return this.activity;
	}

	/**
	 * 活動を設定します。
	 * 
	 * @param aActivity
	 *            活動
	 */
	public void setActivity(Activity aActivity) {
		this.activity = aActivity;
	}

	/**
	 * 番号を取得します。
	 * 
	 * @return 番号
	 */
	@Column(name = "no", unique = false, nullable = false, insertable = true, updatable = true)
	public String getNo() {
		// Unique only together with activity_no, as the table constraint declares.
		return this.no;
	}

	/**
	 * 番号を設定します。
	 * 
	 * @param aNo
	 *            番号
	 */
	public void setNo(String aNo) {
		this.no = aNo;
	}

	/**
	 * チェック済みを取得します。
	 * 
	 * @return チェック済み
	 */
	@Column(name = "checked", unique = false, nullable = false, insertable = true, updatable = true)
	public boolean isChecked() {
		// A primitive boolean, so a new check starts as false and the not-null column always
		// receives a value.
		return this.checked;
	}

	/**
	 * チェック済みを設定します。
	 * 
	 * @param aChecked
	 *            チェック済み
	 */
	public void setChecked(boolean aChecked) {
		this.checked = aChecked;
	}

	/**
	 * バージョン番号を取得します。
	 * 
	 * @return バージョン番号
	 */
	@Version
	@Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
	public Long getVerno() {
		// The provider increments this on each update, and an update from a copy holding an older
		// number fails.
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
		// Reflection covers the activity field too, so the owning Activity's text is built as part
		// of this one.
		return ReflectionToStringBuilder.toString(this);
	}

	@Override
	public Object clone() {
		try {
			// A shallow copy that shares the same Activity and History instances and keeps the id
			// and version.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

}
