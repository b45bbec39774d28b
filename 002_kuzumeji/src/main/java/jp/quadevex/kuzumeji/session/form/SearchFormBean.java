package jp.quadevex.kuzumeji.session.form;

import javax.ejb.Local;
import javax.ejb.Remove;
import javax.ejb.Stateful;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Destroy;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;
import org.jboss.seam.log.Log;

@Stateful
@Local
@Name("searchForm")
@Scope(ScopeType.SESSION)
@Restrict("#{identity.loggedIn}")
public class SearchFormBean implements SearchForm {
	
	
	@Logger Log log;
	
	
	@Out(required=false, scope=ScopeType.SESSION)
	private String personHint = "";
	
	
	@Out(required=false, scope=ScopeType.SESSION)
	private String companyHint = "";
	
	
	@Out(required=false, scope=ScopeType.SESSION)
	private String groupHint = "";
	

	@Out(required=false, scope=ScopeType.SESSION)
	private String activityHint = "";

	
	@Out(required=false, scope=ScopeType.SESSION)
	private String unitHint = "";
	
	
	@Out(required=false, scope=ScopeType.SESSION)
	private String expenseCat = "";
	

	@Out(required=false, scope=ScopeType.SESSION)
	private String checkSts = "";
	

	@Out(required=false, scope=ScopeType.SESSION)
	private String employeeNo = "";

	
	@Out(required=false, scope=ScopeType.SESSION)
	private String businessNo = "";

	
	@Out(required=false, scope=ScopeType.SESSION)
	private String itemNo = "";

	
	@Out(required=false, scope=ScopeType.SESSION)
	private String projectNo = "";


	public String getPersonHint() {
		return personHint;
	}


	public void setPersonHint(String aPersonHint) {
		this.personHint = aPersonHint;
	}


	public String getCompanyHint() {
		return companyHint;
	}


	public void setCompanyHint(String aCompanyHint) {
		this.companyHint = aCompanyHint;
	}


	public String getGroupHint() {
		return groupHint;
	}


	public void setGroupHint(String aGroupHint) {
		this.groupHint = aGroupHint;
	}

	
	public String getActivityHint() {
		return activityHint;
	}

	
	public void setActivityHint (String aActivityHint) {
		this.activityHint = aActivityHint;
	}

	
	public String getUnitHint() {
		return unitHint;
	}

	
	public void setUnitHint (String aUnitHint) {
		this.unitHint = aUnitHint;
	}

	
	public String getExpenseCat() {
		return expenseCat;
	}

	
	public void setExpenseCat (String aExpenseCat) {
		this.expenseCat = aExpenseCat;
	}

	
	public String getCheckSts() {
		return checkSts;
	}

	
	public void setCheckSts (String aCheckSts) {
		this.checkSts = aCheckSts;
	}

	
	public String getEmployeeNo() {
		return employeeNo;
	}

	
	public void setEmployeeNo (String aEmployeeNo) {
		this.employeeNo = aEmployeeNo;
	}

	
	public String getBusinessNo() {
		return businessNo;
	}

	
	public void setBusinessNo (String aBusinessNo) {
		this.businessNo = aBusinessNo;
	}

	
	public String getItemNo() {
		return itemNo;
	}

	
	public void setItemNo (String aItemNo) {
		this.itemNo = aItemNo;
	}

	
	public String getProjectNo() {
		return projectNo;
	}

	
	public void setProjectNo (String aProjectNo) {
		this.projectNo = aProjectNo;
	}


	@Destroy
	@Remove
	public void destroy() {
	}

}
