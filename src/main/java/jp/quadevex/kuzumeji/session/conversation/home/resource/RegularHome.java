/*
 * Person home for the company's own regular employees: an instance that is not yet managed gets a
 * fixed category string, and company and unit links come from CommonPersonHome.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 自社社員のホーム クラス
 */
@Name("regularHome")
@Scope(ScopeType.CONVERSATION)
public class RegularHome extends CommonPersonHome<Person> {

	private static final long serialVersionUID = 2587774373820978380L;

	/**
	 * インスタンスの新規作成時
	 */
	@Override
	protected void initInstance() {
		super.initInstance();
		if (!isManaged())
			super.instance.setCat("正社員");
	}
}
