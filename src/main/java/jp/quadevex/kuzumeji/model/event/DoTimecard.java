/*
 * JPA entity for one person's monthly timecard in table e.do_timecard, unique per ym and
 * person_no, carrying embedded inTime and outTime values and a per-day property block.
 * prepareProperty derives that block from ym alone: it walks a calendar from the first of the
 * month through 31 consecutive days and, through getProperty, tags each day slot as outside the
 * month, Sunday or Saturday, leaving weekdays null. It replaces any existing prop, so it must be
 * called after ym is set, and it overwrites earlier per-day values. The row is versioned through
 * verno and carries an embedded History, as in Do.
 */
package jp.quadevex.kuzumeji.model.event;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.DailyProperty;
import jp.quadevex.kuzumeji.model.common.DailyTimestampI;
import jp.quadevex.kuzumeji.model.common.DailyTimestampO;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * {@link DoTimecard}は、タイムカードを保持します。
 *
 */
@Entity
@Table(name = "do_timecard", schema = "e", uniqueConstraints = {
        @UniqueConstraint(columnNames = { "ym", "person_no" }) })
@EntityListeners({ EntityListenerCallback.class })
public class DoTimecard implements Serializable, Cloneable, HistoryManager {

    /** SerialVersionUID */
    private static final long serialVersionUID = 801777598465565202L;

    private Long id;

    // DATE column; prepareProperty uses only its year and month, so any day within the month
    // yields the same prop.
    private Date ym;

    private Person person;

    // Nothing in this class fills inTime or outTime, and prepareProperty leaves them unchanged.
    private DailyTimestampI inTime;

    private DailyTimestampO outTime;

    private DailyProperty prop;

    private Long verno;

    private History history;

    /** {@link DoTimecard}を構築します。 */
    public DoTimecard() {
        super();
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        return id;
    }

    public void setId(Long aId) {
        id = aId;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "ym", unique = false, nullable = false, insertable = true, updatable = true)
    public Date getYm() {
        return ym;
    }

    public void setYm(Date aWorkPeriod) {
        ym = aWorkPeriod;
    }

    @ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "person_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
    public Person getPerson() {
        return person;
    }

    public void setPerson(Person aPerson) {
        person = aPerson;
    }

    @Embedded
    public DailyTimestampI getInTime() {
        return inTime;
    }

    public void setInTime(DailyTimestampI aInTime) {
        inTime = aInTime;
    }

    @Embedded
    public DailyTimestampO getOutTime() {
        return outTime;
    }

    public void setOutTime(DailyTimestampO aOutTime) {
        outTime = aOutTime;
    }

    @Embedded
    public DailyProperty getProp() {
        return prop;
    }

    public void setProp(DailyProperty aProp) {
        prop = aProp;
    }

    /**
     * {@link DailyProperty}を用意します。
     */
    @Transient
    public void prepareProperty() {
        // The calendar starts at the current time; only year, month and day are overwritten, and
        // the time of day does not affect the day-of-week tags.
        final Calendar c = new GregorianCalendar();
        // getYear returns the year minus 1900, so adding 1900 restores the full year; getMonth is
        // zero-based like Calendar.MONTH, so the month needs no offset.
        c.set(Calendar.YEAR, this.getYm().getYear() + 1900);
        c.set(Calendar.MONTH, this.getYm().getMonth());
        // Calendar.set does not recompute until the next get or add, so setting DATE last still
        // lands on the 1st even when today's day number does not exist in the target month.
        c.set(Calendar.DATE, 1);
        final DailyProperty p = new DailyProperty();
        // Each call reads the calendar and then advances it one day, so these 31 calls must stay
        // in order P01 to P31, with P01 being the 1st of ym's month.
        p.setP01(getProperty(c));
        p.setP02(getProperty(c));
        p.setP03(getProperty(c));
        p.setP04(getProperty(c));
        p.setP05(getProperty(c));
        p.setP06(getProperty(c));
        p.setP07(getProperty(c));
        p.setP08(getProperty(c));
        p.setP09(getProperty(c));
        p.setP10(getProperty(c));
        p.setP11(getProperty(c));
        p.setP12(getProperty(c));
        p.setP13(getProperty(c));
        p.setP14(getProperty(c));
        p.setP15(getProperty(c));
        p.setP16(getProperty(c));
        p.setP17(getProperty(c));
        p.setP18(getProperty(c));
        p.setP19(getProperty(c));
        p.setP20(getProperty(c));
        p.setP21(getProperty(c));
        p.setP22(getProperty(c));
        p.setP23(getProperty(c));
        p.setP24(getProperty(c));
        p.setP25(getProperty(c));
        p.setP26(getProperty(c));
        p.setP27(getProperty(c));
        p.setP28(getProperty(c));
        p.setP29(getProperty(c));
        p.setP30(getProperty(c));
        p.setP31(getProperty(c));
        // For a 30-day month only P31 is tagged 外; for a 28-day month P29 to P31 are.
        setProp(p);
    }

    private String getProperty(Calendar cal) {
        // Only the month is compared, not the year; 31 steps from the 1st can never wrap into the
        // same month of another year.
        final int m = getYm().getMonth();
        String p = null;
        // Once the walk passes the month's last day, the calendar month no longer matches ym's, so
        // the slot is tagged 外 and the weekday check is skipped.
        if (m != cal.get(Calendar.MONTH)) {
            p = "外";
        }
        if (p == null) {
            // Inside the month, Sunday gets 日 and Saturday gets 土; any other weekday stays null.
            final int w = cal.get(Calendar.DAY_OF_WEEK);
            if (w == Calendar.SUNDAY) { // 日曜日
                p = "日";
            } else if (w == Calendar.SATURDAY) { // 土曜日
                p = "土";
            }
        }
        // The calendar advances after the check on every path, which is what lets consecutive
        // calls fill consecutive days.
        cal.add(Calendar.DATE, 1);
        return p;
    }

    // Optimistic lock counter, incremented by the provider on each update; a write from a stale
    // copy is rejected.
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
        history = aHistory;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy shares Person, inTime, outTime, prop and History with the original and
            // keeps the same id and verno.
            return super.clone();
        } catch (final CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
