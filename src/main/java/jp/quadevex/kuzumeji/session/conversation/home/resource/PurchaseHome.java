/*
 * Company home for suppliers: an instance that is not yet managed gets a fixed category string,
 * and group and staff links come from CommonCompanyHome.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Company;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 購入先のホーム クラス
 */
@Name("purchaseHome")
@Scope(ScopeType.CONVERSATION)
public class PurchaseHome extends CommonCompanyHome<Company> {

	private static final long serialVersionUID = -3699403711598645567L;

	/**
	 * インスタンスの新規作成時
	 */
	@Override
	protected void initInstance() {
		super.initInstance();
		if (!isManaged())
			super.instance.setCat("購入先");
	}
}
