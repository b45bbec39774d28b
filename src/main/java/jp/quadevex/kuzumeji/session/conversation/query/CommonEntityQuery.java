package jp.quadevex.kuzumeji.session.conversation.query;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.persistence.PersistenceException;

import org.jboss.seam.framework.EntityQuery;

/**
 * This abstract class provides the basic points build EntityQuery components.
 */
public abstract class CommonEntityQuery<E> extends EntityQuery implements
		ICommonEntityQuery<E> {
	private static final long serialVersionUID = 468135038818917229L;

	/**
	 * System error.
	 */
	private static final String MSG_SYSERR = "データ操作で想定外の例外を検知しました。"
			+ "システム運用者へご連絡ください。";

	/**
	 * This method returns a list of entity instances.
	 * 
	 * @return a list of entity instances.
	 */
	@Override
	public List<E> getResultList() {
		try {
			List<E> results = super.getResultList();
			// Callers always get a non-null list, even when the base query returns null.
			return results != null ? results : new ArrayList<E>(0);
		} catch (PersistenceException e) {
			// A persistence failure is logged and reported to the user, then treated as an empty
			// result rather than rethrown.
			super.warn(e.getMessage());
			this.getFacesMessages().add(new FacesMessage(MSG_SYSERR));
			return new ArrayList<E>(0);
		}
	}

	/**
	 * This method returns number of query results.
	 * 
	 * @return number of query results.
	 */
	@Override
	public Long getResultCount() {
		try {
			return super.getResultCount();
		} catch (PersistenceException e) {
			super.warn(e.getMessage());
			this.getFacesMessages().add(new FacesMessage(MSG_SYSERR));
			return new Long(0);
		}
	}

	/**
	 * This method changes a wildcard character (*) to '%'.
	 * 
	 * @param aSearchString
	 *            search condition string.
	 * @return character string replaced.
	 */
	public String getSearchPattern(String aSearchString) {
		// Null yields "%", matching any value; otherwise the text becomes a contains pattern, e.g.
		// "ab*c" gives "%ab%c%".
		return aSearchString == null ? "%" : '%'
				+ aSearchString.replace('*', '%') + '%';
	}
}
