package jp.quadevex.kuzumeji.session.conversation.home.event;

import jp.quadevex.kuzumeji.entity.event.Plan;
import jp.quadevex.kuzumeji.entity.event.PlanCashflow;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 作業計画/Planのセッション Bean ホーム。
 *
 */
@Name("planHome")
@Scope(ScopeType.CONVERSATION)
public class PlanHome
   extends CommonEntityHome<Plan> {
   /**
    * シリアルバージョン UID。
    */
   private static final long serialVersionUID = 883181623916006030L;

   /**
    * 作業番号。
    */
   private String activityNo;

   @Override
   public String persist() {
      return super.persist();
   }

   /**
    * 作業計画を登録し、収支集計を作成する。
    */
   public String persistAndCreatePlanCashflow() {
      String msg = super.persist();
      Plan plan = super.instance;
      PlanCashflow planCashflow = new PlanCashflow();
      planCashflow.setPlan(plan);
      plan.setCashflow(planCashflow);
      getEntityManager().joinTransaction();
      getEntityManager().persist(planCashflow);
      getEntityManager().flush();
      return msg;
   }

   /**
    * 作業番号取得。
    *
    * @return 作業番号。
    */
   public String getActivityNo() {
      return activityNo;
   }

   public void setActivityNo(String aActivityNo) {
      this.activityNo = aActivityNo;
   }

   @Override
   public Plan find() {
      Plan plan = (Plan)super.find();
      // 作業番号セットアップ。
      activityNo = plan.getActivity().getNo();
      return plan;
   }

   @Override
   protected void updateRelation() {
      super.instance.setActivity(super.getActivityByNo(activityNo));
   }
}
