/*
 * Loads all parameter rows, ordered by category and then orderNo, and serves them by category:
 * constants looked up by key, option lists for form select boxes, and FAQ entries. Every lookup
 * filters the full result list in memory through getParamByCat, so each call scans all rows in
 * query order. The business period is a constant string whose year and month are cut out by
 * position and reused by getPeriodY, getPeriodM, getPeriodYM and getPeriodDate, which CalendarList
 * relies on.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.faces.model.SelectItem;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.resource.Param;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("paramList")
@Scope(ScopeType.EVENT)
public class ParamList extends CommonEntityQuery<Param> {

	private static final long serialVersionUID = 468135038818917229L;

	@Override
	public String getEjbql() {
		return "select p from Param p order by p.cat, p.orderNo";
	}

	/**
	 * Returns the value of the first '定数' row whose key equals aKey, or null when no row matches.
	 */
	public String getConstantVal(String aKey) {
		for (Param param : getParamByCat("定数")) {
			if (param.getKey().equals(aKey))
				return param.getVal();
		}
		return null;
	}

	/**
	 * Returns null when this constant is absent, and the period accessors below then fail at
	 * substring with a NullPointerException.
	 */
	public String getPeriod() {
		return getConstantVal("業務期間");
	}

	public String getPeriodYM() {
		// Zero-pads both parts, so month 4 prints as 04 and the result always has four year
		// digits, a hyphen and two month digits.
		return String.format("%04d-%02d", getPeriodY(), getPeriodM());
	}

	public int getPeriodY() {
		// Reads characters 0 to 3 as the year, so the stored value must begin with four digits or
		// parsing throws NumberFormatException.
		return Integer.parseInt(getPeriod().substring(0, 4));
	}

	public int getPeriodM() {
		// Reads characters 5 and 6 as the month, skipping the separator at index 4, so the month
		// must be stored as two digits.
		return Integer.parseInt(getPeriod().substring(5, 7));
	}

	public Date getPeriodDate() {
		String period = getPeriod();
		// Starts from the current time and overwrites every field down to milliseconds, yielding
		// the start of the first day of the period month in the default time zone.
		Calendar cal = new GregorianCalendar();
		cal.set(Calendar.YEAR, Integer.parseInt(period.substring(0, 4)));
		// Calendar.MONTH counts from 0, hence the -1: a stored 04 becomes 3.
		cal.set(Calendar.MONTH, Integer.parseInt(period.substring(5, 7)) - 1);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// HOUR is the 12-hour field, so AM_PM is set to AM as well; together they give hour 0.
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		// Without this, the current time's leftover milliseconds would remain in the result.
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public String getMailTo() {
		return getConstantVal("お問い合わせ先");
	}

	/**
	 * Keeps query order, so the rows within a category come out sorted by orderNo.
	 */
	private List<Param> getParamByCat(String aCat) {
		List<Param> results = new ArrayList<Param>();
		for (Param param : super.getResultList()) {
			if (param.getCat().equals(aCat))
				results.add(param);
		}
		return results;
	}

	private List<SelectItem> getSelectItemByCat(String aCat) {
		List<SelectItem> items = new ArrayList<SelectItem>();
		for (Param param : getParamByCat(aCat)) {
			// The key becomes the submitted value and val the displayed label.
			items.add(new SelectItem(param.getKey(), param.getVal()));
		}
		return items;
	}

	public List<SelectItem> getCompanyCats() {
		return getSelectItemByCat("法人区分");
	}

	public List<SelectItem> getCreditRanks() {
		return getSelectItemByCat("格付区分");
	}

	public List<SelectItem> getCreditScores() {
		return getSelectItemByCat("評点区分");
	}

	public List<SelectItem> getCreditTypes() {
		return getSelectItemByCat("業態区分");
	}

	public List<SelectItem> getPersonCats() {
		return getSelectItemByCat("個人区分");
	}

	public List<SelectItem> getRegularCats() {
		// A fixed pair not read from the parameter table; each value and its label are the same
		// text.
		List<SelectItem> list = new ArrayList<SelectItem>(0);
		list.add(new SelectItem("正社員", "正社員"));
		list.add(new SelectItem("契約社員", "契約社員"));
		return list;
	}

	public List<SelectItem> getJobRanks() {
		return getSelectItemByCat("職位");
	}

	public List<SelectItem> getPriceCats() {
		return getSelectItemByCat("人件費区分");
	}

	public List<SelectItem> getCalendarCats() {
		return getSelectItemByCat("日付区分");
	}

	public List<SelectItem> getActivityCats() {
		return getSelectItemByCat("案件区分");
	}

	public List<SelectItem> getActivityStss() {
		return getSelectItemByCat("案件状況");
	}

	public List<SelectItem> getContractCats() {
		return getSelectItemByCat("契約区分");
	}

	public List<SelectItem> getSalesCats() {
		return getSelectItemByCat("売上区分");
	}

	public List<SelectItem> getBizThemes() {
		return getSelectItemByCat("営業テーマ");
	}

	public List<SelectItem> getBizTypes() {
		return getSelectItemByCat("営業タイプ");
	}

	public List<SelectItem> getBizProducts() {
		return getSelectItemByCat("提供品目");
	}

	public List<SelectItem> getBizPrioritys() {
		return getSelectItemByCat("営業優先度");
	}

	public List<SelectItem> getBizStss() {
		return getSelectItemByCat("営業状況");
	}

	public List<SelectItem> getBizOrders() {
		return getSelectItemByCat("受注確度");
	}

	public List<SelectItem> getBizLosts() {
		return getSelectItemByCat("失注理由");
	}

	public List<SelectItem> getPlanCats() {
		return getSelectItemByCat("計画区分");
	}

	public List<SelectItem> getRoles() {
		return getSelectItemByCat("実行権限");
	}

	public List<SelectItem> getTimeCats() {
		return getSelectItemByCat("勤務区分");
	}

	public List<SelectItem> getExpenseCats() {
		return getSelectItemByCat("経費区分");
	}

	public List<SelectItem> getExpenseItems4EmployeeIndivisual() {
		return getSelectItemByCat("費目区分_社員経費_個別");
	}

	public List<SelectItem> getExpenseItems4EmployeeCommon() {
		return getSelectItemByCat("費目区分_社員経費_共通");
	}

	public List<SelectItem> getExpenseItems4ProjectIndivisual() {
		return getSelectItemByCat("費目区分_案件経費_個別");
	}

	public List<SelectItem> getExpenseItems4ProjectCommon() {
		return getSelectItemByCat("費目区分_案件経費_共通");
	}

	public List<SelectItem> getExpenseItems4PartnerIndivisual() {
		return getSelectItemByCat("費目区分_外注費_個別");
	}

	public List<SelectItem> getExpenseItems4PartnerCommon() {
		return getSelectItemByCat("費目区分_外注費_共通");
	}

	public List<SelectItem> getCheckStss() {
		return getSelectItemByCat("承認状況");
	}

	/**
	 * Returns the FAQ rows themselves rather than select items.
	 */
	public List<Param> getFaqs() {
		return getParamByCat("FAQ");
	}

	/**
	 * Constant value, not read from the parameter table.
	 */
	public String getSkin() {
		return "classic";
	}
}
