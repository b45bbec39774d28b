/*
 * Seam conversation-scoped home for PlanExpense that links new instances to the injected plan and
 * gives them an empty MonthlyExpense work table. find prepares the expense list after loading.
 * persist and update first copy six monthly costs from the work table into the expense rows,
 * pairing each with the matching month from the plan header, then save.
 */
package jp.quadevex.kuzumeji.session.conversation.home.event;

import java.util.List;

import jp.quadevex.kuzumeji.model.common.MonthlyExpense;
import jp.quadevex.kuzumeji.model.common.MonthlyHeader;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanExpense;
import jp.quadevex.kuzumeji.model.event.PlanExpenseMonthly;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 作業計画経費計上/PlanExpenseのセッション Bean ホーム。
 *
 */
@Name("planExpenseHome")
@Scope(ScopeType.CONVERSATION)
public class PlanExpenseHome
   extends CommonEntityHome<PlanExpense> {
   /**
    * シリアルバージョン UID。
    */
   private static final long serialVersionUID = -8533889499367639560L;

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
      // Only new, unmanaged instances reach here; managed ones keep their stored plan and work.
      super.instance.setPlan(thePlan);
      super.instance.setWork(new MonthlyExpense());
   }

   @Override
   public PlanExpense find() {
      PlanExpense planExpense = super.find();
      // 見積経費一覧セットアップ。
      planExpense.prepareExpenses();
      return planExpense;
   }

   @Override
   public String persist() {
      // The copy runs before saving, so the six monthly rows are stored with the latest costs.
      updateExpenses();
      return super.persist();
   }

   @Override
   public String update() {
      updateExpenses();
      return super.update();
   }

   /**
    * 経費計上作業テーブルから、見積経費一覧へ反映させる。
    */
   private void updateExpenses() {
      MonthlyExpense workExpense = super.instance.getWork();
      MonthlyHeader header = super.instance.getPlan().getHeader();
      List<PlanExpenseMonthly> pems = super.instance.getExpenses();

      // 6件未満の場合、月次明細を6件追加する。
      if (pems.size() < 6) {
         // Adding six whenever the list is short makes indices 0 to 5 exist; with 2 existing rows
         // the list grows to 8 and only the first six are filled below.
         pems.add(new PlanExpenseMonthly());
         pems.add(new PlanExpenseMonthly());
         pems.add(new PlanExpenseMonthly());
         pems.add(new PlanExpenseMonthly());
         pems.add(new PlanExpenseMonthly());
         pems.add(new PlanExpenseMonthly());
      }

      // Every row is linked back to this expense, including rows that already existed.
      for (PlanExpenseMonthly pem : pems) {
         pem.setPlanExpense(super.instance);
      }
      // Index i takes header month i+1 and work cost i+1; for example, index 2 gets getYm03 and
      // getE03.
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

      super.instance.setExpenses(pems);
   }

   @Override
   public String remove() {
      // Delegates to the base removal without extra steps.
      return super.remove();
   }
}
