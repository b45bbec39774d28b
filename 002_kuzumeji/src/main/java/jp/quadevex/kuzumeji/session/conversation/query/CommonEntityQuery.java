package jp.quadevex.kuzumeji.session.conversation.query;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.persistence.PersistenceException;

import org.jboss.seam.framework.EntityQuery;

public abstract class CommonEntityQuery<E> extends EntityQuery {

	private static final long serialVersionUID = 468135038818917229L;

	private static final String MSG_SYSERR = "データ操作で想定外の例外を検知しました。システム運用者へご連絡ください。";

	@SuppressWarnings("unchecked")
	@Override
	public List<E> getResultList() {
		try {
			final List<E> results = super.getResultList();
			return results != null ? results : new ArrayList<E>(0);
		} catch (final PersistenceException e) {
			super.warn(e.getMessage());
			super.getFacesMessages().add(new FacesMessage(MSG_SYSERR));
			return new ArrayList<E>(0);
		}
	}

	@Override
	public Long getResultCount() {
		try {
			return super.getResultCount();
		} catch (final PersistenceException e) {
			super.warn(e.getMessage());
			super.getFacesMessages().add(new FacesMessage(MSG_SYSERR));
			return new Long(0);
		}
	}

	public String getSearchPattern(final String aSearchString) {
		return (aSearchString == null) ? "%" : '%' + aSearchString.toLowerCase().replace('*', '%') + '%';
	}
}
