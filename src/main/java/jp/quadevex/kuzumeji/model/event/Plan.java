/*
 * Maps one plan of an activity to the table e.plan, where each activity (activity_no) may hold
 * only one plan per category (cat). Person and expense plans, the cashflow and the sales project
 * are persisted and removed together with the plan through cascades. The history and the
 * twelve-month header are embedded as columns of the same row. The list in pls is never stored:
 * each prepare method rebuilds it as a fixed set of labelled MonthlyProfitLoss rows, replacing
 * whatever list was there. prepareTimes needs an activity with a start date, and prepareCashflow
 * needs a cashflow whose three monthly series are set.
 */
package jp.quadevex.kuzumeji.model.event;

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
import jp.quadevex.kuzumeji.model.common.MonthlyCashflow;
import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.common.MonthlyProfitLoss;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

/**
 *  計画。
 *
 */
@Entity
@Table(name = "plan", schema = "e",
    uniqueConstraints = @UniqueConstraint(columnNames = {"activity_no", "cat"}))
@EntityListeners({ EntityListenerCallback.class })
public class Plan implements Serializable, Cloneable, HistoryManager {

    private static final long serialVersionUID = -226896359469557653L;

    /** サロゲートキー */
    private Long id;

    /** 活動 */
    private Activity activity;

    /** 計画分類 */
    private String cat = "模擬";

    /** 単価種類（人月） */
    private String priceCat = "人月";

    /** 内容 */
    private String note;

    /** バージョン */
    private Long verno;

    /** 更新履歴 */
    private History history;

    /** 人員計画 */
    private List<PlanPerson> persons = new ArrayList<PlanPerson>(0);

    /** 経費計画 */
    private List<PlanExpense> expenses = new ArrayList<PlanExpense>(0);

    /** キャッシュフロー */
    private PlanCashflow cashflow;

    /** 売上プロジェクト */
    private SalesProject sales;

    /** ヘッダ */
    private MonthlyHeader header;

    /** 金額リスト */
    private List<MonthlyProfitLoss> pls;

    /**
     * {@code id} を返します。
     *
     * @return the id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false, insertable = true, updatable = true)
    public Long getId() {
        // The mapping annotations sit on the getters, so the persistence provider uses property
        // access and reads and writes the entity through these accessors. The id is produced by
        // the database identity column on insert and stays null until the entity is persisted.
        return this.id;
    }

    /**
     * {@code id} を設定します。
     *
     * @param aId the id to set
     */
    public void setId(Long aId) {
        this.id = aId;
    }

    /**
     * {@code activity} を返します。
     *
     * @return the activity
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.EAGER)
    @JoinColumn(name = "activity_no", referencedColumnName = "no",
        unique = false, nullable = false, insertable = true, updatable = true)
    public Activity getActivity() {
        // The activity is loaded eagerly, and its only cascade is REFRESH, so persisting a plan
        // never persists its activity. The activity must already exist, and the non-null join
        // column activity_no rejects a plan without one.
        return this.activity;
    }

    /**
     * {@code activity} を設定します。
     *
     * @param aActivity the activity to set
     */
    public void setActivity(Activity aActivity) {
        this.activity = aActivity;
    }

    /**
     * {@code cat} を返します。
     *
     * @return the cat
     */
    @Column(name = "cat", unique = false, nullable = false, insertable = true, updatable = true)
    public String getCat() {
        // Together with activity_no this value must be unique. A new instance starts with the
        // field's default of "模擬" unless it is set.
        return this.cat;
    }

    /**
     * {@code cat} を設定します。
     *
     * @param aPlanType the cat to set
     */
    public void setCat(String aPlanType) {
        this.cat = aPlanType;
    }

    /**
     * {@code priceCat} を返します。
     *
     * @return the priceCat
     */
    @Column(name = "price_cat", unique = false, nullable = false, insertable = true, updatable = true)
    public String getPriceCat() {
        // The column is non-null, so set this to null only if the row will not be flushed; new
        // instances start with the default "人月".
        return this.priceCat;
    }

    /**
     * {@code priceCat} を設定します。
     *
     * @param aPriceCat the priceCat to set
     */
    public void setPriceCat(String aPriceCat) {
        this.priceCat = aPriceCat;
    }

