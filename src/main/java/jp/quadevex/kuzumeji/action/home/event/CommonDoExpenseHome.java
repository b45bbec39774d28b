/*
 * Holds the editing logic shared by the DoExpense homes; the concrete homes differ only in the
 * category they preset. The linked Do is kept as its id and the purchase company as its number.
 * find fills both from the loaded entity, and updateRelation turns them back into entities, the Do
 * through the injected DoList.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.action.query.event.DoList;
import jp.quadevex.kuzumeji.model.event.DoExpense;

import org.jboss.seam.annotations.In;

public abstract class CommonDoExpenseHome<E> extends CommonEntityHome<DoExpense> {

	private static final long serialVersionUID = -4702460155359775392L;
	
	private Long doId;
	public Long getDoId() {
		return doId;
	} public void setDoId(Long aDoId) {
		doId = aDoId;
	}
	
	private String companyNo;
	public String getCompanyNo() {
		return companyNo;
	} public void setCompanyNo(String aCompanyNo) {
		companyNo = aCompanyNo;
	}
	
	/**
	 * create=true lets Seam create the doList component when it is not yet in scope.
	 */
	@In(value="doList", create=true, required=true)
	DoList doList;
	
	@Override
	public DoExpense find() {
		DoExpense de = super.find();
		if(de.getDoit()!=null)
			this.doId = de.getDoit().getId();
		if(de.getPurchase()!=null)
			this.companyNo = de.getPurchase().getNo();
		return de;
	}

	@Override
	protected void updateRelation() {
		super.instance.setDoit(doList.getDoById(this.doId));
		super.instance.setPurchase(super.getCompanyByNo(this.companyNo));
	}
}
