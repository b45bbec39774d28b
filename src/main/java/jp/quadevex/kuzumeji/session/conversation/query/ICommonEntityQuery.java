package jp.quadevex.kuzumeji.session.conversation.query;

import java.util.List;

/**
 * This interface provides abstract methods for entity query.
 * <ol>
 * <li>{@link #getResultList}: This method returns a list of entity instances.</li>
 * <li>{@link #getResultCount}:This method returns number of query results.</li>
 * </ol>
 */
public interface ICommonEntityQuery<E> {
	/**
	 * This method returns a list of entity instances.
	 * 
	 * @return a list of entity instances.
	 */
	public List<E> getResultList();

	/**
	 * This method returns number of query results.
	 * 
	 * @return number of query results.
	 */
	public Long getResultCount();
}
