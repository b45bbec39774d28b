/*
 * Person home for prospects and other persons: an instance that is not yet managed gets a fixed
 * category string, and company and unit links come from CommonPersonHome.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 見込み・その他のホーム クラス
 */
@Name("miscHome")
@Scope(ScopeType.CONVERSATION)
public class MiscHome extends CommonPersonHome<Person> {

	private static final long serialVersionUID = -8063206059294133777L;

	/**
	 * インスタンスの新規作成時
	 */
	@Override
	protected void initInstance() {
		super.initInstance();
		if (!isManaged())
			super.instance.setCat("潜在顧客");
	}
}
