/*
 * Lists every DoExpense in the "社員経費" category for logged-in users, ordered by activity number,
 * person number, ymd and category.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.event.DoExpense;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("doExpenseList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoExpenseList 
extends
    CommonEntityQuery<DoExpense> {

    private final static long serialVersionUID = 6549183445597880621L;

    public DoExpenseList() {
    }

    @Override
    public String getEjbql() {
        // No user input enters this query, so it returns the same set on every request.
        return "select de from DoExpense de where cat = '社員経費' order by de.doit.activity.no, de.doit.person.no, de.ymd, de.cat";
    }

}
