/*
 * Edits the cash flow attached to the plan injected as thePlan. The user enters twelve monthly
 * figures each for billing, cash in and cash out through three MonthlyCashflow work objects. find
 * runs prepareCashflow on the loaded entity. persist and update first copy the work figures into
 * twelve PlanCashflowMonthly rows dated by the plan's MonthlyHeader. persist then links the saved
 * cash flow to thePlan, and remove clears that link before deleting.
 */
package jp.quadevex.kuzumeji.action.home.event;

import java.util.List;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.common.MonthlyCashflow;
import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanCashflow;
import jp.quadevex.kuzumeji.model.event.PlanCashflowMonthly;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("planCashflowHome")
@Scope(ScopeType.CONVERSATION)
public class PlanCashflowHome  extends CommonEntityHome<PlanCashflow> {
    
    private static final long serialVersionUID = 7432051020899899589L;
    
    @In private Plan thePlan;
    
    @Override
    protected void initInstance() {
		super.initInstance();
		// Only a new instance gets the plan and empty work objects; a managed one keeps its stored
		// values.
		if(!super.isManaged()) {
		    super.instance.setPlan(thePlan);
		    super.instance.setWorkBill(new MonthlyCashflow());
		    super.instance.setWorkIn(new MonthlyCashflow());
		    super.instance.setWorkOut(new MonthlyCashflow());
		}
    }
    
    @Override
    public PlanCashflow find() {
		PlanCashflow planCashflow = super.find();
		// Each load goes through prepareCashflow before the instance reaches the form.
		planCashflow.prepareCashflow();
		return planCashflow;
    }
    
    @Override
    public String persist() {
		// The monthly rows are filled in before the base persist runs, so the instance passed to
		// it already carries them.
		updateCashflows();
		String msg = super.persist();
		// Linking the plan to the saved instance keeps the in-memory plan pointing at this cash
		// flow.
		thePlan.setCashflow(super.instance);
		return msg;
    }
    
    @Override
    public String update() {
		updateCashflows();
		return super.update();
    }
    
    private void updateCashflows() {
    	MonthlyCashflow workBill = super.instance.getWorkBill();
    	MonthlyCashflow workIn = super.instance.getWorkIn();
    	MonthlyCashflow workOut = super.instance.getWorkOut();
		// The month dates come from the plan's header, so the instance must have a plan; for a new
		// instance, initInstance sets it from thePlan.
		MonthlyHeader header = super.instance.getPlan().getHeader();
		List<PlanCashflowMonthly> pcms = super.instance.getCashflows();
		
		// A list shorter than twelve gets twelve more rows, so an empty list reaches exactly
		// twelve; a list of twelve or more is reused as it is, and only its first twelve entries
		// are written.
		if(pcms.size()<12) {
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
			pcms.add(new PlanCashflowMonthly());
		}
		
		// Every row, including any past index eleven, is pointed back at this cash flow.
		for(PlanCashflowMonthly pcm : pcms) {
		    pcm.setPlanCashflow(super.instance);
		}
		// Index i takes header month i+1 and the M(i+1) figure from each work object, from
		// Ym01/M01 at index 0 to Ym12/M12 at index 11.
		pcms.get(0).setYm(header.getYm01());
		pcms.get(0).setCashBill(workBill.getM01());
		pcms.get(0).setCashIn(workIn.getM01());
		pcms.get(0).setCashOut(workOut.getM01());
		pcms.get(1).setYm(header.getYm02());
		pcms.get(1).setCashBill(workBill.getM02());
		pcms.get(1).setCashIn(workIn.getM02());
		pcms.get(1).setCashOut(workOut.getM02());
		pcms.get(2).setYm(header.getYm03());
		pcms.get(2).setCashBill(workBill.getM03());
		pcms.get(2).setCashIn(workIn.getM03());
		pcms.get(2).setCashOut(workOut.getM03());
		pcms.get(3).setYm(header.getYm04());
		pcms.get(3).setCashBill(workBill.getM04());
		pcms.get(3).setCashIn(workIn.getM04());
		pcms.get(3).setCashOut(workOut.getM04());
		pcms.get(4).setYm(header.getYm05());
		pcms.get(4).setCashBill(workBill.getM05());
		pcms.get(4).setCashIn(workIn.getM05());
		pcms.get(4).setCashOut(workOut.getM05());
		pcms.get(5).setYm(header.getYm06());
		pcms.get(5).setCashBill(workBill.getM06());
		pcms.get(5).setCashIn(workIn.getM06());
		pcms.get(5).setCashOut(workOut.getM06());
		pcms.get(6).setYm(header.getYm07());
		pcms.get(6).setCashBill(workBill.getM07());
		pcms.get(6).setCashIn(workIn.getM07());
		pcms.get(6).setCashOut(workOut.getM07());
		pcms.get(7).setYm(header.getYm08());
		pcms.get(7).setCashBill(workBill.getM08());
		pcms.get(7).setCashIn(workIn.getM08());
		pcms.get(7).setCashOut(workOut.getM08());
		pcms.get(8).setYm(header.getYm09());
		pcms.get(8).setCashBill(workBill.getM09());
		pcms.get(8).setCashIn(workIn.getM09());
		pcms.get(8).setCashOut(workOut.getM09());
		pcms.get(9).setYm(header.getYm10());
		pcms.get(9).setCashBill(workBill.getM10());
		pcms.get(9).setCashIn(workIn.getM10());
		pcms.get(9).setCashOut(workOut.getM10());
		pcms.get(10).setYm(header.getYm11());
		pcms.get(10).setCashBill(workBill.getM11());
		pcms.get(10).setCashIn(workIn.getM11());
		pcms.get(10).setCashOut(workOut.getM11());
		pcms.get(11).setYm(header.getYm12());
		pcms.get(11).setCashBill(workBill.getM12());
		pcms.get(11).setCashIn(workIn.getM12());
		pcms.get(11).setCashOut(workOut.getM12());
		
		super.instance.setCashflows(pcms);
	}
    
    @Override
    public String remove() {
		// The plan's reference is cleared before the base remove, so the plan no longer points at
		// the deleted cash flow.
		getInstance().getPlan().setCashflow(null);
		return super.remove();
    }
}
