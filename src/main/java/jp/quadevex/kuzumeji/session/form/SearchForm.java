/*
 * Declares the session-held state of a search screen as get/set pairs. The state covers hint
 * strings for the person, company, group, activity and unit combo boxes, and selected codes for
 * employee, business, activity, item, project, month and switch set. It also holds an expense
 * category, a check status, three boolean display flags and a calendar Date. SearchFormBean in
 * this package implements it as a Seam session-scoped stateful bean, and destroy is that bean's
 * removal method.
 */
package jp.quadevex.kuzumeji.session.form;

import java.util.Date;

/**
 * No accessor in this contract validates its value. Codes and the month are Strings, so any format
 * rules belong to the code that fills and reads them. getActivityNo and getItemNo are separate
 * properties even though their descriptions match.
 */
public interface SearchForm
{

    /**
     * 要員コンボボックスヒントを取得する。
     */
    String getPersonHint();

    /**
     * 要員コンボボックスヒントを設定する。
     */
    void setPersonHint(String aPersonHint);

    /**
     * 顧客コンボボックスヒントを取得する。
     */
    String getCompanyHint();

    /**
     * 顧客コンボボックスヒントを設定する。
     */
    void setCompanyHint(String aCompanyHint);

    /**
     * 組織コンボボックスヒントを取得する。
     */
    String getGroupHint();

    /**
     * 組織コンボボックスヒントを設定する。
     */
    void setGroupHint(String groupHint);

    /**
     * 案件コンボボックスヒントを取得する。
     */
    String getActivityHint();

    /**
     * 案件コンボボックスヒントを設定する。
     */
    void setActivityHint(String activityHint);

    /**
     * 事業所コンボボックスヒントを取得する。
     */
    String getUnitHint();

    /**
     * 事業所コンボボックスヒントを設定する。
     */
    void setUnitHint(String unitHint);

    /**
     * 経費カテゴリを取得する。
     */
    String getExpenseCat();

    /**
     * 経費カテゴリのを設定する。
     */
    void setExpenseCat(String expenseCat);

    /**
     * 履歴チェック状態を取得する。
     */
    String getCheckSts();

    /**
     * 履歴チェック状態を設定する。
     */
    void setCheckSts(String checkSts);

    /**
     * 要員コンボボックスコードを取得する。
     */
    String getEmployeeNo();

    /**
     * 要員コンボボックスコードを設定する。
     */
    void setEmployeeNo(String employeeNo);

    /**
     * 顧客コンボボックスコードを取得する。
     */
    String getBusinessNo();

    /**
     * 顧客コンボボックスコードを設定する。
     */
    void setBusinessNo(String businessNo);

    /**
     * 案件コンボボックスコードを取得する。
     */
    String getActivityNo();

    /**
     * 案件コンボボックスコードを設定する。
     */
    void setActivityNo(String activityNo);

    /**
     * 案件コンボボックスコードを取得する。
     */
    String getItemNo();

    /**
     * 案件コンボボックスコードを設定する。
     */
    void setItemNo(String itemNo);

    /**
      * プロジェクトコンボボックスコードを取得する。
     */
    String getProjectNo();

    /**
     * プロジェクトコンボボックスコードを設定する。
     */
    void setProjectNo(String projectNo);

    /**
     * 月コンボボックスコードを取得する。
     */
    String getYm();

    /**
     * 月コンボボックスコードを設定する。
     */
    void setYm(String ym);

    /**
     * 価格表示フラグを取得する。
     */
    boolean isShowedPrice();

    /**
     * 価格表示フラグを設定する。
     */
    void setShowedPrice(boolean showedPrice);

    /**
     * カレンダの表示フラグを取得する。
     */
    boolean isShowedCalendar();

    /**
     * カレンダの表示フラグを設定する。
     */
    void setShowedCalendar(boolean showedCalendar);

    /**
     * カレンダ情報を取得する。
     */
    Date getCalendar();

    /**
     * カレンダ情報を設定する。
     */
    void setCalendar(Date calendar);

    /**
     * 検索情報の表示有無を取得する。
     */
    boolean isShowedSwitch();

    /**
     * 検索情報の表示有無を設定する。
     */
    void setShowedSwitch(boolean showedSwitch);

    /**
     * 選択可能なセットのコードを取得する。
     */
    String getSwitchNo();

    /**
     * 選択可能なセットのコードを設定する。
     */
    void setSwitchNo(String switchNo);

    /**
     * セッション指定Beanの削除。
     */
    void destroy();

}
