package jp.quadevex.kuzumeji.session.conversation.home.event;

import java.util.List;

import jp.quadevex.kuzumeji.entity.common.MonthlyHeader;
import jp.quadevex.kuzumeji.entity.common.MonthlyTime;
import jp.quadevex.kuzumeji.entity.event.Plan;
import jp.quadevex.kuzumeji.entity.event.PlanPerson;
import jp.quadevex.kuzumeji.entity.event.PlanPersonMonthly;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 作業計画人員配分/PlanPersonのセッション Bean ホーム。
 *
 */
@Name("planPersonHome")
@Scope(ScopeType.CONVERSATION)
public class PlanPersonHome
   extends CommonEntityHome<PlanPerson> {
   /**
    * シリアルバージョン UID。
    */
   private static final long serialVersionUID = -374016585932088113L;

   /**
    * 作業計画。
    */
   @In
   private Plan thePlan;

   /**
    * 従業員番号。
    */
   private String employeeNo;

   /**
    * 従業員番号取得。
    *
    * @return 従業員番号。
    */
   public String getEmployeeNo() {
      return employeeNo;
   }

   public void setEmployeeNo(String aEmployeeNo) {
      this.employeeNo = aEmployeeNo;
   }

   @Override
   protected void initInstance() {
      super.initInstance();
      if (isManaged()) {
         return;
      }
      super.instance.setPlan(thePlan);
      super.instance.setWork(new MonthlyTime());
   }

   @Override
   public PlanPerson find() {
      PlanPerson planPerson = (PlanPerson)super.find();
      // 人員配分時間一覧セットアップ。
      planPerson.prepareTimes();
      // 人員セットアップ。
      if (planPerson.getPerson() != null) {
         employeeNo = planPerson.getPerson().getNo();
      }
      return planPerson;
   }

   @Override
   protected void updateRelation() {
      super.instance.setPerson(super.getPersonByNo(employeeNo));
   }

   @Override
   public String persist() {
      updateTimes();
      return super.persist();
   }

   @Override
   public String update() {
      updateTimes();
      return super.update();
   }

   /**
    * 作業時間作業テーブルから、人員配分時間一覧へ反映させる。
    */
   private void updateTimes() {
      MonthlyTime workTime = super.instance.getWork();
      MonthlyHeader header = super.instance.getPlan().getHeader();
      List<PlanPersonMonthly> ppms = super.instance.getTimes();

      // 6件未満の場合、月次明細を6件追加する。
      if (ppms.size() < 6) {
         ppms.add(new PlanPersonMonthly());
         ppms.add(new PlanPersonMonthly());
         ppms.add(new PlanPersonMonthly());
         ppms.add(new PlanPersonMonthly());
         ppms.add(new PlanPersonMonthly());
         ppms.add(new PlanPersonMonthly());
      }

      for (PlanPersonMonthly ppm : ppms) {
         ppm.setPlanPerson(super.instance);
      }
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

      super.instance.setTimes(ppms);
   }

   @Override
   public String remove() {
      return super.remove();
   }
}
