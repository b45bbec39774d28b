/*
 * Edits Plan entities in a Seam conversation and refers to the related activity by its number.
 * find copies that number into activityNo, and updateRelation looks the activity up by that number
 * and sets it on the instance. persistAndCreatePlanCashflow saves the plan and then adds its cash
 * flow and sales project children.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.event.Plan;
import jp.quadevex.kuzumeji.model.event.PlanCashflow;
import jp.quadevex.kuzumeji.model.event.SalesProject;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * プラン・ホーム・コンポーネントの実装
 */
@Name("planHome")
@Scope(ScopeType.CONVERSATION)
public class PlanHome extends CommonEntityHome<Plan> {
  private static final long serialVersionUID = 883181623916006030L;

  /**
   * Seam injects the context variable mine and creates it when it is absent; it is stamped as the
   * creator in each new child's History.
   */
  @In(create = true, required = true)
  private Person mine;

  @Override
  public String persist() {
    return super.persist();
  }

  /**
   * Returns the plan save's outcome unchanged, and creates the children only when that outcome is
   * "persisted".
   */
  public String persistAndCreatePlanCashflow() {
    String msg = super.persist();
    // 計画を登録できなければ作成しない
    if (!"persisted".equals(msg)) {
      return msg;
    }
    // plan_cashflow, sales_project 作成
    Plan plan = super.instance;

    PlanCashflow planCashflow = new PlanCashflow();
    planCashflow.setPlan(plan);
    planCashflow.setHistory(new History());
    planCashflow.getHistory().setOnPersist(mine);
    plan.setCashflow(planCashflow);

    SalesProject salesProject = new SalesProject();
    salesProject.setPlan(plan);
    salesProject.setHistory(new History());
    salesProject.getHistory().setOnPersist(mine);
    plan.setSales(salesProject);

    // The entity manager joins the active transaction so both inserts commit together with the
    // plan. flush sends them to the database before the outcome is returned.
    getEntityManager().joinTransaction();
    getEntityManager().persist(planCashflow);
    getEntityManager().persist(salesProject);
    getEntityManager().flush();
    return msg;
  }

  private String activityNo;

  public String getActivityNo() {
    return activityNo;
  }

  public void setActivityNo(String aActivityNo) {
    this.activityNo = aActivityNo;
  }

  @Override
  public Plan find() {
    Plan plan = super.find();
    // 関連する活動の番号を保持する
    this.activityNo = plan.getActivity().getNo();
    return plan;
  }

  @Override
  protected void updateRelation() {
    // 外部キーをID参照に戻す
    super.instance.setActivity(super.getActivityByNo(activityNo));
  }
}
