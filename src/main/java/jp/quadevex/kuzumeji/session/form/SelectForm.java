package jp.quadevex.kuzumeji.session.form;

import java.util.List;

import javax.ejb.Remove;
import javax.faces.model.SelectItem;

import org.jboss.seam.annotations.Destroy;

public interface SelectForm {

	// //////////////////////////////////////////////////////////////////////////
	// メンバ、部課、協力会社、会社

	/**
	 * 正社員、契約社員リストを生成します。
	 * 
	 * @return 正社員、契約社員リスト
	 */
	public abstract List<SelectItem> getRegulars();

	/**
	 * 協力社員リストを生成します。
	 * 
	 * @return 協力社員リスト
	 */
	public abstract List<SelectItem> getSupports();

	/**
	 * 部課リストを生成します。
	 * 
	 * @return 部課リスト
	 */
	public abstract List<SelectItem> getUnits();

	/**
	 * 顧客法人リストを生成します。
	 * 
	 * @return 顧客法人リスト
	 */
	public abstract List<SelectItem> getBusinesses();

	/**
	 * 協力会社リストを生成します。
	 * 
	 * @return 協力会社リスト
	 */
	public abstract List<SelectItem> getPartners();

	/**
	 * 購入先リストを生成します。
	 * 
	 * @return 購入先リスト
	 */
	public abstract List<SelectItem> getPurchases();

	// //////////////////////////////////////////////////////////////////////////
	// ナレッジ、案件、プロジェクト、明細

	/**
	 * ナレッジリストを生成します。
	 * 
	 * @return ナレッジリスト
	 */
	public abstract List<SelectItem> getGroups();

	/**
	 * 活動リストを生成します。
	 * 
	 * @return 活動リスト
	 */
	public abstract List<SelectItem> getActivitys();

	/**
	 * 明細リストを生成します。
	 * 
	 * @return 明細リスト
	 */
	public abstract List<SelectItem> getItems();

	/**
	 * プロジェクトリストを生成します。
	 * 
	 * @return プロジェクトリスト
	 */
	public abstract List<SelectItem> getProjects();

	// //////////////////////////////////////////////////////////////////////////
	// 月、年月

	/**
	 * 月ごとのリストを生成します。
	 * 
	 * @return 月ごとのリスト
	 */
	public abstract List<SelectItem> getMonths();

	/**
	 * 年月のリストを生成します。
	 * 
	 * @return 年月のリスト
	 */
	public abstract List<SelectItem> getYms();

	// //////////////////////////////////////////////////////////////////////////
	// 廃棄/消滅

	/**
	 * セレクトフォームを破棄して、セッションから抹消します。
	 */
	@Remove
	@Destroy
	public abstract void destroy();

}
