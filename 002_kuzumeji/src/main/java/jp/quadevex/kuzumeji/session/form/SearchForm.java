package jp.quadevex.kuzumeji.session.form;

public interface SearchForm {
	
	
	public String getPersonHint();
	
	
	public void setPersonHint (String aPersonHint);
	
	
	public String getCompanyHint();
	
	
	public void setCompanyHint (String aCompanyHint);
	
	
	public String getGroupHint();
	
	
	public void setGroupHint (String aGroupHint);
	
	
	public String getActivityHint();
	
	
	public void setActivityHint (String aActivityHint);
	
	
	public String getUnitHint();
	
	
	public void setUnitHint (String aUnitHint);
	
	
	public String getExpenseCat();
	
	
	public void setExpenseCat (String aExpenseCat);
	
	
	public String getCheckSts();
	
	
	public void setCheckSts (String aCheckSts);
	
	
	public String getEmployeeNo();
	
	
	public void setEmployeeNo (String aEmployeeNo);
	
	
	public String getBusinessNo();
	
	
	public void setBusinessNo (String aBusinessNo);
	
	
	public String getItemNo();
	
	
	public void setItemNo (String aItemNo);
	
	
	public String getProjectNo();
	
	
	public void setProjectNo (String aProjectNo);
	
	
	public void destroy();

}