    /**
     * {@code note} を返します。
     *
     * @return the note
     */
    @Column(name = "note", unique = false, nullable = true, insertable = true, updatable = true)
    @Length(max = 1000, message = "最大1000文字長です。")
    @Pattern(regex = "[^ -~｡-ﾟ]*", message = "全角文字のみです。")
    public String getNote() {
        // Allows at most 1000 characters. The pattern rejects every character in the ASCII range
        // from space to tilde and in the half-width katakana range, and because of the trailing
        // star an empty string passes.
        return this.note;
    }

    /**
     * {@code note} を設定します。
     *
     * @param aNote the note to set
     */
    public void setNote(String aNote) {
        this.note = aNote;
    }

    /**
     * {@code verno} を返します。
     * バージョン情報を返します。
     * 本プロパティは、EJBによりインスタンス化時、および更新時に自動でインクリメントされます。
     * @return the verno
     */
    @Version
    @Column(name = "verno", unique = false, nullable = false, insertable = true, updatable = true)
    public Long getVerno() {
        // @Version makes this the optimistic-lock counter: the provider checks and increments it
        // on each update, and a write from a stale copy fails. Application code should not change
        // it.
        return this.verno;
    }

    /**
     * {@code verno} を設定します。
     *
     * @param aVerno the verno to set
     */
    public void setVerno(Long aVerno) {
        this.verno = aVerno;
    }

    /**
     * {@inheritDoc}
     *
     * @see jp.quadevex.kuzumeji.model.HistoryManager#getHistory()
     */
    @Override
    @Embedded
    public History getHistory() {
        // Embedded, so the History columns live in the plan row itself; the interface exposes it
        // through HistoryManager.
        return this.history;
    }

    /**
     * {@inheritDoc}
     *
     * @see jp.quadevex.kuzumeji.model.HistoryManager#setHistory(jp.quadevex.kuzumeji.model.common.History)
     */
    @Override
    public void setHistory(History aHistory) {
        this.history = aHistory;
    }

    /**
     * {@code persons} を返します。
     *
     * @return the persons
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "plan")
    public List<PlanPerson> getPersons() {
        // mappedBy "plan" makes PlanPerson the owning side, so adding to this list alone does not
        // set the foreign key: each element's plan must point back here. CascadeType.ALL persists,
        // merges and removes the elements along with the plan; the list is loaded lazily.
        return this.persons;
    }

    /**
     * {@code persons} を設定します。
     *
     * @param aPlanPersons the persons to set
     */
    public void setPersons(List<PlanPerson> aPlanPersons) {
        this.persons = aPlanPersons;
    }

    /**
     * {@code expenses} を返します。
     *
     * @return the expenses
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "plan")
    public List<PlanExpense> getExpenses() {
        // Same ownership rule as persons: each PlanExpense must reference this plan, and cascade
        // ALL carries every operation on the plan to the expenses.
        return this.expenses;
    }

    /**
     * {@code expenses} を設定します。
     *
     * @param aPlanExpenses the expenses to set
     */
    public void setExpenses(List<PlanExpense> aPlanExpenses) {
        this.expenses = aPlanExpenses;
    }

    /**
     * {@code cashflow} を返します。
     *
     * @return the cashflow
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "plan_cashflow_id", referencedColumnName = "id",
        unique = false, nullable = true, insertable = true, updatable = true)
    public PlanCashflow getCashflow() {
        // The plan row owns this one-to-one link through plan_cashflow_id, which may be null.
        // prepareCashflow dereferences the link without a check, so it needs a non-null value
        // here.
        return this.cashflow;
    }

    /**
     * {@code cashflow} を設定します。
     *
     * @param aPlanCashflow the cashflow to set
     */
    public void setCashflow(PlanCashflow aPlanCashflow) {
        this.cashflow = aPlanCashflow;
    }

    /**
     * {@code sales} を返します。
     *
     * @return the sales
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinColumn(name = "sales_project_id", referencedColumnName = "id",
        unique = false, nullable = true, insertable = true, updatable = true)
    public SalesProject getSales() {
        // Owned through sales_project_id, which may be null; loaded eagerly and cascaded with ALL
        // like the cashflow.
        return this.sales;
    }

    /**
     * {@code sales} を設定します。
     *
     * @param aSales the sales to set
     */
    public void setSales(SalesProject aSales) {
        this.sales = aSales;
    }

    /**
     * {@code header} を返します。
     *
     * @return the header
     */
    @Embedded
    public MonthlyHeader getHeader() {
        // Embedded month columns. prepareTimes fills this only when it is still null.
        return this.header;
    }

