/*
 * Base for entity home components that, on top of the framework's load-and-save flow, fill in
 * missing parts of an entity, stamp the logged-in user into its history on persist and update, and
 * turn persistence failures into a user message instead of an exception. An id from the request
 * parameter wins over any id set otherwise, so a page link chooses the row that is loaded.
 * Subclasses hook in through updateRelation, which runs before every persist and update. For
 * entities that keep a history, persist must come before update, because only persist creates it.
 */
package jp.quadevex.kuzumeji.session.conversation.home;

import javax.faces.application.FacesMessage;
import javax.persistence.EntityExistsException;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceException;

import jp.quadevex.kuzumeji.model.BillManager;
import jp.quadevex.kuzumeji.model.BizManager;
import jp.quadevex.kuzumeji.model.ContactManager;
import jp.quadevex.kuzumeji.model.ContractManager;
import jp.quadevex.kuzumeji.model.CreditManager;
import jp.quadevex.kuzumeji.model.HistoryManager;
import jp.quadevex.kuzumeji.model.PriceManager;
import jp.quadevex.kuzumeji.model.RoleManager;
import jp.quadevex.kuzumeji.model.common.Bill;
import jp.quadevex.kuzumeji.model.common.Biz;
import jp.quadevex.kuzumeji.model.common.Contact;
import jp.quadevex.kuzumeji.model.common.Contract;
import jp.quadevex.kuzumeji.model.common.Credit;
import jp.quadevex.kuzumeji.model.common.History;
import jp.quadevex.kuzumeji.model.common.Price;
import jp.quadevex.kuzumeji.model.common.Role;
import jp.quadevex.kuzumeji.model.event.Activity;
import jp.quadevex.kuzumeji.model.resource.Company;
import jp.quadevex.kuzumeji.model.resource.Group;
import jp.quadevex.kuzumeji.model.resource.Person;
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.validator.InvalidStateException;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.log.Log;

public abstract class CommonEntityHome<E> extends EntityHome<E> {
  private static final long serialVersionUID = 4119965886388599851L;

  @Logger
  Log log;

  /**
   * Filled from the request parameter of the same name; it is null when the request has none, and
   * getId then falls back to the base id.
   */
  @RequestParameter
  Long id;

  /** ログインユーザ情報 */
  @In(create = true, required = true)
  private Person mine;
  /** 削除しましたフラグ */
  private boolean removed;
  /** 追加しましたメッセージ */
  private String createdMessage = "追加しました";
  /** 変更しましたメッセージ */
  private String updatedMessage = "変更しました";
  /** 削除しましたメッセージ */
  private String deletedMessage = "削除しました";
  /** システムエラーメッセージ */
  private static final String MSG_SYSERR = "データ操作で想定外の例外を検知しました。システム運用者へご連絡ください。";
  /** 状態エラーメッセージ */
  private static final String MSG_STSERR = "データ操作で想定外の状態を検知しました。システム運用者へご連絡ください。";

  /**
   * RequestParameterの検索キーIDを取得
   * @see EntityHome#getId()
   */
  @Override
  public Object getId() {
    // The request value wins: with ?id=5 row 5 is loaded even if another id was set on the home;
    // with no parameter the base id is used.
    return (id==null) ? super.getId() : id;
 }
  
  /**
   * インスタンスを設定する
   * @see EntityHome#initInstance()
   */
  @Override
  protected void initInstance() {
    // The base call creates or loads the instance first; each check below is a separate if, so an
    // entity with several manager interfaces gets every missing part filled, and parts already
    // set, such as a loaded bill, are kept.
    super.initInstance();

    if(getInstance() instanceof BillManager) {
      BillManager mgr = ((BillManager)super.instance);
      if(mgr.getBill()==null)
        mgr.setBill(new Bill());
    }
    if(getInstance() instanceof BizManager) {
      BizManager mgr = ((BizManager)super.instance);
      if(mgr.getBiz()==null)
        mgr.setBiz(new Biz());
    }
    if(getInstance() instanceof ContactManager) {
      ContactManager mgr = ((ContactManager)super.instance);
      if(mgr.getContact()==null)
        mgr.setContact(new Contact());
    }
    if(getInstance() instanceof ContractManager) {
      ContractManager mgr = ((ContractManager)super.instance);
      if(mgr.getContract()==null)
        mgr.setContract(new Contract());
    }
    if(getInstance() instanceof CreditManager) {
      CreditManager mgr = ((CreditManager)super.instance);
      if(mgr.getCredit()==null)
        mgr.setCredit(new Credit());
    }
    if(getInstance() instanceof PriceManager) {
      PriceManager mgr = ((PriceManager)super.instance);
      if(mgr.getPrice()==null)
        mgr.setPrice(new Price());
    }
    if(getInstance() instanceof RoleManager) {
      RoleManager mgr = ((RoleManager)super.instance);
      if(mgr.getRole()==null)
        mgr.setRole(new Role());
    }
  }

