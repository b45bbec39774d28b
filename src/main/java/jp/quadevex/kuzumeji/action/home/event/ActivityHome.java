/*
 * Edits an Activity in a conversation-scoped Seam home and exposes its company, unit, salesman and
 * leader references as plain number strings that a form can bind. find copies each related
 * entity's number into these fields, and updateRelation resolves the numbers back to entities
 * through the base class lookups. Between loading and saving, these strings are what decide the
 * relations.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.event.Activity;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("activityHome")
@Scope(ScopeType.CONVERSATION)
public class ActivityHome extends CommonEntityHome<Activity> {

	private static final long serialVersionUID = -6329531790763212103L;
	
	private String companyNo;
	public String getCompanyNo() {
		return companyNo;
	} public void setCompanyNo(String aCompanyNo) {
		companyNo = aCompanyNo;
	}
	
	private String unitNo;
	public String getUnitNo() {
		return unitNo;
	} public void setUnitNo(String aUnitNo) {
		unitNo = aUnitNo;
	}
	
	private String salesmanNo;
	public String getSalesmanNo() {
		return salesmanNo;
	} public void setSalesmanNo(String aSalesmanNo) {
		salesmanNo = aSalesmanNo;
	}
	
	private String leaderNo;
	public String getLeaderNo() {
		return leaderNo;
	} public void setLeaderNo(String aLeaderNo) {
		leaderNo = aLeaderNo;
	}
	
	@Override
	public Activity find() {
		// A null relation leaves the matching field at its previous value rather than clearing it.
		Activity activity = super.find();
		if(activity.getCompany() != null)
			this.companyNo = activity.getCompany().getNo();
		if(activity.getUnit() != null)
			this.unitNo = activity.getUnit().getNo();
		if(activity.getSalesman() != null)
			this.salesmanNo = activity.getSalesman().getNo();
		if(activity.getLeader() != null)
			this.leaderNo = activity.getLeader().getNo();
		return activity;
	}
	
	@Override
	protected void updateRelation() {
		// Every relation is reassigned from its number string, including ones the user did not
		// touch.
		super.instance.setCompany(super.getCompanyByNo(this.companyNo));
		super.instance.setUnit(super.getUnitByNo(this.unitNo));
		// Salesman and leader are both persons, so both go through the same person lookup.
		super.instance.setSalesman(super.getPersonByNo(this.salesmanNo));
		super.instance.setLeader(super.getPersonByNo(this.leaderNo));
	}
}
