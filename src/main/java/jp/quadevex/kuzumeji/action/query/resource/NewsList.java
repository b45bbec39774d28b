/*
 * Lists news newest first, and the component lives in session scope so it persists across
 * requests; getNewer10 returns at most the first ten items.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import java.util.List;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.resource.News;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("newsList")
@Scope(ScopeType.SESSION)
public class NewsList extends CommonEntityQuery<News> {

	private static final long serialVersionUID = 468135038818917229L;

	@Override
	public String getEjbql() {
		return "select n from News n order by n.ymd desc";
	}

	@SuppressWarnings("unchecked")
	public List<News> getNewer10() {
		// Caps the end index at 10: with 7 news rows it is 7, and with 25 rows it is 10. subList
		// returns a view backed by the list from the base query.
		int lastIndex = (getResultCount().longValue() < 10L) ? getResultCount().intValue() : 10;
		return super.getResultList().subList(0, lastIndex);
	}
}