  /**
   * 開始アクション
   * joinをつけてconversation参加にする。
   */
  @Begin(join = true)
  public void create() {
    // join = true joins a long-running conversation that is already active instead of starting a
    // new one.
    super.create();
  }

  /**
   * 登録アクション
   */
  public String persist() {
    // Holds the text shown on failure; it is also returned as the outcome, so a failure outcome is
    // free text and not a fixed string.
    String exCause;
   
    try {
      // 事前）リレーションを更新
      updateRelation();
      // 事前）履歴に操作者を設定
      if(super.instance instanceof HistoryManager) {
        HistoryManager mgr = (HistoryManager) super.instance; 
        // A new History replaces any one already attached, so each persist records only the
        // creating user.
        mgr.setHistory(new History());
        mgr.getHistory().setOnPersist(mine);
      }
      // On success the base outcome is returned at once, and the failure message below is skipped.
      return super.persist();
    }
    catch (EntityExistsException e) {
      super.warn("persist failed. [#0]", e);
      exCause = "同一キー情報のデータがあるため登録できません。";
    }
    catch (ConstraintViolationException e) {
      super.warn("persist failed. [#0]", e);
      exCause          = "データ操作中に制約違反が発生しました。";
    }
    catch (PersistenceException e) {
      super.warn("persist failed. [#0]", e);
      super.info("データ操作で想定外の例外を検知しました。システム運用者へご連絡ください。:#0", e);
      exCause          = MSG_SYSERR;
    }
    catch (InvalidStateException e) {
      super.warn("persist failed. [#0]", e);
      super.info("データ操作で想定外の状態を検知しました。システム運用者へご連絡ください。:#0", e);
      exCause          = MSG_STSERR;
    }
    // The failure text is only the fallback for the created-message key; if the resource bundle
    // defines that key, the bundle's text is shown instead of exCause.
    getFacesMessages().addFromResourceBundleOrDefault(
        FacesMessage.SEVERITY_INFO, getCreatedMessageKey(), exCause);

    return exCause;    
  }

  /**
   * 更新アクション
   */
  public String update() {
    String exCause;
    
    try {
      // 事前）リレーションを更新
      updateRelation();
      // 事前）履歴に操作者を設定
      if(super.instance instanceof HistoryManager) {
        HistoryManager mgr = (HistoryManager) super.instance; 
        // Expects the history made by persist; if getHistory returns null, a NullPointerException
        // is thrown, and none of the catches below handle it.
        mgr.getHistory().setOnUpdate(mine);
      }
      return super.update();
    }
    catch (EntityExistsException e) {
      super.warn("update failed. [#0]", e);
      exCause = "同一キー情報のデータがあるため変更できません。";
    }
    catch (OptimisticLockException e) {
      super.warn("update failed. [#0]", e);
      exCause          = "他のユーザが同一データを変更したため妥当性を保証できません。やり直してください。";
    }
    catch (ConstraintViolationException e) {
      super.warn("update failed. [#0]", e);
      exCause          = "データ操作中に制約違反が発生しました。";
    }
    catch (PersistenceException e) {
      super.warn("update failed. [#0]", e);
      exCause          = MSG_SYSERR;
    }
    catch (InvalidStateException e) {
      super.warn("update failed. [#0]", e);
      exCause          = MSG_STSERR;
    }
    getFacesMessages().addFromResourceBundleOrDefault(
        FacesMessage.SEVERITY_INFO, getUpdatedMessageKey(), exCause);
    
    return exCause;    
  }

  /**
   * 削除アクション
   */
  public String remove() {
    String exCause;

    try {
      // Set before the delete is tried and not reset when it fails, so it marks that removal was
      // attempted, not that it succeeded.
      removed = true;

      return super.remove();
    }
    catch (EntityExistsException e) {
      // Unlike persist and update, this logs only the exception's string form.
      super.warn("remove failed. #0", e.toString());
      exCause          = "他のデータから参照されているため削除できません。削除するには関連データの参照削除が必要です。";
    }
    catch (OptimisticLockException e) {
      super.warn("remove failed. #0", e.toString());
      exCause          = "他のユーザが同一データを変更したため妥当性を保証できません。やり直してください。";
    }
    catch (ConstraintViolationException e) {
      super.warn("remove failed. #0", e.toString());
      exCause          = "データ操作中に制約違反が発生しました。";
    }
    catch (EntityNotFoundException e) {
      super.warn("remove failed. #0", e.toString());
      // The message includes the instance's string form so the user can see which entity was
      // missing.
      exCause          = "該当エンティティがないため削除できません。インスタンス [" + getInstance() + "]";
    }
    catch (PersistenceException e) {
      super.warn("remove failed. #0", e.toString());
      exCause          = MSG_SYSERR;
    }
    catch (InvalidStateException e) {
      super.warn("remove failed. #0", e.toString());
      exCause          = MSG_STSERR;
    }
    getFacesMessages().addFromResourceBundleOrDefault(
        FacesMessage.SEVERITY_INFO, getDeletedMessageKey(), exCause);
    
    return exCause;    
  }

