/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.framework;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.jboss.seam.container.Container;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.log.Log;

/**
 * EntityHome と EntityQuery に共通の、エンティティマネージャ・メッセージ・ログ。
 */
public abstract class PersistenceController implements Serializable {

    private static final long serialVersionUID = 1L;

    public EntityManager getEntityManager() {
        return (EntityManager) Container.instance().lookup("entityManager", true);
    }

    public FacesMessages getFacesMessages() {
        return FacesMessages.instance();
    }

    private Log log() {
        return Container.instance().log(getClass());
    }

    /**
     * Seam's Controller also offers error(), which this stub leaves out; only debug, info and warn
     * exist.
     */
    protected void debug(Object message, Object... params) {
        log().debug(message, params);
    }

    protected void info(Object message, Object... params) {
        log().info(message, params);
    }

    protected void warn(Object message, Object... params) {
        log().warn(message, params);
    }
}
