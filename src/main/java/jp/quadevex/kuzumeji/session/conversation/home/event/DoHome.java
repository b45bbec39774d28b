package jp.quadevex.kuzumeji.session.conversation.home.event;

import java.util.List;

import javax.persistence.EntityExistsException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;

import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.event.Do;
import jp.quadevex.kuzumeji.model.event.PlanPerson;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;
import jp.quadevex.kuzumeji.session.conversation.query.event.DoList;
import jp.quadevex.kuzumeji.session.conversation.query.resource.ParamList;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * 作業実行/Doのセッション Bean ホーム。
 *
 */
@Name("doHome")
@Scope(ScopeType.CONVERSATION)
public class DoHome
   extends CommonEntityHome<Do> {
   /**
    * シリアルバージョン UID。
    */
   private static final long serialVersionUID = -26081987333630857L;

   /**
    * 検索条件バッキングビーン。
    */
   @In(value="paramList", create=true, required=true)
   private ParamList paramList;

   /**
    * ログオンユーザ自身。
    */
   @In
   private Person mine;

   /**
    * 作業実行一覧バインダ。
    */
   @In(value="doList", create=true, required=true)
   private DoList doList;

   /**
    * 実行作業領域作成処理。
    */
   @SuppressWarnings("unchecked")
   public void createArea() {
      // Enlists the entity manager in the current transaction, so the persist and flush below take
      // part in it.
      getEntityManager().joinTransaction();
      EntityManager em = super.getEntityManager();

      // 自身に関する作業計画人員の配分時間を取得。
      List<PlanPerson> planPersons = em
         .createQuery("select pp from PlanPerson pp where pp.person.no=:no")
            .setParameter("no", mine.getNo())
               .getResultList();
      boolean isPersist = false;
      // isPersist becomes true only when a new Do is actually persisted; the flush below runs only
      // in that case.
      for (PlanPerson pp : planPersons) {
         // 対象年月の配分時間なしは対象外。
         if (!pp.getPerson().getNo().equals(mine.getNo()) ||
            pp.getTimeByYm(paramList.getPeriodY(), paramList.getPeriodM() - 1) <= 0) {
               // Skips rows of other persons and rows with zero or negative time in the chosen
               // month; the month goes in minus one, e.g. 4 as 3.
               continue;
         }
         // A Do that already exists for the same activity, month and person is left alone; several
         // matches raise NonUniqueResultException, which is not caught.
         try {
            // DBに登録されていない場合のみ実行。
            em.createQuery(
               "select d from Do d " +
                  "where d.activity.no=:ano and d.ym=:ym and d.person.no=:pno")
               .setParameter("ano", pp.getPlan().getActivity().getNo())
               .setParameter("ym", paramList.getPeriodDate())
               .setParameter("pno", mine.getNo())
               .getSingleResult();
         } catch (NoResultException e) {
            Do doit = new Do();
            doit.setActivity(pp.getPlan().getActivity());
            doit.setPerson(mine);
            doit.setYm(paramList.getPeriodDate());
            // 履歴更新。
            doit.setHistory(new History());
            doit.getHistory().setOnPersist(mine);
            try {
               // A concurrent insert of the same Do is ignored rather than failing the loop.
               em.persist(doit);
               isPersist = true;
            } catch (EntityExistsException ee) {
               // 既にDBに登録済み。
            }
         }
      }

      if (isPersist) {
         em.flush();
      }
      // Runs whether or not anything was added, so the list always matches the database.
      doList.refresh();
   }
}
