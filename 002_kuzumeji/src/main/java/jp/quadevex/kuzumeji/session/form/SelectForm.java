package jp.quadevex.kuzumeji.session.form;

import java.util.List;

import javax.ejb.Remove;
import javax.faces.model.SelectItem;

import org.jboss.seam.annotations.Destroy;

/**
 * <dl>
 * 	<dt>
 * 		選択インターフェースクラス
 * 	</dt>
 * 	<dd>
 * 		各所のプルダウンメニューに使用するリスト
 * 		を取得する。
 * 	</dd>
 * </dl>
 */
public interface SelectForm {
	
	
	public List<SelectItem> getRegulars();
	
	
	public List<SelectItem> getSupports();
	
	
	public List<SelectItem> getUnits();
	
	
	public List<SelectItem> getBusinesses();
	
	
	public List<SelectItem> getPartners();
	
	
	public List<SelectItem> getPurchases();
	
	
	public List<SelectItem> getGroups();
	
	
	public List<SelectItem> getActivitys();

	
	public List<SelectItem> getItems();
	
	
	public List<SelectItem> getProjects();
	
	
	public List<SelectItem> getMonths();


	@Destroy
	@Remove
	public void destroy();

}
