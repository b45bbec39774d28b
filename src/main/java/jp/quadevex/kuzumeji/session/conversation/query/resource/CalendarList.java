/*
 * Provides a login-restricted, per-request query over all Calendar rows ordered by date, plus an
 * in-memory filter that picks the rows of one year.
 */
package jp.quadevex.kuzumeji.session.conversation.query.resource;

import java.util.ArrayList;
import java.util.List;

import jp.quadevex.kuzumeji.model.resource.Calendar;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("calendarList")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class CalendarList extends CommonEntityQuery<Calendar> {

	
	private static final long serialVersionUID = 1387431078954260222L;

	
	@Override
	public String getEjbql() {
		return "select c from Calendar c order by c.ymd";
	}
	
	
	public List<Calendar> getCalendarsByYear (int aYear) {
		List<Calendar> results = new ArrayList<Calendar>();
		// Walks the full, date-ordered result list, so the matches keep date order; a year with no
		// rows returns an empty list.
		for (Calendar cal : super.getResultList()) {
			// getYear counts from 1900, so a 2012 date yields 112, and 112 + 1900 matches aYear
			// 2012.
			if (cal.getYmd().getYear()+1900 == aYear) {
				results.add (cal);
			}
		}
		return results;
	}

}
