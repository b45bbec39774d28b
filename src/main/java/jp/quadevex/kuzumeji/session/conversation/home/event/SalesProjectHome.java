/*
 * Conversation-scoped Seam home for a plan's sales project, with twelve monthly sales rows. A new
 * instance gets the injected plan, an empty MonthlyCashflow for monthly sales amounts and an empty
 * MonthlyYmd for monthly in-dates; these two buffers are what the form edits. The find method
 * calls prepareSales on the loaded entity. Before persist and update call the base class,
 * updateSaleses copies both buffers into twelve SalesProjectMonthly rows, each stamped with the
 * matching year-month from the plan's header. The same injected plan serves as the parent of every
 * new project.
 */
package jp.quadevex.kuzumeji.session.conversation.home.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.common.MonthlyCashflow;
import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.common.MonthlyYmd;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.SalesProject;
import jp.quadevex.kuzumeji.model.event.SalesProjectMonthly;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * プランの売上案件のホーム クラス
 */
@Name("salesProjectHome")
@Scope(ScopeType.CONVERSATION)
public class SalesProjectHome extends CommonEntityHome<SalesProject> {

	private static final long serialVersionUID = -7932706714460955961L;

	/**
     * プラン
     */
	@In
	private Plan thePlan;
	
	@Override
	protected void initInstance() {
		super.initInstance();
		
		// Only an instance with isManaged() false gets these defaults, so an edited project keeps
		// its plan and buffers.
		if (!isManaged()) {
			super.instance.setPlan(thePlan);
			// updateSaleses reads getM01 to getM12 from this buffer.
			super.instance.setWorkSales(new MonthlyCashflow());
			// updateSaleses reads getD01 to getD12 from this buffer.
			super.instance.setWorkInYmd(new MonthlyYmd());
		}
	}

	@Override
	public SalesProject find() {
		SalesProject salesProject = super.find();
		// Lets the entity set up its sales data before the form reads it.
		salesProject.prepareSales();
		return salesProject;
	}

	@Override
	public String persist() {
		// Must come before super.persist so the rows exist, are linked and carry their month
		// values when saved; update follows the same order.
		updateSaleses();
		return super.persist();
	}
	
	@Override
	public String update() {
		updateSaleses();
		return super.update();
	}
	
	private void updateSaleses() {
		// Both buffers must be non-null. initInstance provides them for new instances, and for
		// loaded ones they come from the entity.
		MonthlyCashflow workSales = getInstance().getWorkSales();
		MonthlyYmd workInYmd = getInstance().getWorkInYmd();
		// プランから各月の年月を取得する
		MonthlyHeader header = getInstance().getPlan().getHeader();
		
		List<SalesProjectMonthly> spms = getInstance().getSaleses();
		// Adds twelve rows whenever the list holds fewer than twelve. An empty list becomes 12
		// rows. A list of 4 becomes 16: indexes 0 to 11 are filled, and the rest are only linked
		// below.
		if (spms.size() < 12) {
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
			spms.add(new SalesProjectMonthly());
		}
		
		// Every row, including any row past index 11, is pointed at this project.
		for (SalesProjectMonthly spm: spms)
			spm.setSalesProject(getInstance());

		// Month n maps to index n-1 for all three values. For example, getYm01, getM01 and getD01
		// go to row 0, and the 12 series go to row 11.
		spms.get(0).setYm(header.getYm01());
		spms.get(0).setCashSales(workSales.getM01());
		spms.get(0).setYmdIn(workInYmd.getD01());
		spms.get(1).setYm(header.getYm02());
		spms.get(1).setCashSales(workSales.getM02());
		spms.get(1).setYmdIn(workInYmd.getD02());
		spms.get(2).setYm(header.getYm03());
		spms.get(2).setCashSales(workSales.getM03());
		spms.get(2).setYmdIn(workInYmd.getD03());
		spms.get(3).setYm(header.getYm04());
		spms.get(3).setCashSales(workSales.getM04());
		spms.get(3).setYmdIn(workInYmd.getD04());
		spms.get(4).setYm(header.getYm05());
		spms.get(4).setCashSales(workSales.getM05());
		spms.get(4).setYmdIn(workInYmd.getD05());
		spms.get(5).setYm(header.getYm06());
		spms.get(5).setCashSales(workSales.getM06());
		spms.get(5).setYmdIn(workInYmd.getD06());
		spms.get(6).setYm(header.getYm07());
		spms.get(6).setCashSales(workSales.getM07());
		spms.get(6).setYmdIn(workInYmd.getD07());
		spms.get(7).setYm(header.getYm08());
		spms.get(7).setCashSales(workSales.getM08());
		spms.get(7).setYmdIn(workInYmd.getD08());
		spms.get(8).setYm(header.getYm09());
		spms.get(8).setCashSales(workSales.getM09());
		spms.get(8).setYmdIn(workInYmd.getD09());
		spms.get(9).setYm(header.getYm10());
		spms.get(9).setCashSales(workSales.getM10());
		spms.get(9).setYmdIn(workInYmd.getD10());
		spms.get(10).setYm(header.getYm11());
		spms.get(10).setCashSales(workSales.getM11());
		spms.get(10).setYmdIn(workInYmd.getD11());
		spms.get(11).setYm(header.getYm12());
		spms.get(11).setCashSales(workSales.getM12());
		spms.get(11).setYmdIn(workInYmd.getD12());

		// Puts the filled list back on the instance before the base class writes it.
		getInstance().setSaleses(spms);
	}
	
	@Override
	public String remove() {
		return super.remove();
	}
}
