package jp.quadevex.kuzumeji.model;

import jp.quadevex.kuzumeji.model.common.Role;

/**
 * 権限管理インタフェース。
 *
 */
public interface RoleManager {

    /**
     * 権限ペイロード.
     *
     * @return Role
     */
    Role getRole();

    /**
     * 権限ペイロード.
     *
     * @param aRole
     *            Role
     */
    void setRole(final Role aRole);
}
