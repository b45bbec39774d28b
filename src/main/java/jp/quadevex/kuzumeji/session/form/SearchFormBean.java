/*
 * Holds one user's search-screen selections for the length of the session as a Seam component
 * named searchForm, backed by a local stateful EJB. Each setter stores its argument in a private
 * field and each getter returns it. After each call on the component, Seam outjects every @Out
 * field into a session variable of the same name, so pages can read personHint, employeeNo, ym and
 * the rest directly. Strings start empty, flags start false and calendar starts at the bean's
 * creation time.
 */
package jp.quadevex.kuzumeji.session.form;

import java.util.Date;

import javax.ejb.Local;
import javax.ejb.Remove;
import javax.ejb.Stateful;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Destroy;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.log.Log;

/**
 * フォームSessionメモリ
 *
 */
@Stateful
@Local
@Name("searchForm")
@Scope(ScopeType.SESSION)
public class SearchFormBean
    implements SearchForm
{

    /**
     * The EJB container and Seam need this no-argument constructor to instantiate the bean. All
     * state comes from the field initializers, so a new session sees empty strings, false flags
     * and a calendar set to the moment of instantiation.
     */
    public SearchFormBean()
    {}

    /**
     * 要員コンボボックスヒントを取得する。
     */
    public String getPersonHint()
    {
        return this.personHint;
    }

    /**
     * 要員コンボボックスヒントを設定する。
     */
    public void setPersonHint(String aPersonHint)
    {
        // Stores the argument as given, null included. Because the field's @Out has required =
        // false, a null is outjected without error instead of being rejected.
        this.personHint = aPersonHint;
    }

    /**
     * 顧客コンボボックスヒントを取得する。
     */
    public String getCompanyHint()
    {
        return this.companyHint;
    }

    /**
     * 顧客コンボボックスヒントを設定する。
     */
    public void setCompanyHint(String aCompanyHint)
    {
        this.companyHint = aCompanyHint;
    }

    /**
     * 組織コンボボックスヒントを取得する。
     */
    public String getGroupHint()
    {
        return this.groupHint;
    }

    /**
     * 組織コンボボックスヒントを設定する。
     */
    public void setGroupHint(String groupHint)
    {
        this.groupHint = groupHint;
    }

    /**
     * 案件コンボボックスヒントを取得する。
     */
    public String getActivityHint()
    {
        return this.activityHint;
    }

    /**
     * 案件コンボボックスヒントを設定する。
     */
    public void setActivityHint(String activityHint)
    {
        this.activityHint = activityHint;
    }

    /**
     * 事業所コンボボックスヒントを取得する。
     */
    public String getUnitHint()
    {
        return this.unitHint;
    }

    /**
     * 事業所コンボボックスヒントを設定する。
     */
    public void setUnitHint(String unitHint)
    {
        this.unitHint = unitHint;
    }

    /**
     * 経費カテゴリを取得する。
     */
    public String getExpenseCat()
    {
        return this.expenseCat;
    }

    /**
     * 経費カテゴリのを設定する。
     */
    public void setExpenseCat(String expenseCat)
    {
        this.expenseCat = expenseCat;
    }

    /**
     * 履歴チェック状態を取得する。
     */
    public String getCheckSts()
    {
        return this.checkSts;
    }

    /**
     * 履歴チェック状態を設定する。
     */
    public void setCheckSts(String checkSts)
    {
        this.checkSts = checkSts;
    }

    /**
     * 要員コンボボックスコードを取得する。
     */
    public String getEmployeeNo()
    {
        return this.employeeNo;
    }

    /**
     * 要員コンボボックスコードを設定する。
     */
    public void setEmployeeNo(String employeeNo)
    {
        this.employeeNo = employeeNo;
    }

    /**
     * 顧客コンボボックスコードを取得する。
     */
    public String getBusinessNo()
    {
        return this.businessNo;
    }

    /**
     * 顧客コンボボックスコードを設定する。
     */
    public void setBusinessNo(String businessNo)
    {
        this.businessNo = businessNo;
    }

    /**
     * 案件コンボボックスコードを取得する。
     */
    public String getActivityNo()
    {
        return this.activityNo;
    }

    /**
     * 案件コンボボックスコードを設定する。
     */
    public void setActivityNo(String activityNo)
    {
        this.activityNo = activityNo;
    }

    /**
     * 案件コンボボックスコードを取得する。
     */
    public String getItemNo()
    {
        // Returns itemNo, a value kept apart from activityNo even though both accessors carry the
        // same description.
        return itemNo;
    }

    /**
     * 案件コンボボックスコードを設定する。
     */
    public void setItemNo(String itemNo)
    {
        this.itemNo = itemNo;
    }

    /**
     * プロジェクトコンボボックスコードを取得する。
     */
    public String getProjectNo()
    {
        return this.projectNo;
    }

    /**
     * プロジェクトコンボボックスコードを設定する。
     */
    public void setProjectNo(String projectNo)
    {
        this.projectNo = projectNo;
    }

    /**
     * 月コンボボックスコードを取得する。
     */
    public String getYm()
    {
        // Returns the month code exactly as last set, with no format check or normalization.
        return ym;
    }

    /**
     * 月コンボボックスコードを設定する。
     */
    public void setYm(String ym)
    {
        this.ym = ym;
    }

    /**
     * 価格表示フラグを取得する。
     */
    public boolean isShowedPrice()
    {
        return this.showedPrice;
    }

    /**
     * 価格表示フラグを設定する。
     */
    public void setShowedPrice(boolean showedPrice)
    {
        // A plain flag with no link to the others: setting it changes neither showedCalendar nor
        // showedSwitch.
        this.showedPrice = showedPrice;
    }

    /**
     * 検索情報の表示有無を取得する。
     */
    public boolean isShowedSwitch()
    {
        return showedSwitch;
    }

    /**
     * 検索情報の表示有無を設定する。
     */
    public void setShowedSwitch(boolean showedSwitch)
    {
        this.showedSwitch = showedSwitch;
    }

    /**
     * 選択可能なセットのコードを取得する。
     */
    public String getSwitchNo()
    {
        return this.switchNo;
    }

    /**
     * 選択可能なセットのコードを設定する。
     */
    public void setSwitchNo(String switchNo)
    {
        this.switchNo = switchNo;
    }

    /**
     * カレンダの表示フラグを取得する。
     */
    public boolean isShowedCalendar()
    {
        return showedCalendar;
    }

    /**
     * カレンダの表示フラグを設定する。
     */
    public void setShowedCalendar(boolean showedCalendar)
    {
        this.showedCalendar = showedCalendar;
    }

    /**
     * カレンダ情報を取得する。
     */
    public Date getCalendar()
    {
        // Returns the stored Date instance itself, so a caller that mutates it changes the session
        // state without calling setCalendar.
        return calendar;
    }

    /**
     * カレンダ情報を設定する。
     */
    public void setCalendar(Date calendar)
    {
        // Keeps the caller's Date reference rather than a copy. Later changes the caller makes to
        // that object show through getCalendar and the outjected session variable.
        this.calendar = calendar;
    }

    @Logger
    Log log;

    /** 要員コンボボックスヒント。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String personHint = "";

    /** 顧客コンボボックスヒント。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String companyHint = "";

    /** 組織メッセージ。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String groupHint = "";

    /** 案件メッセージ。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String activityHint = "";

    /** 事業所メッセージ。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String unitHint = "";

    /** 経費カテゴリ。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String expenseCat = "";

    /** 履歴状態メッセージ。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String checkSts = "";

    /** 要員コンボボックスコード。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String employeeNo = "";

    /** 顧客コンボボックスコード。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String businessNo = "";

    /** 案件コンボボックスコード。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String activityNo = "";

    /** 作業項目コンボボックスコード。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String itemNo = "";

    /** プロジェクトコンボボックスコード。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String projectNo = "";

    /** 月コンボボックスコード。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String ym = "";

    /** 価格表示フラグ。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private boolean showedPrice = false;

    /** 検索情報の表示有無。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private boolean showedSwitch = false;

    /** リスト表示可能なセットのタイトル。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private String switchNo = "";

    /** カレンダの表示フラグ。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private boolean showedCalendar = false;

    /** カレンダ情報。 */
    @Out(required = false, scope = ScopeType.SESSION)
    private Date calendar = new Date();

    @Destroy
    @Remove
    /**
     * セッション指定Beanの削除。
     */
    public void destroy()
    {
    }

}
