/*
 * Company home for partner companies: an instance that is not yet managed gets a fixed category
 * string, and group and staff links come from CommonCompanyHome.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Company;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 協力会社のホーム クラス
 */
@Name("partnerHome")
@Scope(ScopeType.CONVERSATION)
public class PartnerHome extends CommonCompanyHome<Company> {

	private static final long serialVersionUID = 6142028981055944043L;

	/**
	 * インスタンスの新規作成時
	 */
	@Override
	protected void initInstance() {
		super.initInstance();
		if (!isManaged())
			super.instance.setCat("協力会社");
	}
}
