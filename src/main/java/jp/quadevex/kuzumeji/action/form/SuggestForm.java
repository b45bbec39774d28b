package jp.quadevex.kuzumeji.action.form;

import java.util.List;

/**
 * サジェストリストを表すファサードです。
 */
public interface SuggestForm {

	// //////////////////////////////////////////////////////////////////////////
	// メンバ、部課、協力会社、会社

	/**
	 * ヒントの要求に基づいて正社員、契約社員を検索し、サジェストリストを作成します。
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return 正社員、契約社員
	 */
	public abstract List<MapBean> regulars(Object aEvent);

	/**
	 * ヒントの要求に基づいて社員、協力社員を検索し、サジェストリストを作成します。
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return 社員、協力社員
	 */
	public abstract List<MapBean> persons(Object aEvent);

	/**
	 * ヒントの要求に基づいて会社を検索し、サジェストリストを作成します。
	 * <p>
	 * 検索ヒントに対して、番号/略称/会社名/かな/製品/備考のいずれかに合致するものが検索対象となります。
	 * </p>
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return 会社
	 */
	public abstract List<MapBean> companys(Object aEvent);

	// //////////////////////////////////////////////////////////////////////////
	// ナレッジ、案件、プロジェクト、明細

	/**
	 * ヒントの要求に基づいてグループ企画を検索し、サジェストリストを作成します。
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return グループ企画
	 */
	public abstract List<MapBean> groups(Object aEvent);

	/**
	 * ヒントの要求に基づいて活動を検索し、サジェストリストを作成します。
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return 活動
	 */
	public abstract List<MapBean> activitys(Object aEvent);

	/**
	 * ヒントの要求に基づいて部課を検索し、サジェストリストを作成します。
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return 部課
	 */
	public abstract List<MapBean> units(Object aEvent);

	// //////////////////////////////////////////////////////////////////////////
	// プロジェクト、工程

	/**
	 * ヒントの要求に基づいてプロジェクトを検索し、サジェストリストを作成します。
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return 会社番号/プロジェクト
	 */
	public abstract List<MapBean> projects(Object aEvent);

	/**
	 * ヒントの要求に基づいて工程を検索し、サジェストリストを作成します。
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return 会社番号/工程
	 */
	public abstract List<MapBean> phases(Object aEvent);

	/**
	 * ヒントの要求に基づいてチームを検索し、サジェストリストを作成します。
	 * 
	 * @param aEvent
	 *            ヒントの要求
	 * @return 部課番号/チーム
	 */
	public abstract List<MapBean> teams(Object aEvent);

	// //////////////////////////////////////////////////////////////////////////
	// 廃棄/消滅

	/**
	 * サジェストリストを破棄して、セッションから抹消します。
	 */
	public abstract void destroy();

}
