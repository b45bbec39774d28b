package jp.quadevex.kuzumeji.session.form;

/**
 * タクソノミー検索フォームを表すファサードです。
 */
public interface SearchForm {

	public abstract String getPersonHint();

	public abstract void setPersonHint(String aPersonHint);

	public abstract String getCompanyHint();

	public abstract void setCompanyHint(String aCompanyHint);

	public abstract String getGroupHint();

	public abstract void setGroupHint(String aGroupHint);

	public abstract String getActivityHint();

	public abstract void setActivityHint(String aActivityHint);

	public abstract String getUnitHint();

	public abstract void setUnitHint(String aUnitHint);

	public abstract String getExpenseCat();

	public abstract void setExpenseCat(String aExpenseCat);

	public abstract String getCheckSts();

	public abstract void setCheckSts(String aCheckSts);

	public abstract String getEmployeeNo();

	public abstract void setEmployeeNo(String aEmployeeNo);

	public abstract String getBusinessNo();

	public abstract void setBusinessNo(String aBusinessNo);

	public abstract String getActivityNo();

	public abstract void setActivityNo(String aActivityNo);

	public abstract String getItemNo();

	public abstract void setItemNo(String aItemNo);

	public abstract String getProjectNo();

	public abstract void setProjectNo(String aProjectNo);

	public abstract String getYm();

	public abstract void setYm(String aYm);

	public abstract boolean isShowedPrice();

	public abstract void setShowedPrice(boolean aShowedPrice);

	public abstract boolean isShowedSwitch();

	public abstract void setShowedSwitch(boolean aShowedSwitch);

	public abstract String getSwitchNo();

	public abstract void setSwitchNo(String aSwitchNo);

	public abstract void destroy();

}
