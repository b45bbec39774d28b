/*
 * Maps one row of e.activity_check: a boolean checked flag, identified by no within its Activity.
 * The pair of activity_no and no is declared unique, so an Activity cannot hold the same no twice.
 * JPA reaches the state through the annotated getters, with an identity-generated id and a verno
 * column for optimistic locking. An embedded History is exposed through HistoryManager, and
 * EntityListenerCallback is registered as the entity listener.
 */
package jp.quadevex.kuzumeji.entity.event;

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

@Entity
@Table(name = "activity_check", schema = "e", uniqueConstraints = {
   @UniqueConstraint(columnNames = { "activity_no", "no" })
})
@EntityListeners(EntityListenerCallback.class)
public class ActivityCheck implements Serializable, Cloneable, HistoryManager {
    private static final long serialVersionUID = 2965921237937091418L;

    // The annotations sit on the getters, so JPA uses property access and reads and writes these
    // fields through the accessors.
    private Long id;
    private Activity activity;
    private String no;
    private boolean checked;
    private Long verno;
    private History history;

    public ActivityCheck() {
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

    // The join targets Activity.no rather than its id, so activity_no holds the activity's no
    // value. REFRESH cascades a refresh of this check to its activity, and EAGER loads the
    // activity together with the check.
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "activity_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
    public Activity getActivity() {
        return this.activity;
    }

    public void setActivity(Activity aActivity) {
        this.activity = aActivity;
    }

    @Column(name = "no", unique = false, nullable = false, insertable = true, updatable = true)
    public String getNo() {
    	return this.no;
    }

    public void setNo(String no) {
    	this.no = no;
    }

    @Column(name = "checked", unique = false, nullable = false, insertable = true, updatable = true)
    public boolean isChecked() {
    	return this.checked;
    }

    public void setChecked(boolean checked) {
    	this.checked = checked;
    }

    // JPA increments verno on each update and fails a flush whose verno no longer matches the
    // stored row, which exposes concurrent edits.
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

	// Object.clone makes a shallow copy: activity and history are shared with the original, and id
	// and verno keep their values.
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch should not run; it turns the checked
			// exception into an Error.
			throw new InternalError(e.getMessage());
		}
	}
}
