/*
 * Maps one activity's plan to the table e.plan, which allows at most one row per pair of activity
 * and cat. The plan owns its person and expense rows, so saves and deletes cascade to them.
 * Cashflow, sales and activity are only loaded and refreshed with it. prepareTimes derives a
 * twelve-month header from the activity's start date. The preparePls methods fill a list of
 * labelled monthly rows that is never stored; each call replaces that list.
 */
package jp.quadevex.kuzumeji.entity.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import jp.quadevex.kuzumeji.model.EntityListenerCallback;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.common.MonthlyProfitLoss;
import jp.quadevex.kuzumeji.model.event.PlanCashflow;
import jp.quadevex.kuzumeji.model.event.PlanExpense;
import jp.quadevex.kuzumeji.model.event.PlanPerson;
import jp.quadevex.kuzumeji.model.event.SalesProject;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 * {@link Plan}は、アクティビティの計画を保持します。
 *
 */
@Entity
@Table(name = "plan", schema = "e", uniqueConstraints = { @UniqueConstraint(columnNames = {
        "activity_no", "cat" }) })
@EntityListeners({ EntityListenerCallback.class })
public class Plan implements Serializable, Cloneable, HistoryManager {

    /** SerialVersionUID */
    private static final long serialVersionUID = -226896359469557653L;

    // Mapping annotations sit on the getters, so JPA reads and writes the properties through them
    // rather than through these fields.
    private Long id;

    private Activity activity;

    // Defaults for cat and priceCat give a new plan non-null values for their NOT NULL columns
    // before any setter is called.
    private String cat = "模擬";

    private String priceCat = "人月";

    private String note;

    private Long verno;

    private History history;

    // Starting with empty lists lets callers add person or expense rows to a new plan without a
    // null check.
    private List<PlanPerson> persons = new ArrayList<PlanPerson>(0);

    private List<PlanExpense> expenses = new ArrayList<PlanExpense>(0);

    private PlanCashflow cashflow;

    private SalesProject sales;

    private MonthlyHeader header;

    private List<MonthlyProfitLoss> pls;

