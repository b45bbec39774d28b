/*
 * Creates the current user's monthly Do records in bulk for the period chosen in ParamList.
 * createArea reads each PlanPerson row for the injected person. For every plan with hours in that
 * month, it checks whether a Do already exists for that activity, month and person, and persists a
 * new one stamped with a History when none does. DoList is refreshed at the end so the view shows
 * any new rows.
 */
package jp.quadevex.kuzumeji.action.home.event;

import java.util.List;

import javax.persistence.EntityExistsException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.action.query.event.DoList;
import jp.quadevex.kuzumeji.action.query.resource.ParamList;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.event.Do;
import jp.quadevex.kuzumeji.model.event.PlanPerson;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("doHome")
@Scope(ScopeType.CONVERSATION)
public class DoHome extends CommonEntityHome<Do> {
	
	private static final long serialVersionUID = -26081987333630857L;
	
	@In(value="paramList", create=true, required=true) private ParamList paramList;
	@In private Person mine;
	
	@In(value="doList", create=true, required=true) private DoList doList;
	
	public void createArea() {
		// Joining the transaction lets the persist calls below run in the active transaction.
		super.getEntityManager().joinTransaction();
		EntityManager em = super.getEntityManager();
		
		List<PlanPerson> planPersons = em
			.createQuery("select pp from PlanPerson pp where pp.person.no=:no")
			.setParameter("no", mine.getNo()).getResultList();

		boolean isPersist = false;
		for(PlanPerson pp : planPersons) {
			// Repeats the query's person filter as a guard and skips rows for any other person.
			if(!pp.getPerson().getNo().equals(mine.getNo())) continue;
			// The month index passed is one less than the period month, so period month 4 asks
			// getTimeByYm for 3; a plan counts only when the result is strictly positive.
			if(pp.getTimeByYm(paramList.getPeriodY(), paramList.getPeriodM() - 1)>0d) {
				try {
					// A found match means the Do already exists and nothing happens; only
					// NoResultException leads to creation.
					em.createQuery("select d from Do d where d.activity.no=:ano and d.ym=:ym and d.person.no=:pno")
					.setParameter("ano", pp.getPlan().getActivity().getNo())
					.setParameter("ym", paramList.getPeriodDate())
					.setParameter("pno", mine.getNo())
					.getSingleResult();
				} catch(NoResultException e) {
					Do doit = new Do();
					doit.setActivity(pp.getPlan().getActivity());
					doit.setPerson(mine);
					doit.setYm(paramList.getPeriodDate());
					doit.setHistory(new History());
					doit.getHistory().setOnPersist(mine);
					try {
						em.persist(doit);
						isPersist = true;
					} catch(EntityExistsException e2) {
						// A duplicate on persist is logged as a warning, and the loop goes on with
						// the next plan.
						super.warn(e2);
					}
				}
			}
		}

		// The flush runs only when something was persisted, writing the new rows before the list
		// is reloaded.
		if(isPersist) em.flush();
		doList.refresh();
	}
}
