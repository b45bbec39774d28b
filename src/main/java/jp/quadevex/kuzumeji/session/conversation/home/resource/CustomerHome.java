/*
 * Person home for individual customers: an instance that is not yet managed gets a fixed category
 * string, and company and unit links come from CommonPersonHome.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 顧客のホーム クラス
 */
@Name("customerHome")
@Scope(ScopeType.CONVERSATION)
public class CustomerHome extends CommonPersonHome<Person> {

	private static final long serialVersionUID = 6997560742534254516L;

	/**
	 * インスタンスの新規作成時
	 */
	@Override
	protected void initInstance() {
		super.initInstance();
		if (!isManaged())
			super.instance.setCat("顧客個人");
	}
}
