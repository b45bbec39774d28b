/*
 * Abstract base for person homes that keeps the person's company and unit as number strings for a
 * form. The find method copies them from the loaded person, skipping null links. The
 * updateRelation method resolves them back through getCompanyByNo and getUnitByNo.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

/**
 * 個人のホーム クラスの共通クラス
 * （顧客、社員、見込み）
 */
public abstract class CommonPersonHome<E> extends CommonEntityHome<Person> {

	private String companyNo;
	private String unitNo;
	
	public CommonPersonHome() {
		super();
	}

	public String getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(String aCompanyNo) {
		companyNo = aCompanyNo;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(String aUnitNo) {
		unitNo = aUnitNo;
	}

	@Override
	public Person find() {
		Person person = super.find();
		// A null company or unit leaves the matching field at its previous value instead of
		// clearing it.
		if (person.getCompany() != null)
			this.companyNo = person.getCompany().getNo();
		if (person.getUnit() != null)
			this.unitNo = person.getUnit().getNo();
		return person;
	}
	
	@Override
	protected void updateRelation() {
		super.instance.setCompany(super.getCompanyByNo(companyNo));
		super.instance.setUnit(super.getUnitByNo(unitNo));
	}
}
