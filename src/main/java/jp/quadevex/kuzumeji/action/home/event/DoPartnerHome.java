/*
 * Provides the DoExpense home whose new, unmanaged instances start with a fixed category label,
 * while already managed records keep their stored category.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.model.event.DoExpense;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("doPartnerHome")
@Scope(ScopeType.CONVERSATION)
public class DoPartnerHome extends CommonDoExpenseHome<DoExpense> {

	private static final long serialVersionUID = -8132722963947053051L;

	@Override
	protected void initInstance() {
		super.initInstance();
		if(!super.isManaged())
			super.instance.setCat("外注費");
	}
}
