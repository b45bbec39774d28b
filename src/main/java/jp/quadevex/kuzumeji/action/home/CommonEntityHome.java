/*
 * Base Seam EntityHome for entity screens. New instances get empty Bill, Biz, Contact, Contract,
 * Credit, Price and Role parts filled in. On persist and update it runs the updateRelation hook,
 * stamps History with the injected user, then delegates to EntityHome. Persistence and validation
 * exceptions become a faces message, and that message text is returned as the action outcome. A
 * successful remove sets the removed flag. Lookup helpers find Person, Unit, Company, Group and
 * Activity by their no field.
 */
package jp.quadevex.kuzumeji.action.home;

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

/**
 * {@link EntityHome} を拡張する SEAM の Action クラスです。
 */
public abstract class CommonEntityHome<E>
        extends EntityHome<E> {

    private static final long serialVersionUID = 4119965886388599851L;

    /**
     * ロガー。
     */
    @Logger
    protected Log log;

    /**
     * リクエストパラメータで指定されたエンティティ ID。
     */
    @RequestParameter
    private Long id;

    /**
     * 操作ユーザ。
     */
    @In(required = true, create = true)
    private Person mine;

    /**
     * 切り離しフラグ。
     */
    private boolean removed;

    /**
     * 作成メッセージ。
     */
    private String createdMessage = "追加しました";

    /**
     * 変更メッセージ。
     */
    private String updatedMessage = "変更しました";

    /**
     * 削除メッセージ。
     */
    private String deletedMessage = "削除しました";

    /**
     * データベース操作で想定外の例外を検知したメッセージ。
     */
    private static final String MSG_SYSERR =
            "データ操作で想定外の例外を検知しました。"
            + "システム運用者へご連絡ください。";

    /**
     * データベース操作で想定外の状態を検知したメッセージ。
     */
    private static final String MSG_STSERR =
            "データ操作で想定外の状態を検知しました。"
            + "システム運用者へご連絡ください。";

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getId() {
        // A request parameter id takes precedence over the id held by the superclass. For example,
        // ?id=5 makes the home target entity 5, and the stored id is used only when the parameter
        // is absent.
        return id == null ? super.getId() : id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initInstance() {
        // The superclass creates or loads the instance first. Each manager interface is then
        // checked on its own, so an entity implementing several gets every missing part. Parts
        // that are already non-null are kept as they are.
        super.initInstance();
        if (getInstance() instanceof BillManager) {
            final BillManager mgr = (BillManager) super.instance;
            if (mgr.getBill() == null) {
                mgr.setBill(new Bill());
            }
        }
        if (getInstance() instanceof BizManager) {
            final BizManager mgr = (BizManager) super.instance;
            if (mgr.getBiz() == null) {
                mgr.setBiz(new Biz());
            }
        }
        if (getInstance() instanceof ContactManager) {
            final ContactManager mgr = (ContactManager) super.instance;
            if (mgr.getContact() == null) {
                mgr.setContact(new Contact());
            }
        }
        if (getInstance() instanceof ContractManager) {
            final ContractManager mgr = (ContractManager) super.instance;
            if (mgr.getContract() == null) {
                mgr.setContract(new Contract());
            }
        }
        if (getInstance() instanceof CreditManager) {
            final CreditManager mgr = (CreditManager) super.instance;
            if (mgr.getCredit() == null) {
                mgr.setCredit(new Credit());
            }
        }
        if (getInstance() instanceof PriceManager) {
            final PriceManager mgr = (PriceManager) super.instance;
            if (mgr.getPrice() == null) {
                mgr.setPrice(new Price());
            }
        }
        if (getInstance() instanceof RoleManager) {
            final RoleManager mgr = (RoleManager) super.instance;
            if (mgr.getRole() == null) {
                mgr.setRole(new Role());
            }
        }
    }

    /**
     * 会話を開始 (既存の会話があれば参加) して
     * {@link EntityHome#create()} を呼び出す。
     */
    @Override
    @Begin(join = true)
    public void create() {
        // join = true joins a running long-running conversation instead of failing when one is
        // already active.
        super.create();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String persist() {
        String exCause;

        try {
            // The subclass hook runs before History is stamped and before the superclass persists,
            // so bidirectional links are set before the entity is written.
            updateRelation();
            if (super.instance instanceof HistoryManager) {
                final HistoryManager mgr =
                        (HistoryManager) super.instance;
                // Every persist builds a fresh History and records the injected user as the
                // creator, replacing any History already on the instance.
                mgr.setHistory(new History());
                mgr.getHistory().setOnPersist(this.mine);
            }
            // On success, the superclass outcome is returned unchanged.
            return super.persist();
        } catch (EntityExistsException e) {
            super.warn("persist failed. [#0]", e);
            exCause = "同一キー情報のデータがあるため登録できません。";
        } catch (ConstraintViolationException e) {
            super.warn("persist failed. [#0]", e);
            exCause = "データ操作中に制約違反が発生しました。";
        } catch (PersistenceException e) {
            super.warn("persist failed. [#0]", e);
            exCause = MSG_SYSERR;
        } catch (InvalidStateException e) {
            super.warn("persist failed. [#0]", e);
            exCause = MSG_STSERR;
        }

        // A failure is reported under the created-message key, with exCause as the default text
        // when the bundle has no entry. The same text then becomes the outcome instead of the
        // superclass result.
        getFacesMessages().addFromResourceBundleOrDefault(
                FacesMessage.SEVERITY_INFO, getCreatedMessageKey(), exCause);
        return exCause;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String update() {
        String exCause;

        try {
            updateRelation();
            if (super.instance instanceof HistoryManager) {
                final HistoryManager mgr =
                        (HistoryManager) super.instance;
                // Expects the History created during persist to be present; update only records
                // the injected user as the updater.
                mgr.getHistory().setOnUpdate(this.mine);
            }
            return super.update();
        } catch (EntityExistsException e) {
            super.warn("update failed. [#0]", e);
            exCause = "同一キー情報のデータがあるため変更できません。";
        } catch (OptimisticLockException e) {
            super.warn("update failed. [#0]", e);
            exCause = "他のユーザが同一データを変更したため"
                    + "妥当性を保証できません。やり直してください。";
        } catch (ConstraintViolationException e) {
            super.warn("update failed. [#0]", e);
            exCause = "データ操作中に制約違反が発生しました。";
        } catch (PersistenceException e) {
            super.warn("update failed. [#0]", e);
            exCause = MSG_SYSERR;
        } catch (InvalidStateException e) {
            super.warn("update failed. [#0]", e);
            exCause = MSG_STSERR;
        }

        // A failed update is reported the same way as in persist, but under the updated-message
        // key.
        getFacesMessages().addFromResourceBundleOrDefault(
                FacesMessage.SEVERITY_INFO, getUpdatedMessageKey(), exCause);
        return exCause;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String remove() {
        String exCause;

        try {
            // Enlists the entity manager in the current transaction before the superclass removes
            // and flushes the entity.
            getEntityManager().joinTransaction();
            final String msg = super.remove();
            // The flag is set only after the superclass returns normally; on any caught exception
            // it keeps its previous value.
            this.removed = true;
            return msg;
        } catch (EntityExistsException e) {
            // Unlike persist and update, remove logs only the exception text, not the exception
            // object. Here EntityExistsException is reported as the entity still being referenced
            // by other data.
            super.warn("remove failed. #0", e.toString());
            exCause = "他のデータから参照されているため削除できません。"
                    + "削除するには関連データの参照削除が必要です。";
        } catch (OptimisticLockException e) {
            super.warn("remove failed. #0", e.toString());
            exCause = "他のユーザが同一データを変更したため"
                    + "妥当性を保証できません。やり直してください。";
        } catch (ConstraintViolationException e) {
            super.warn("remove failed. #0", e.toString());
            exCause = "データ操作中に制約違反が発生しました。";
        } catch (EntityNotFoundException e) {
            super.warn("remove failed. #0", e.toString());
            exCause = "該当エンティティがないため削除できません。";
        } catch (PersistenceException e) {
            super.warn("remove failed. #0", e.toString());
            exCause = MSG_SYSERR;
        } catch (InvalidStateException e) {
            super.warn("remove failed. #0", e.toString());
            exCause = MSG_STSERR;
        }

        // A failed removal is reported under the deleted-message key and returns the message text
        // as the outcome.
        getFacesMessages().addFromResourceBundleOrDefault(
                FacesMessage.SEVERITY_INFO, getDeletedMessageKey(), exCause);
        return exCause;
    }

    /**
     * 切り離しの可否を取得する。
     *
     * @return 削除済みの場合は true
     */
    public boolean isRemoved() {
        // True once remove has succeeded on this home, unless reset through setRemoved.
        return this.removed;
    }

    /**
     * 切り離しの可否を設定する。
     *
     * @param removed 削除済みの場合は true
     */
    public void setRemoved(final boolean removed) {
        this.removed = removed;
    }

    /**
     * ログインユーザに追加したことを通知する。
     */
    protected void createdMessage() {
        // The createdMessage field is the fallback text when the resource bundle has no entry for
        // the created-message key; updatedMessage and deletedMessage work the same way for their
        // keys.
        getFacesMessages().addFromResourceBundleOrDefault(
                FacesMessage.SEVERITY_INFO, getCreatedMessageKey(),
                this.createdMessage);
    }

    /**
     * ログインユーザに変更したことを通知する。
     */
    protected void updatedMessage() {
        getFacesMessages().addFromResourceBundleOrDefault(
                FacesMessage.SEVERITY_INFO, getUpdatedMessageKey(),
                this.updatedMessage);
    }

    /**
     * ログインユーザに削除したことを通知する。
     */
    protected void deletedMessage() {
        getFacesMessages().addFromResourceBundleOrDefault(
                FacesMessage.SEVERITY_INFO, getDeletedMessageKey(),
                this.deletedMessage);
    }

    /**
     * リレーション情報を更新する。
     *
     * <p>
     * 双方向リレーションが保持されるエンティティは本メソッドで
     * 対応するエンティティのリレーションを明示的に設定しなければならない。
     * 本メソッドは persist もしくは update の直前で実行される。
     * </p>
     */
    protected void updateRelation() {
    }

    /**
     * コンタクト情報から請求情報へコピーする。
     *
     * <p>
     * 請求情報が保持するフラットエンティティとしての
     * コンタクト情報と、請求情報の値を同値にするために
     * コンタクト情報をコピーする。
     * </p>
     */
    public void copyContact2Bill() {
        // Runs only when the instance implements both managers. It overwrites eight Bill fields
        // with the Contact values, nulls included.
        if (super.instance instanceof BillManager
                && super.instance instanceof ContactManager) {

            final Contact from = ((ContactManager) super.instance)
                    .getContact();
            final Bill to = ((BillManager) super.instance).getBill();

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
     * 個人情報を取得する。
     *
     * @param no 個人連番
     * @return 個人情報
     */
    public Person getPersonByNo(final String no) {
        // getSingleResult throws NoResultException when no row matches, which is mapped to null. A
        // NonUniqueResultException for several matching rows is not caught and reaches the caller.
        try {
            return (Person) getEntityManager().createQuery(
                    "select p from Person p where p.no=:no")
                    .setParameter("no", no)
                    .getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * 法人部署情報を取得する。
     *
     * @param no 法人部署連番
     * @return 法人部署情報
     */
    public Unit getUnitByNo(final String no) {
        // Same pattern as getPersonByNo, for Unit: null when nothing matches, and an exception
        // when several rows match.
        try {
            return (Unit) getEntityManager().createQuery(
                    "select u from Unit u where u.no=:no")
                    .setParameter("no", no)
                    .getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * 法人情報を取得する。
     *
     * @param no 法人連番
     * @return 法人情報
     */
    public Company getCompanyByNo(final String no) {
        // Same pattern for Company, looked up by its no field.
        try {
            return (Company) getEntityManager().createQuery(
                    "select c from Company c where c.no=:no")
                    .setParameter("no", no)
                    .getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * 法人グループ情報を取得する。
     *
     * @param no 法人グループ連番
     * @return 法人グループ情報
     */
    public Group getGroupByNo(final String no) {
        // Same pattern for Group; the alias g refers to the entity name Group in the query.
        try {
            return (Group) getEntityManager().createQuery(
                    "select g from Group g where g.no=:no")
                    .setParameter("no", no)
                    .getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * 活動情報を取得する。
     *
     * @param no 活動連番
     * @return 活動情報
     */
    public Activity getActivityByNo(final String no) {
        // Same pattern for Activity; the returned entity is managed by the home's entity manager.
        try {
            return (Activity) getEntityManager().createQuery(
                    "select a from Activity a where a.no=:no")
                    .setParameter("no", no)
                    .getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }
}
