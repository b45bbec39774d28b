/*
 * Conversation-scoped Seam home that edits a Plan, keeping its activity as a plain number string
 * that a form can bind to. The find method copies that number out of the loaded plan, and
 * updateRelation turns it back into an activity on the instance. The persistAndCreatePlanCashflow
 * method saves the plan first and then creates its empty cashflow and sales project.
 */
package jp.quadevex.kuzumeji.session.conversation.home.event;

import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanCashflow;
import jp.quadevex.kuzumeji.model.event.SalesProject;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * ビジネスプラン編集のホーム クラス
 */
@Name("planHome")
@Scope(ScopeType.CONVERSATION)
public class PlanHome extends CommonEntityHome<Plan> {

	private static final long serialVersionUID = 883181623916006030L;
	
	private String activityNo;
	
	@Override
	public String persist() {
		return super.persist();
	}
	
	/**
	 * Runs the base persist and returns its outcome. Only when that outcome is "persisted" does it
	 * build a PlanCashflow and a SalesProject, link each to the plan in both directions, persist
	 * both and flush. Any other outcome returns before anything extra is created.
	 */
	public String persistAndCreatePlanCashflow() {
		String msg = super.persist();
		if (!"persisted".equals(msg)) {
			return msg;
		}
		Plan plan = super.instance;
		
		PlanCashflow planCashflow = new PlanCashflow();
		planCashflow.setPlan(plan);
		plan.setCashflow(planCashflow);
		
		SalesProject salesProject = new SalesProject();
		salesProject.setPlan(plan);
		plan.setSales(salesProject);
		
		// Joins the active transaction so the two persists and the flush are written within it.
		super.getEntityManager().joinTransaction();
		super.getEntityManager().persist(planCashflow);
		super.getEntityManager().persist(salesProject);
		super.getEntityManager().flush();
		return msg;
	}
	
	public String getActivityNo() {
		return activityNo;
	}

	public void setActivityNo(String aActivityNo) {
		activityNo = aActivityNo;
	}

	public Plan find() {
		Plan plan = super.find();
		// Needs the loaded plan to have an activity; a null activity makes this line throw
		// NullPointerException.
		this.activityNo = plan.getActivity().getNo();
		return plan;
	}
	
	@Override
	protected void updateRelation() {
		super.instance.setActivity(super.getActivityByNo(activityNo));
	}
}
