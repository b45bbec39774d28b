/*
 * Abstract base for company homes that keeps the company's group, salesman, leader and manager as
 * number strings a form can bind to. The find method copies those numbers out of the loaded
 * company, and updateRelation resolves each number back through getGroupByNo or getPersonByNo.
 * Subclasses only preset a category for new instances.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Company;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

/**
 * 会社のホーム クラスの共通クラス
 * （顧客、協力、購入先）
 */
public abstract class CommonCompanyHome<E> extends CommonEntityHome<Company> {

	private String groupNo;
	private String salesmanNo;
	private String leaderNo;
	private String managerNo;
	
	public CommonCompanyHome() {
		super();
	}

	public String getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(String aGroupNo) {
		groupNo = aGroupNo;
	}

	public String getSalesmanNo() {
		return salesmanNo;
	}

	public void setSalesmanNo(String aSalesmanNo) {
		salesmanNo = aSalesmanNo;
	}
	
	public String getLeaderNo() {
		return leaderNo;
	}

	public void setLeaderNo(String aLeaderNo) {
		leaderNo = aLeaderNo;
	}

	public String getManagerNo() {
		return managerNo;
	}

	public void setManagerNo(String aManagerNo) {
		managerNo = aManagerNo;
	}

	@Override
	public Company find() {
		Company company = super.find();
		// Each number is copied only when its link is non-null. A null link leaves the field at
		// whatever value this component held before.
		if (company.getGroup() != null)
			this.groupNo = company.getGroup().getNo();
		if (company.getSalesman() != null)
			this.salesmanNo = company.getSalesman().getNo();
		if (company.getLeader() != null)
			this.leaderNo = company.getLeader().getNo();
		if (company.getManager() != null)
			this.managerNo = company.getManager().getNo();
		return company;
	}
	
	@Override
	protected void updateRelation() {
		// Sets all four links from the current numbers. The result for a null or unknown number is
		// whatever the lookup methods return.
		super.instance.setGroup(super.getGroupByNo(groupNo));
		super.instance.setSalesman(super.getPersonByNo(salesmanNo));
		super.instance.setLeader(super.getPersonByNo(leaderNo));
		super.instance.setManager(super.getPersonByNo(managerNo));
	}
}
