/*
 * Edits a single monthly time entry of a plan person. remove first takes the entry out of its
 * parent's time list and then lets the base class delete it.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.event.PlanPersonMonthly;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * プランと人の月別見積時間ホーム・コンポーネントの実装
 */
@Name("planTimeHome")
@Scope(ScopeType.CONVERSATION)
public class PlanTimeHome extends CommonEntityHome<PlanPersonMonthly> {
  private static final long serialVersionUID = -4783764321314517633L;

  @Override
  public String remove() {
    getInstance().getPlanPerson().getTimes().remove(getInstance());
    return super.remove();
  }
}
