/*
 * Lists groups whose number or name matches patternGroup, ordered by number. The pattern comes
 * from the factory inherited from GroupHintedList.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.model.resource.Group;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("groupList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class GroupList extends GroupHintedList<Group> {

	private static final long serialVersionUID = -8989467297554675026L;

	@Override
	public String getEjbql() {
		// There is no category filter, so the OR needs no surrounding parentheses.
		return "select g from Group g where g.no like #{patternGroup} or g.name like #{patternGroup}"
				+ " order by g.no";
	}
}
