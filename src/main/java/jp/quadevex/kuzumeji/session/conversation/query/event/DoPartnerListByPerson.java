/*
 * Lists one month's DoExpense rows of a fixed category for people matching an employee-number
 * pattern, and folds them into cost totals per project and item for a report. The month is quoted
 * into the query text, and the pattern is bound through an event-scoped factory.
 * getReportGroupByItem reads the same getResultList as the first-row accessors.
 */
package jp.quadevex.kuzumeji.session.conversation.query.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.quadevex.kuzumeji.model.event.DoExpense;
import jp.quadevex.kuzumeji.model.event.ReportExpenseGroupByItem;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;

@Name("doPartnerListByPerson")
@Scope(ScopeType.EVENT)
@Restrict("#{identity.loggedIn}")
public class DoPartnerListByPerson extends CommonEntityQuery<DoExpense> {

	private static final long serialVersionUID = 6549183445597880621L;
	
	@In(required = false) private String ym;
	@In(required = false) private String employeeNo;
	
	@Override
	public String getEjbql() {
		String ql =
			String.format("select de from DoExpense de where de.cat = '外注費' and de.doit.ym = '%s' and de.doit.person.no like #{patternEmployeeNo4Partner} order by de.doit.activity.no",
		               quoteLiteral(ym));
		return ql;
	}

	private static String quoteLiteral(String aValue) {
		return aValue == null ? null : aValue.replace("'", "''");
	}
	
	@Factory(value = "patternEmployeeNo4Partner", scope = ScopeType.EVENT)
	public String getPatternEmployeeNo() {
		return super.getSearchPattern(employeeNo);
	}

	public Date getYm() {
		for (DoExpense de : getResultList()) {
			return de.getDoit().getYm();
		}
		return null;
	}
	
	/**
	 * Returns the first row's person, or a new empty Person when the list is empty.
	 */
	public Person getEmployee() {
		for (DoExpense de : getResultList()) {
			return de.getDoit().getPerson();
		}
		return new Person();
	}

	public List<ReportExpenseGroupByItem> getReportGroupByItem() {
		List<ReportExpenseGroupByItem> reports = new ArrayList<ReportExpenseGroupByItem>();
		
		// The TreeMap keeps keys sorted, so reports come out ordered by project number, then
		// alias, then item, compared as strings. Rows with the same key add their costs into one
		// total.
		SortedMap<String, Long> items = new TreeMap<String, Long>();
		for (DoExpense de : getResultList()) {
			// key is "projectNo<TAB>projectAlias<TAB>item"
			String itemKey = de.getDoit().getActivity().getNo() + "\t" + de.getDoit().getActivity().getAlias() + "\t" + de.getItem();
			Long tmp = items.get(itemKey);
			if (tmp == null) {
				tmp = 0L;
			}
			items.put(itemKey, tmp + de.getCost());
		}
		
		for (String key : items.keySet()) {
			ReportExpenseGroupByItem record = new ReportExpenseGroupByItem();
			
			// Example: key "A01\tX\ttaxi" gives ix 3, and ix2 1, an offset within the rest. So
			// projectNo is "A01", the alias runs from 4 to 5 giving "X", and the item starts at 6
			// giving "taxi". Any later tabs stay in the item.
			int ix = key.indexOf('\t');
			int ix2 = key.substring(ix + 1).indexOf('\t');
			String projectNo = key.substring(0,  ix);
			String projectAlias = key.substring(ix + 1, ix + ix2 + 1);
			String item = key.substring(ix + 1 + ix2 + 1);
			
			record.setProjectNo(projectNo);
			record.setProjectAlias(projectAlias);
			record.setItem(item);
			record.setCost(items.get(key));

			reports.add(record);
		}
		return reports;
	}
}