    /**
     * {@code header} を設定します。
     *
     * @param aMonthlyHeader the header to set
     */
    public void setHeader(MonthlyHeader aMonthlyHeader) {
        this.header = aMonthlyHeader;
    }

    /**
     * 期日を用意します。
     * @return ヘッダ
     */
    @Transient
    public MonthlyHeader prepareTimes() {
        // Builds twelve month-start dates from the activity's start date. The returned header is
        // always newly computed, but it is stored only if no header exists yet.
        Calendar cal = new GregorianCalendar();

        // 開始の月
        Date ym = getActivity().getStartYmd();
        // A missing activity or a null start date ends here with a NullPointerException.
        cal.setTime(ym);
        // Truncates to the first day of the month at midnight in the default time zone: AM
        // together with HOUR 0 gives 00:00, for example 17 March at 14:25 becomes 1 March
        // 00:00:00.000.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.AM_PM, Calendar.AM);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Each add moves one month forward from day 1, so no end-of-month clamping occurs and year
        // boundaries roll over: a March start gives ym01 = March and ym12 = February of the
        // following year.
        MonthlyHeader mh = new MonthlyHeader();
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

        // An existing header is kept. A caller that needs the freshly computed months must use the
        // return value, because getHeader may still hold older dates.
        if (getHeader() == null) setHeader(mh);
        return mh;
    }

    /**
     * {@code pls} を返します。
     *
     * @return the pls
     */
    @Transient
    public List<MonthlyProfitLoss> getPls() {
        // Transient and never persisted; stays null until one of the prepare methods runs.
        return this.pls;
    }

    /**
     * {@code pls} を設定します。
     *
     * @param aPls the pls to set
     */
    public void setPls(List<MonthlyProfitLoss> aPls) {
        this.pls = aPls;
    }

    /**
     * 予定額・実績額のPLのリストを用意します。
     *
     */
    @Transient
    public void prepareDiffCash() {
        // Replaces pls with two rows in a fixed order, 予定額 at index 0 and 実績額 at index 1. Only the
        // category is set, and the monthly amounts keep whatever defaults MonthlyProfitLoss gives
        // them.
        List<MonthlyProfitLoss> tmps = new ArrayList<MonthlyProfitLoss>();

        MonthlyProfitLoss pm = new MonthlyProfitLoss();
        pm.setCat("予定額");
        tmps.add(pm);

        MonthlyProfitLoss dm = new MonthlyProfitLoss();
        dm.setCat("実績額");
        tmps.add(dm);

        setPls(tmps);
    }

    /**
     * 予定工数・実績工数のPLのリストを用意します。
     *
     */
    @Transient
    public void prepareDiffWork() {
        // Same shape as prepareDiffCash, but with effort labels: 予定工数 then 実績工数.
        List<MonthlyProfitLoss> tmps = new ArrayList<MonthlyProfitLoss>();

        MonthlyProfitLoss pt = new MonthlyProfitLoss();
        pt.setCat("予定工数");
        tmps.add(pt);

        MonthlyProfitLoss dt = new MonthlyProfitLoss();
        dt.setCat("実績工数");
        tmps.add(dt);

        setPls(tmps);
    }

    /**
     * 損益項目ごとのPLのリストを用意します。
     *
     */
    @Transient
    public void prepareDiffPl() {
        // Eight rows in a fixed order: sales, three cost-of-sales lines, two SG&A lines, gross
        // profit and contribution profit. The categories and order match preparePls2, and only the
        // category is set.
        List<MonthlyProfitLoss> tmps = new ArrayList<MonthlyProfitLoss>();

        MonthlyProfitLoss ud = new MonthlyProfitLoss();
        ud.setCat("売上高");
        tmps.add(ud);

        MonthlyProfitLoss bt = new MonthlyProfitLoss();
        bt.setCat("原価（人件費）");
        tmps.add(bt);

        MonthlyProfitLoss be = new MonthlyProfitLoss();
        be.setCat("原価（経費）");
        tmps.add(be);

        MonthlyProfitLoss bp = new MonthlyProfitLoss();
        bp.setCat("原価（外注費）");
        tmps.add(bp);

        MonthlyProfitLoss op = new MonthlyProfitLoss();
        op.setCat("販管費（人件費）");
        tmps.add(op);

        MonthlyProfitLoss oe = new MonthlyProfitLoss();
        oe.setCat("販管費（経費）");
        tmps.add(oe);

        MonthlyProfitLoss ar = new MonthlyProfitLoss();
        ar.setCat("粗利益");
        tmps.add(ar);

        MonthlyProfitLoss kr = new MonthlyProfitLoss();
        kr.setCat("貢献利益");
        tmps.add(kr);

        setPls(tmps);
    }

