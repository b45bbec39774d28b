package jp.quadevex.kuzumeji.session.form;

import javax.ejb.Local;
import javax.ejb.Remove;
import javax.ejb.Stateful;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Destroy;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;

/**
 * タクソノミー検索フォームを作成するためのバックエンドを提供します。
 */
@Stateful
@Local
@Name("searchForm")
@Scope(ScopeType.SESSION)
public class SearchFormBean implements SearchForm {

	// ////////////////////////////////////////////////////////////////
	// プロパティ

	@Out(required = false, scope = ScopeType.SESSION)
	private String personHint = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String companyHint = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String groupHint = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String activityHint = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String unitHint = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String expenseCat = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String checkSts = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String employeeNo = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String businessNo = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String activityNo = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String itemNo = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String projectNo = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private String ym = "";

	@Out(required = false, scope = ScopeType.SESSION)
	private boolean showedPrice = false;

	@Out(required = false, scope = ScopeType.SESSION)
	private boolean showedSwitch = false;

	@Out(required = false, scope = ScopeType.SESSION)
	private String switchNo = "";

	// ////////////////////////////////////////////////////////////////
	// Getter & Setter

	public String getPersonHint() {
		return personHint;
	}

	public void setPersonHint(String aPersonHint) {
		personHint = aPersonHint;
	}

	public String getCompanyHint() {
		return companyHint;
	}

	public void setCompanyHint(String aCompanyHint) {
		companyHint = aCompanyHint;
	}

	public String getGroupHint() {
		return groupHint;
	}

	public void setGroupHint(String aGroupHint) {
		groupHint = aGroupHint;
	}

	public String getActivityHint() {
		return activityHint;
	}

	public void setActivityHint(String aActivityHint) {
		activityHint = aActivityHint;
	}

	public String getUnitHint() {
		return unitHint;
	}

	public void setUnitHint(String aUnitHint) {
		unitHint = aUnitHint;
	}

	public String getExpenseCat() {
		return expenseCat;
	}

	public void setExpenseCat(String aExpenseCat) {
		expenseCat = aExpenseCat;
	}

	public String getCheckSts() {
		return checkSts;
	}

	public void setCheckSts(String aCheckSts) {
		checkSts = aCheckSts;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String aEmployeeNo) {
		employeeNo = aEmployeeNo;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String aBusinessNo) {
		businessNo = aBusinessNo;
	}

	public String getActivityNo() {
		return activityNo;
	}

	public void setActivityNo(String aActivityNo) {
		activityNo = aActivityNo;
	}

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String aItemNo) {
		itemNo = aItemNo;
	}

	public String getProjectNo() {
		return projectNo;
	}

	public void setProjectNo(String aProjectNo) {
		projectNo = aProjectNo;
	}

	public String getYm() {
		return ym;
	}

	public void setYm(String aYm) {
		ym = aYm;
	}

	public boolean isShowedPrice() {
		return showedPrice;
	}

	public void setShowedPrice(boolean aShowedPrice) {
		showedPrice = aShowedPrice;
	}

	public boolean isShowedSwitch() {
		return showedSwitch;
	}

	public void setShowedSwitch(boolean aShowedSwitch) {
		showedSwitch = aShowedSwitch;
	}

	public String getSwitchNo() {
		return switchNo;
	}

	public void setSwitchNo(String aSwitchNo) {
		switchNo = aSwitchNo;
	}

	// ////////////////////////////////////////////////////////////////
	// PreDestroy

	/**
	 * タクソノミー検索フォームを破棄して、セッションから抹消します。
	 */
	@Remove
	@Destroy
	public void destroy() {
	}

}
