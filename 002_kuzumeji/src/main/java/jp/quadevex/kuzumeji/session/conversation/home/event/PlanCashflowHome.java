package jp.quadevex.kuzumeji.session.conversation.home.event;

import java.util.List;

import jp.quadevex.kuzumeji.entity.common.MonthlyCashflow;
import jp.quadevex.kuzumeji.entity.common.MonthlyHeader;
import jp.quadevex.kuzumeji.entity.event.Plan;
import jp.quadevex.kuzumeji.entity.event.PlanCashflow;
import jp.quadevex.kuzumeji.entity.event.PlanCashflowMonthly;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 作業計画収支集計/PlanCashflowのセッション Bean ホーム。
 *
 */
@Name("planCashflowHome")
@Scope(ScopeType.CONVERSATION)
public class PlanCashflowHome
   extends CommonEntityHome<PlanCashflow> {
   /**
    * シリアルバージョン UID。
    */
   private static final long serialVersionUID = 7432051020899899589L;

   /**
    * 作業計画。
    */
   @In
   private Plan thePlan;

   @Override
   protected void initInstance() {
      super.initInstance();
      if (isManaged()) {
         return;
      }
      super.instance.setPlan(thePlan);
      super.instance.setWorkBill(new MonthlyCashflow());
      super.instance.setWorkIn(new MonthlyCashflow());
      super.instance.setWorkOut(new MonthlyCashflow());
   }

   @Override
   public PlanCashflow find() {
      PlanCashflow planCashflow = (PlanCashflow)super.find();
      // 見積収支一覧セットアップ。
      planCashflow.prepareCashflow();
      return planCashflow;
   }

   @Override
   public String persist() {
      updateCashflows();
      return super.persist();
   }

   @Override
   public String update() {
      updateCashflows();
      return super.update();
   }

   /**
    * 収支作業テーブルから、見積収支一覧へ反映させる。
    */
   private void updateCashflows() {
      MonthlyCashflow workBill = super.instance.getWorkBill();
      MonthlyCashflow workIn   = super.instance.getWorkIn  ();
      MonthlyCashflow workOut  = super.instance.getWorkOut ();
      MonthlyHeader header = super.instance.getPlan().getHeader();
      List<PlanCashflowMonthly> pcms = super.instance.getCashflows();

      // 6件未満の場合、月次明細を6件追加する。
      if (pcms.size() < 6) {
         pcms.add(new PlanCashflowMonthly());
         pcms.add(new PlanCashflowMonthly());
         pcms.add(new PlanCashflowMonthly());
         pcms.add(new PlanCashflowMonthly());
         pcms.add(new PlanCashflowMonthly());
         pcms.add(new PlanCashflowMonthly());
      }

      for (PlanCashflowMonthly ppm : pcms) {
         ppm.setPlanCashflow(super.instance);
      }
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

   super.instance.setCashflows(pcms);
   }

   @Override
   public String remove() {
      return super.remove();
   }
}
