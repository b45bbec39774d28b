/*
 * Edits one person assigned to the injected plan, together with that person's monthly time
 * entries. find prepares the entity's times and copies the person's employee number into
 * employeeNo, and updateRelation maps that number back to a person. Before persist or update,
 * updateTimes copies the twelve values of the MonthlyTime work form into the entries and pairs
 * each with the matching month of the plan header. persist and remove keep the plan's person list
 * in step.
 */
package jp.quadevex.kuzumeji.action.home.event;

import java.util.List;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.common.MonthlyTime;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanPerson;
import jp.quadevex.kuzumeji.model.event.PlanPersonMonthly;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * プランに設定される人のホーム・コンポーネントの実装
 */
@Name("planPersonHome")
@Scope(ScopeType.CONVERSATION)
public class PlanPersonHome extends CommonEntityHome<PlanPerson> {
  private static final long serialVersionUID = -374016585932088113L;

  /**
   * Seam injects the context variable thePlan. New instances are attached to it, and persist adds
   * the saved person to its list.
   */
  @In
  private Plan thePlan;

  private String employeeNo;

  public String getEmployeeNo() {
    return this.employeeNo;
  }

  public void setEmployeeNo(String aEmployeeNo) {
    this.employeeNo = aEmployeeNo;
  }

  @Override
  protected void initInstance() {
    super.initInstance();
    // Only a new, unmanaged instance is linked to the plan and given an empty MonthlyTime form; a
    // loaded instance keeps its own values.
    if (!isManaged()) {
      super.instance.setPlan(thePlan);
      super.instance.setWork(new MonthlyTime());
    }
  }

  @Override
  public PlanPerson find() {
    PlanPerson planPerson = super.find();
    planPerson.prepareTimes();
    if (planPerson.getPerson() != null) {
      this.employeeNo = planPerson.getPerson().getNo();
    }
    return planPerson;
  }

  @Override
  protected void updateRelation() {
    // 外部キーをID参照に戻す
    super.instance.setPerson(super.getPersonByNo(employeeNo));
  }

  @Override
  public String persist() {
    updateTimes();
    String msg = super.persist();
    thePlan.getPersons().add(super.instance);
    return msg;
  }

  @Override
  public String update() {
    updateTimes();
    return super.update();
  }

  /**
   * 時間計画を更新する。
   */
  private void updateTimes() {
    MonthlyTime workTime = super.instance.getWork();
    MonthlyHeader header = super.instance.getPlan().getHeader();
    List<PlanPersonMonthly> ppms = super.instance.getTimes();
    // 12件の初期化
    while (ppms.size() < 12) {
      ppms.add(new PlanPersonMonthly());
    }
    // 件数分ループを回す
    for (PlanPersonMonthly ppm : ppms) {
      ppm.setPlanPerson(super.instance);
    }
    // 12件分の時間を設定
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
    // ループ結果を再設定
    super.instance.setTimes(ppms);
  }

  /**
   * 時間計画を削除する。
   */
  @Override
  public String remove() {
    // 子要素の削除
    List<PlanPersonMonthly> ppms = super.instance.getTimes();
    // Each monthly entry is removed explicitly before its parent. The entity is also taken out of
    // the plan's person list so the plan no longer holds it.
    for (PlanPersonMonthly ppm : ppms) {
      getEntityManager().remove(ppm);
    }
    super.instance.getPlan().getPersons().remove(super.instance);
    return super.remove();
  }
}
