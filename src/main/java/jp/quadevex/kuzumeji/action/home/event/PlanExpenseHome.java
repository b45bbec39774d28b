/*
 * Edits one expense line of the plan injected as thePlan, with twelve monthly costs entered
 * through a MonthlyExpense work object. find runs prepareExpenses on the loaded entity. persist
 * and update copy the E01 to E12 figures into twelve PlanExpenseMonthly rows dated by the plan's
 * MonthlyHeader. persist then adds the saved expense to thePlan's expense list, and remove takes
 * it out of its plan's list before deleting.
 */
package jp.quadevex.kuzumeji.action.home.event;

import java.util.List;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.common.MonthlyExpense;
import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanExpense;
import jp.quadevex.kuzumeji.model.event.PlanExpenseMonthly;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("planExpenseHome")
@Scope(ScopeType.CONVERSATION)
public class PlanExpenseHome extends CommonEntityHome<PlanExpense> {
    
    private static final long serialVersionUID = -8533889499367639560L;
    
    @In private Plan thePlan;
    
    @Override
    protected void initInstance() {
		super.initInstance();
		// Only new instances are attached to thePlan and given an empty work object.
		if(!super.isManaged()) {
		    super.instance.setPlan(thePlan);
		    super.instance.setWork(new MonthlyExpense());
		}
    }
    
    @Override
    public PlanExpense find() {
		PlanExpense planExpense = super.find();
		planExpense.prepareExpenses();
		return planExpense;
    }
    
    @Override
    public String persist() {
		// The rows are filled before the base persist, so the instance handed to it already holds
		// them.
		updateExpenses();
		String msg = super.persist();
		// A plan holds a list of expenses, so the new one is appended instead of replacing a
		// single reference as in the cash flow home.
		thePlan.getExpenses().add(super.instance);
		return msg;
    }
    
    @Override
    public String update() {
		updateExpenses();
		return super.update();
	}
    
    private void updateExpenses() {
		MonthlyExpense workExpense = super.instance.getWork();
		// The month dates need a plan on the instance; for new instances, initInstance sets it.
		MonthlyHeader header = super.instance.getPlan().getHeader();
		List<PlanExpenseMonthly> pems = super.instance.getExpenses();
	
		// Same padding rule as for cash flows: a list under twelve grows by twelve, so 0 becomes
		// 12 and 3 becomes 15, and only indexes 0 to 11 are written.
		if(pems.size()<12) {
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
			pems.add(new PlanExpenseMonthly());
		}
		
		for(PlanExpenseMonthly pem : pems) {
		    pem.setPlanExpense(super.instance);
		}
		// Index i receives header month i+1 and cost E(i+1), from Ym01/E01 at index 0 to Ym12/E12
		// at index 11.
		pems.get(0).setYm(header.getYm01());
		pems.get(0).setCost(workExpense.getE01());
		pems.get(1).setYm(header.getYm02());
		pems.get(1).setCost(workExpense.getE02());
		pems.get(2).setYm(header.getYm03());
		pems.get(2).setCost(workExpense.getE03());
		pems.get(3).setYm(header.getYm04());
		pems.get(3).setCost(workExpense.getE04());
		pems.get(4).setYm(header.getYm05());
		pems.get(4).setCost(workExpense.getE05());
		pems.get(5).setYm(header.getYm06());
		pems.get(5).setCost(workExpense.getE06());
		pems.get(6).setYm(header.getYm07());
		pems.get(6).setCost(workExpense.getE07());
		pems.get(7).setYm(header.getYm08());
		pems.get(7).setCost(workExpense.getE08());
		pems.get(8).setYm(header.getYm09());
		pems.get(8).setCost(workExpense.getE09());
		pems.get(9).setYm(header.getYm10());
		pems.get(9).setCost(workExpense.getE10());
		pems.get(10).setYm(header.getYm11());
		pems.get(10).setCost(workExpense.getE11());
		pems.get(11).setYm(header.getYm12());
		pems.get(11).setCost(workExpense.getE12());
	
		super.instance.setExpenses(pems);
    }
    
    @Override
    public String remove() {
    	// List.remove matches by equals, so finding this expense in the plan's list relies on the
    	// entity's equality; it runs before the base remove deletes the record.
    	getInstance().getPlan().getExpenses().remove(getInstance());
    	return super.remove();
    }
}
