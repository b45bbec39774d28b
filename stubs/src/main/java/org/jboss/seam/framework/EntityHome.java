/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.framework;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.faces.application.FacesMessage;
import javax.persistence.EntityNotFoundException;

/**
 * 一つのエンティティの作成・取得・変更・削除。
 * persist / update / remove はフラッシュまで行うので、制約違反などの例外はこれらのメソッドから出る。
 */
public abstract class EntityHome<E> extends PersistenceController {

    private static final long serialVersionUID = 1L;

    protected E instance;

    private Object id;

    public void create() {
        getEntityClass();
    }

    public E getInstance() {
        if (instance == null) {
            initInstance();
        }
        return instance;
    }

    public void setInstance(E instance) {
        this.instance = instance;
    }

    public Object getId() {
        return id;
    }

    /** ID が変わればインスタンスを取り直す。 */
    public void setId(Object id) {
        if (id == null ? this.id != null : !id.equals(this.id)) {
            instance = null;
        }
        this.id = id;
    }

    public boolean isIdDefined() {
        return getId() != null && !"".equals(getId());
    }

    protected void initInstance() {
        instance = isIdDefined() ? find() : createInstance();
    }

    protected E createInstance() {
        try {
            return getEntityClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public E find() {
        // The id is converted to a Long here, whereas Seam 2 passes the id to find unchanged, so
        // keys of other types work there.
        Object key = getId() instanceof Long ? getId() : Long.valueOf(getId().toString());
        E result = getEntityManager().find(getEntityClass(), key);
        if (result == null) {
            throw new EntityNotFoundException(getEntityClass().getSimpleName() + " " + getId());
        }
        return result;
    }

    public boolean isManaged() {
        return instance != null && getEntityManager().contains(instance);
    }

    public String persist() {
        try {
            getEntityManager().persist(getInstance());
            getEntityManager().flush();
        } catch (RuntimeException e) {
            throw rollback(e);
        }
        try {
            id = getEntityClass().getMethod("getId").invoke(instance);
        } catch (Exception e) {
            id = null;
        }
        // No events are raised after persist, update or remove, unlike Seam 2, which raises
        // entity-change events after the transaction succeeds.
        createdMessage();
        return "persisted";
    }

    public String update() {
        try {
            getEntityManager().joinTransaction();
            getEntityManager().flush();
        } catch (RuntimeException e) {
            throw rollback(e);
        }
        updatedMessage();
        return "updated";
    }

    public String remove() {
        try {
            getEntityManager().remove(getInstance());
            getEntityManager().flush();
        } catch (RuntimeException e) {
            throw rollback(e);
        }
        deletedMessage();
        return "removed";
    }

    /** トランザクション境界のメソッドから例外が出たので、このリクエストのトランザクションはロールバックする。 */
    private RuntimeException rollback(RuntimeException e) {
        if (getEntityManager().getTransaction().isActive()) {
            getEntityManager().getTransaction().setRollbackOnly();
        }
        return e;
    }

    protected void createdMessage() {
        getFacesMessages().addFromResourceBundleOrDefault(FacesMessage.SEVERITY_INFO, getCreatedMessageKey(), "Successfully created");
    }

    protected void updatedMessage() {
        getFacesMessages().addFromResourceBundleOrDefault(FacesMessage.SEVERITY_INFO, getUpdatedMessageKey(), "Successfully updated");
    }

    protected void deletedMessage() {
        getFacesMessages().addFromResourceBundleOrDefault(FacesMessage.SEVERITY_INFO, getDeletedMessageKey(), "Successfully deleted");
    }

    protected String getCreatedMessageKey() {
        return getEntityClass().getSimpleName() + "_created";
    }

    protected String getUpdatedMessageKey() {
        return getEntityClass().getSimpleName() + "_updated";
    }

    protected String getDeletedMessageKey() {
        return getEntityClass().getSimpleName() + "_deleted";
    }

    /** サブクラスの宣言（例：extends CommonEntityHome&lt;Person&gt;）からエンティティのクラスを得る。 */
    @SuppressWarnings("unchecked")
    public Class<E> getEntityClass() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<E>) arg;
                }
            }
        }
        throw new IllegalStateException("entity class unknown: " + getClass());
    }
}
