/*
 * Provides the DoExpense home whose new, unmanaged instances start with a fixed category label,
 * while already managed records keep their stored category.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.model.event.DoExpense;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("doProjectHome")
@Scope(ScopeType.CONVERSATION)
public class DoProjectHome extends CommonDoExpenseHome<DoExpense> {

	private static final long serialVersionUID = 8555927860715867723L;

	@Override
	protected void initInstance() {
		super.initInstance();
		if(!super.isManaged())
			super.instance.setCat("案件経費");
	}
}