  /**
   * @return removed
   */
  public boolean isRemoved() {
    return removed;
  }

  /**
   * @param aRemoved セットする removed
   */
  public void setRemoved(boolean aRemoved) {
    removed = aRemoved;
  }

  /**
   * 追加しましたメッセージを出力する
   */
  protected void createdMessage() {
    // Logs the request id, which is null when no id parameter came with the request.
    debug("created entity #0 #1", getEntityClass().getName(), id);
    // Uses the same key as the failure path of persist, with the fixed success text as the
    // fallback.
    getFacesMessages().addFromResourceBundleOrDefault(
        FacesMessage.SEVERITY_INFO, getCreatedMessageKey(), createdMessage);
  }

  /**
   * 変更しましたメッセージを出力する
   */
  protected void updatedMessage() {
    debug("updated entity #0 #1", getEntityClass().getName(), id);
    getFacesMessages().addFromResourceBundleOrDefault(
        FacesMessage.SEVERITY_INFO, getUpdatedMessageKey(), updatedMessage);
  }

  /**
   * 削除しましたメッセージを出力する
   */
  protected void deletedMessage() {
    debug("deleted entity #0 #1", getEntityClass().getName(), id);
    getFacesMessages().addFromResourceBundleOrDefault(
        FacesMessage.SEVERITY_INFO, getDeletedMessageKey(), deletedMessage);
  }

  /** リレーションの更新 */
  protected void updateRelation() {
  }

  /** 問い合わせ担当者情報を請求先にコピーする */
  public void copyContact2Bill() {
    // Does nothing unless the entity has both a contact and a bill; initInstance makes sure both
    // exist for the instances it sets up.
    if(super.instance instanceof BillManager 
    && super.instance instanceof ContactManager) {
      Contact from = ((ContactManager)super.instance).getContact();
      Bill    to   = ((BillManager)super.instance).getBill();
      
      // All eight fields are overwritten, nulls included, so a blank contact field clears the
      // matching bill field.
      to.setName(from.getName());
      to.setZip(from.getZip());
      to.setAddr(from.getAddr());
      to.setUnit(from.getUnit());
      to.setTel(from.getTel());
      to.setFax(from.getFax());
      to.setMail(from.getMail());
      to.setUrl(from.getUrl());
    }
  }

  /**
   * Returns null when no person has this number; if more than one matches, getSingleResult's
   * NonUniqueResultException is passed on to the caller.
   */
  public Person getPersonByNo(String aNo) {
    try {
      return (Person) getEntityManager()
        .createQuery("select p from Person p where p.no=:no")
        .setParameter("no", aNo)
        .getSingleResult();
    } catch (NoResultException e) {
      return null;
    }
  }

  /**
   * Same pattern as the person lookup: null on no match, and the exception is passed on when
   * several rows match.
   */
  public Unit getUnitByNo(String aNo) {
    try {
      return (Unit) getEntityManager()
        .createQuery("select u from Unit u where u.no=:no")
        .setParameter("no", aNo)
        .getSingleResult();
    } catch (NoResultException e) {
      return null;
    }
  }

  public Company getCompanyByNo(String aNo) {
    try {
      return (Company) getEntityManager()
        .createQuery("select c from Company c where c.no=:no")
        .setParameter("no", aNo)
        .getSingleResult();
    } catch (NoResultException e) {
      return null;
    }
  }

  public Group getGroupByNo(String aNo) {
    try {
      return (Group) getEntityManager()
        .createQuery("select g from Group g where g.no=:no")
        .setParameter("no", aNo)
        .getSingleResult();
    } catch (NoResultException e) {
      return null;
    }
  }

  /**
   * Activities come from the event model package but are looked up by number in the same way, with
   * null for no match.
   */
  public Activity getActivityByNo(String aNo) {
    try {
      return (Activity) getEntityManager()
      .createQuery("select a from Activity a where a.no=:no")
      .setParameter("no", aNo)
      .getSingleResult();
    } catch (NoResultException e) {
      return null;
    }
  }

}
