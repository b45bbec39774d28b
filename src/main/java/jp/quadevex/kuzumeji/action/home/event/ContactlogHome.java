/*
 * Edits a Contactlog in a conversation-scoped Seam home and keeps its company as a number string
 * for form binding. find copies the loaded company's number into companyNo, and updateRelation
 * looks the company up by that number before saving.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.event.Contactlog;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("contactlogHome")
@Scope(ScopeType.CONVERSATION)
public class ContactlogHome extends CommonEntityHome<Contactlog> {

	private static final long serialVersionUID = 7232607181671331006L;
	
	private String companyNo;
	public String getCompanyNo() {
		return companyNo;
	} public void setCompanyNo(String aCompanyNo) {
		companyNo = aCompanyNo;
	}

	@Override
	public Contactlog find() {
		Contactlog cl = super.find();
		// Without a company on the record, companyNo keeps whatever value it already held.
		if(cl.getCompany()!=null)
			this.companyNo = cl.getCompany().getNo();
		return cl;
	}
	
	@Override
	protected void updateRelation() {
		super.instance.setCompany(super.getCompanyByNo(this.companyNo));
	}
}
