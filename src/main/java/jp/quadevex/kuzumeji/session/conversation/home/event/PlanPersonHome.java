/*
 * Conversation-scoped Seam home for one employee assigned to a plan, together with twelve monthly
 * work-time rows. A new instance gets the injected plan and an empty MonthlyTime, which is the
 * buffer the form edits. The find method prepares the loaded entity and copies the employee number
 * for the form. Before persist and update hand over to the base class, updateTimes copies the
 * buffer's twelve values into PlanPersonMonthly rows stamped with the plan header's year-months.
 * The updateRelation method resolves employeeNo back to a person.
 */
package jp.quadevex.kuzumeji.session.conversation.home.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.common.MonthlyTime;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanPerson;
import jp.quadevex.kuzumeji.model.event.PlanPersonMonthly;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * プランの担当社員のホーム クラス
 */
@Name("planPersonHome")
@Scope(ScopeType.CONVERSATION)
public class PlanPersonHome extends CommonEntityHome<PlanPerson> {

	private static final long serialVersionUID = -374016585932088113L;

    /**
     * プラン
     */
	@In
	private Plan thePlan;
	
	/**
	 * 担当社員 ID
	 */
	private String employeeNo;
	
	public PlanPersonHome() {
		super();
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public void setEmployeeNo(String aEmployeeNo) {
		employeeNo = aEmployeeNo;
	}

	/**
	 * インスタンスの新規作成時
	 */
	@Override
	protected void initInstance() {
		super.initInstance();
		
		// Defaults are set only when isManaged() is false, so an entity loaded for editing keeps
		// its own plan and work buffer.
		if (!isManaged()) {
			super.instance.setPlan(thePlan);
			// updateTimes reads months 01 to 12 from this buffer.
			super.instance.setWork(new MonthlyTime());
		}
	}

	public PlanPerson find() {
		PlanPerson planPerson = super.find();
		planPerson.prepareTimes();
		// When the person is null, employeeNo is not cleared and keeps whatever value this
		// conversation-scoped component last held.
		if (planPerson.getPerson() != null)
			this.employeeNo = planPerson.getPerson().getNo();
		return planPerson;
	}
	
	@Override
	protected void updateRelation() {
		super.instance.setPerson(super.getPersonByNo(employeeNo));
	}

	@Override
	public String persist() {
		// Must run before super.persist so the monthly rows are filled and linked when the entity
		// is saved; update does the same.
		updateTimes();
		return super.persist();
	}
	
	@Override
	public String update() {
		updateTimes();
		return super.update();
	}
	
	private void updateTimes() {
		MonthlyTime workTime = super.instance.getWork();
		// プランから各月の年月を取得する
		MonthlyHeader header = super.instance.getPlan().getHeader();
		
		List<PlanPersonMonthly> ppms = super.instance.getTimes();
		// Adds twelve rows whenever there are fewer than twelve, whatever the current size. An
		// empty list becomes 12 rows. A list of 3 becomes 15: rows 0 to 11 get filled, and rows 12
		// to 14 are only linked back below.
		if (ppms.size() < 12) {
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
			ppms.add(new PlanPersonMonthly());
		}
		
		// Links every row in the list to this PlanPerson, including any row past index 11.
		for (PlanPersonMonthly ppm: ppms)
			ppm.setPlanPerson(super.instance);

		// Month n of the header and of the buffer goes to index n-1. For example, getYm01 and
		// getT01 go to row 0, and getYm12 and getT12 go to row 11.
		ppms.get(0).setYm(header.getYm01());
		ppms.get(0).setTime(workTime.getT01());
		ppms.get(1).setYm(header.getYm02());
		ppms.get(1).setTime(workTime.getT02());
		ppms.get(2).setYm(header.getYm03());
		ppms.get(2).setTime(workTime.getT03());
		ppms.get(3).setYm(header.getYm04());
		ppms.get(3).setTime(workTime.getT04());
		ppms.get(4).setYm(header.getYm05());
		ppms.get(4).setTime(workTime.getT05());
		ppms.get(5).setYm(header.getYm06());
		ppms.get(5).setTime(workTime.getT06());
		ppms.get(6).setYm(header.getYm07());
		ppms.get(6).setTime(workTime.getT07());
		ppms.get(7).setYm(header.getYm08());
		ppms.get(7).setTime(workTime.getT08());
		ppms.get(8).setYm(header.getYm09());
		ppms.get(8).setTime(workTime.getT09());
		ppms.get(9).setYm(header.getYm10());
		ppms.get(9).setTime(workTime.getT10());
		ppms.get(10).setYm(header.getYm11());
		ppms.get(10).setTime(workTime.getT11());
		ppms.get(11).setYm(header.getYm12());
		ppms.get(11).setTime(workTime.getT12());

		// Stores the filled list on the instance before the base class saves it.
		super.instance.setTimes(ppms);
	}
	
	@Override
	public String remove() {
		return super.remove();
	}
}