    /** {@link Plan}を構築します。 */
    public Plan() {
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

    // Eager and non-null: prepareTimes relies on the activity being present, and its start date is
    // read without a check.
    @ManyToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "activity_no", referencedColumnName = "no", unique = false, nullable = false, insertable = true, updatable = true)
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity aActivity) {
        activity = aActivity;
    }

    // Together with activity_no, this value must be unique, so a second plan with the same cat for
    // one activity fails at the database.
    @Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
    public String getCat() {
        return cat;
    }

    public void setCat(String aPlanType) {
        cat = aPlanType;
    }

    @Column(name = "price_cat", unique = false, nullable = false, insertable = true, updatable = true)
    public String getPriceCat() {
        return priceCat;
    }

    public void setPriceCat(String aPriceCat) {
        priceCat = aPriceCat;
    }

    @Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 1000, message = "最大1000文字長です。")
    @Pattern(regex = "[^ -~\uff61-\uff9f]*", message = "全角文字のみです。")
    public String getNote() {
        return note;
    }

    public void setNote(String aNote) {
        note = aNote;
    }

    // Optimistic lock counter managed by the provider; an update from a stale copy with an older
    // verno fails instead of overwriting.
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        return verno;
    }

    public void setVerno(Long aVerno) {
        verno = aVerno;
    }

    // The history values are stored as columns of the plan row itself, not in a separate table.
    @Embedded
    public History getHistory() {
        return history;
    }

    public void setHistory(History aHistory) {
        history = aHistory;
    }

    // Cascade ALL with mappedBy means the plan side of each PlanPerson decides the foreign key,
    // while persist, merge and remove flow from the plan to its persons.
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "plan")
    public List<PlanPerson> getPersons() {
        return persons;
    }

    public void setPersons(List<PlanPerson> aPlanPersons) {
        persons = aPlanPersons;
    }

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "plan")
    public List<PlanExpense> getExpenses() {
        return expenses;
    }

    public void setExpenses(List<PlanExpense> aPlanExpenses) {
        expenses = aPlanExpenses;
    }

    // Only REFRESH cascades, so a new or changed cashflow must be saved on its own before the plan
    // can point to it.
    @OneToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "plan_cashflow_id", referencedColumnName = "id", unique = false, nullable = true, insertable = true, updatable = true)
    public PlanCashflow getCashflow() {
        return cashflow;
    }

    public void setCashflow(PlanCashflow aPlanCashflow) {
        cashflow = aPlanCashflow;
    }

    @OneToOne(cascade = { CascadeType.REFRESH }, fetch = FetchType.EAGER)
    @JoinColumn(name = "sales_project_id", referencedColumnName = "id", unique = false, nullable = true, insertable = true, updatable = true)
    public SalesProject getSales() {
        return sales;
    }

    public void setSales(SalesProject aSales) {
        sales = aSales;
    }

    @Embedded
    public MonthlyHeader getHeader() {
        return header;
    }

    public void setHeader(MonthlyHeader aMonthlyHeader) {
        header = aMonthlyHeader;
    }

    // This builds twelve dates one month apart, starting at the activity's start date and keeping
    // its time of day. Each date comes from adding to the same calendar in turn, so day clamping
    // carries forward. A start on the 31st gives the last day of February in month two, and that
    // day is then kept for the later months. A stored header is never replaced, but the fresh one
    // is always returned.
    @Transient
    public MonthlyHeader prepareTimes() {
        final Calendar cal = new GregorianCalendar();
        final Date ym = getActivity().getStartYmd();
        // A null start date fails here with a NullPointerException, before any header is built.
        cal.setTime(ym);
        final MonthlyHeader mh = new MonthlyHeader();
        mh.setYm01(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm02(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm03(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm04(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm05(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm06(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm07(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm08(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm09(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm10(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm11(cal.getTime());
        cal.add(Calendar.MONTH, 1);
        mh.setYm12(cal.getTime());
        if (getHeader() == null) {
            setHeader(mh);
        }
        return mh;
    }

    // Transient, so rows put here by the preparePls methods are lost on reload and must be
    // rebuilt.
    @Transient
    public List<MonthlyProfitLoss> getPls() {
        return pls;
    }

    public void setPls(List<MonthlyProfitLoss> aPls) {
        pls = aPls;
    }

    @Transient
    public void preparePls() {
        // Four rows labelled for planned and actual amounts and times, in that fixed order; only
        // cat is set on each row.
        final List<MonthlyProfitLoss> tmps = new ArrayList<MonthlyProfitLoss>();
        final MonthlyProfitLoss pm = new MonthlyProfitLoss();
        pm.setCat("予定額");
        tmps.add(pm);
        final MonthlyProfitLoss dm = new MonthlyProfitLoss();
        dm.setCat("実績額");
        tmps.add(dm);
        final MonthlyProfitLoss pt = new MonthlyProfitLoss();
        pt.setCat("予定時間");
        tmps.add(pt);
        final MonthlyProfitLoss dt = new MonthlyProfitLoss();
        dt.setCat("実績時間");
        tmps.add(dt);
        setPls(tmps);
    }

    @Transient
    public void preparePls2() {
        // Eight rows for sales, three cost lines, two overhead lines and two profit lines, in list
        // order; their values are left for other code to fill.
        final List<MonthlyProfitLoss> tmps = new ArrayList<MonthlyProfitLoss>();
        final MonthlyProfitLoss ud = new MonthlyProfitLoss();
        ud.setCat("売上高");
        tmps.add(ud);
        final MonthlyProfitLoss bt = new MonthlyProfitLoss();
        bt.setCat("原価（人件費）");
        tmps.add(bt);
        final MonthlyProfitLoss be = new MonthlyProfitLoss();
        be.setCat("原価（経費）");
        tmps.add(be);
        final MonthlyProfitLoss bp = new MonthlyProfitLoss();
        bp.setCat("原価（外注費）");
        tmps.add(bp);
        final MonthlyProfitLoss op = new MonthlyProfitLoss();
        op.setCat("販管費（人件費）");
        tmps.add(op);
        final MonthlyProfitLoss oe = new MonthlyProfitLoss();
        oe.setCat("販管費（経費）");
        tmps.add(oe);
        final MonthlyProfitLoss ar = new MonthlyProfitLoss();
        ar.setCat("粗利益");
        tmps.add(ar);
        final MonthlyProfitLoss kr = new MonthlyProfitLoss();
        kr.setCat("貢献利益");
        tmps.add(kr);
        setPls(tmps);
    }

    @Transient
    public void preparePls3() {
        // Four cash rows, for billing, receipts, payments and net cash, replacing whatever list
        // was there before.
        final List<MonthlyProfitLoss> tmps = new ArrayList<MonthlyProfitLoss>();
        final MonthlyProfitLoss bm = new MonthlyProfitLoss();
        bm.setCat("請求額");
        tmps.add(bm);
        final MonthlyProfitLoss im = new MonthlyProfitLoss();
        im.setCat("入金額");
        tmps.add(im);
        final MonthlyProfitLoss om = new MonthlyProfitLoss();
        om.setCat("出金額");
        tmps.add(om);
        final MonthlyProfitLoss cf = new MonthlyProfitLoss();
        cf.setCat("資金収支");
        tmps.add(cf);
        setPls(tmps);
    }

    @Override
    public String toString() {
        // Builds the text from every field by reflection, including the list and entity
        // references.
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (final CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
