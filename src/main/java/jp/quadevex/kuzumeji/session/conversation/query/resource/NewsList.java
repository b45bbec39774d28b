/*
 * Holds, for the session, all News rows newest first by ymd. getNewer10 returns at most the first
 * ten of that cached list.
 */
package jp.quadevex.kuzumeji.session.conversation.query.resource;

import java.util.List;

import jp.quadevex.kuzumeji.model.resource.News;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 連絡事項一覧クエリクラス
 */
@Name("newsList")
@Scope(ScopeType.SESSION)
public class NewsList extends CommonEntityQuery<News> {

	private static final long serialVersionUID = 468135038818917229L;

	private List<News> newer10;

	public String getEjbql() {
		return
				"select n from News n order by n.ymd desc";
	}

	/**
	 * 最新の連絡事項を10件返します。
	 */
	public List<News> getNewer10() {
		// A count of 7 gives 7, a count of 25 gives 10, and 0 gives an empty sublist. The result
		// is a subList view of the result list.
		int lastIndex = getResultCount().longValue() < 10L ? getResultCount().intValue() : 10;
		return super.getResultList().subList(0, lastIndex);
	}
}
