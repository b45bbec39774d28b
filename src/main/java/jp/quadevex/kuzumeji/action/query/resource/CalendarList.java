/*
 * Loads every calendar entry ordered by date and narrows the entries in memory to the business
 * period month held in ParamList.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import java.util.ArrayList;
import java.util.List;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;
import jp.quadevex.kuzumeji.model.resource.Calendar;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("calendarList")
@Scope(ScopeType.EVENT)
public class CalendarList extends CommonEntityQuery<Calendar> {

	private static final long serialVersionUID = 1387431078954260222L;

	@In(create = true, required = false)
	private ParamList paramList;

	@Override
	public String getEjbql() {
		return "select c from Calendar c order by c.ymd";
	}

	/**
	 * Filters the full result list rather than the query, so every calendar row is fetched and the
	 * date order is kept.
	 */
	public List<Calendar> getPeriod() {
		int periodY = paramList.getPeriodY();
		int periodM = paramList.getPeriodM();
		List<Calendar> results = new ArrayList<Calendar>();
		for (Calendar cal : super.getResultList()) {
			// getYear counts years since 1900 and getMonth counts from 0, hence the +1900 and +1;
			// a March entry yields month 2, which is compared as 3.
			if ((cal.getYmd().getYear() + 1900) == periodY && (cal.getYmd().getMonth() + 1) == periodM)
				results.add(cal);
		}
		return results;
	}
}
