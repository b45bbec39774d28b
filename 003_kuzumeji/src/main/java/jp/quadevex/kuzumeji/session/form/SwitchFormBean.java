package jp.quadevex.kuzumeji.session.form;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.faces.model.SelectItem;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Destroy;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.log.Log;

/**
 * シリーズ選択フォームを作成するためのバックエンドを提供します。
 */
@Stateful
@Local
@Name("switchForm")
@Scope(ScopeType.SESSION)
public class SwitchFormBean implements SwitchForm {

	@Logger
	Log log;

	// ////////////////////////////////////////////////////////////////
	// プロパティ

	@Out(required = false, scope = ScopeType.SESSION)
	private String series = "pl";

	// ////////////////////////////////////////////////////////////////
	// Getter & Setter

	public String getSeries() {
		return series;
	}

	public void setSeries(String aSeries) {
		this.series = aSeries;
	}

	public String getSeriesName() {
		if (series == null) {
			return "N/A";
		} else {
			if (series.equals("crm")) {
				return "顧客管理";
			} else if (series.equals("pl")) {
				return "案件活動損益";
			} else {
				return "不明";
			}
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// セレクトリスト

	/**
	 * シリーズのリストを生成します。
	 * 
	 * @return シリーズのリスト
	 */
	public List<SelectItem> getSerieses() {
		List<SelectItem> items = new ArrayList<SelectItem>();
		items.add(new SelectItem("crm", "顧客管理"));
		items.add(new SelectItem("pl", "案件活動損益"));
		return items;
	}

	// ////////////////////////////////////////////////////////////////
	// PreDestroy

	/**
	 * シリーズ選択フォームを破棄して、セッションから抹消します。
	 */
	@Remove
	@Destroy
	public void destroy() {
	}

}