    /**
     * キャッシュフローのDB値からMonthlyProfitLossのリストを用意します。
     *
     */
    @Transient
    public void prepareCashflow() {

        // Needs a non-null cashflow whose bill, in and out series are all non-null; otherwise a
        // NullPointerException occurs before pls is touched.
        MonthlyCashflow bill = getCashflow().getWorkBill();
        MonthlyCashflow in = getCashflow().getWorkIn();
        MonthlyCashflow out = getCashflow().getWorkOut();

        List<MonthlyProfitLoss> tmps = new ArrayList<MonthlyProfitLoss>();

        // Copies each month position unchanged, so m01 goes into pl01 through to m12 into pl12,
        // and the columns line up with the header months from prepareTimes.
        MonthlyProfitLoss bm = new MonthlyProfitLoss();
        bm.setCat("請求額");
        bm.setPl01(bill.getM01());
        bm.setPl02(bill.getM02());
        bm.setPl03(bill.getM03());
        bm.setPl04(bill.getM04());
        bm.setPl05(bill.getM05());
        bm.setPl06(bill.getM06());
        bm.setPl07(bill.getM07());
        bm.setPl08(bill.getM08());
        bm.setPl09(bill.getM09());
        bm.setPl10(bill.getM10());
        bm.setPl11(bill.getM11());
        bm.setPl12(bill.getM12());
        tmps.add(bm);

        // The deposit row uses the same position-for-position copy from the in series.
        MonthlyProfitLoss im = new MonthlyProfitLoss();
        im.setCat("入金額");
        im.setPl01(in.getM01());
        im.setPl02(in.getM02());
        im.setPl03(in.getM03());
        im.setPl04(in.getM04());
        im.setPl05(in.getM05());
        im.setPl06(in.getM06());
        im.setPl07(in.getM07());
        im.setPl08(in.getM08());
        im.setPl09(in.getM09());
        im.setPl10(in.getM10());
        im.setPl11(in.getM11());
        im.setPl12(in.getM12());
        tmps.add(im);

        // The payment row copies from the out series in the same way.
        MonthlyProfitLoss om = new MonthlyProfitLoss();
        om.setCat("出金額");
        om.setPl01(out.getM01());
        om.setPl02(out.getM02());
        om.setPl03(out.getM03());
        om.setPl04(out.getM04());
        om.setPl05(out.getM05());
        om.setPl06(out.getM06());
        om.setPl07(out.getM07());
        om.setPl08(out.getM08());
        om.setPl09(out.getM09());
        om.setPl10(out.getM10());
        om.setPl11(out.getM11());
        om.setPl12(out.getM12());
        tmps.add(om);

        // Unlike the other prepare methods, this one yields rows that carry stored figures. It
        // produces three rows (請求額, 入金額, 出金額) and no 資金収支 row.
        setPls(tmps);
    }

    /**
     * 予定額・実績額・予定時間・実績時間のPLのリストを用意します。
     *
     */
    @Transient
    public void preparePls() {
        // Four category-only rows in a fixed order: 予定額, 実績額, 予定時間, 実績時間. The time rows use the
        // labels 時間, not the 工数 labels of prepareDiffWork.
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

    /**
     * 損益項目ごとのPLのリストを用意します。
     *
     */
    @Transient
    public void preparePls2() {
        // Yields the same eight categories in the same order as prepareDiffPl, with only the
        // category set.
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

    /**
     * 請求額・入金額・出金額・資金収支のPLのリストを用意します。
     *
     */
    @Transient
    public void preparePls3() {
        // Four category-only rows: 請求額, 入金額, 出金額 and 資金収支. Unlike prepareCashflow, no monthly
        // figures are copied from the cashflow.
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

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reads every field by reflection, including the collections, related entities and the
        // transient pls, so the output can grow large.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy: the clone shares the lists, activity, cashflow,
            // sales, header and history with the original and carries the same id and verno.
            // Because the class implements Cloneable, the catch branch is not reached.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
