/*
 * Company home for business-partner customers: an instance that is not yet managed gets a fixed
 * category string, and group and staff links come from CommonCompanyHome.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Company;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 取引先会社のホーム クラス
 */
@Name("businessHome")
@Scope(ScopeType.CONVERSATION)
public class BusinessHome extends CommonCompanyHome<Company> {

	private static final long serialVersionUID = -2332477464998231014L;

	/**
	 * インスタンスの新規作成時
	 */
	@Override
	protected void initInstance() {
		super.initInstance();
		if (!isManaged())
			super.instance.setCat("顧客法人");
	}
}
